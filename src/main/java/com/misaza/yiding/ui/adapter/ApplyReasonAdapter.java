/*
 * Lists after-sales reason texts, one ApplyReasonBean per row, and hides the divider under the
 * last row.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ApplyReasonBean;

import java.util.List;

public class ApplyReasonAdapter extends BaseQuickAdapter<ApplyReasonBean,BaseViewHolder> {
    public ApplyReasonAdapter(@LayoutRes int layoutResId, @Nullable List<ApplyReasonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyReasonBean item) {
        helper.setText(R.id.tv_reason,item.getContent());

        // Compares the adapter position with the last data index: with four reasons, only position
        // 3 hides its divider. The else branch restores the divider on recycled rows.
        if(helper.getAdapterPosition()==getData().size()-1){
            //最后一条
            helper.setVisible(R.id.divider,false);
        }else{
            helper.setVisible(R.id.divider,true);
        }
    }
}
