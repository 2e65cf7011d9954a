/*
 * Draws a vertical progress timeline of return steps. Each step shows its time and its text lines
 * through a nested ReturnStringAdapter inside a MaxHeightListView, and the last step is marked
 * with a checked icon.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.ReturnProcesMode;
import com.misaza.yiding.ui.widget.MaxHeightListView;

import java.util.List;

public class MasterReturnProcesAdapter extends BaseQuickAdapter<ReturnProcesMode, BaseViewHolder> {
     private int size=0;
    public MasterReturnProcesAdapter(@LayoutRes int layoutResId, @Nullable List<ReturnProcesMode> data) {
        super(layoutResId, data);
        size=data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnProcesMode item) {
        helper.setText(R.id.time,item.getTime());
        // A new nested adapter is built on every bind, so a recycled row shows only the current
        // step's lines.
        ReturnStringAdapter adapter = new ReturnStringAdapter(item.getContent(),mContext);
        MaxHeightListView lv = (MaxHeightListView) helper.getView(R.id.hlv_return_proces);
        lv.setAdapter(adapter);
        ImageView  ivLeft= (ImageView) helper.getView(R.id.iv_left);
        View divider = helper.getView(R.id.divider);
      // The last position gets the checked icon and no divider, and every earlier one gets a grey
      // circle plus a divider; with three steps, position 2 is the checked one. getData() is read
      // at bind time, so a list that has grown since construction still marks its true last step.
      if(helper.getAdapterPosition()==getData().size()-1){
          ivLeft.setImageResource(R.mipmap.ic_checked);
          divider.setVisibility(View.GONE);
      }else {
          ivLeft.setImageResource(R.mipmap.ic_circle_grey);
          divider.setVisibility(View.VISIBLE);
      }


    }
}
