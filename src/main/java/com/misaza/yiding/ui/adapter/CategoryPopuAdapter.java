/*
 * Renders master categories in a list where only the row whose adapter position equals
 * currentPostion is drawn red with a checked icon, and the rest are grey and unchecked. The
 * selection is only stored here, so callers that change it must trigger a rebind themselves.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterCategoryMode;

import java.util.List;

public class CategoryPopuAdapter extends BaseQuickAdapter<MasterCategoryMode, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so nothing is highlighted until a caller sets an index.
     */
    private int currentPostion = -1;

    public int getCurrentPostion() {
        return currentPostion;
    }

    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }

    public CategoryPopuAdapter(@LayoutRes int layoutResId, @Nullable List<MasterCategoryMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterCategoryMode item) {
        TextView tv = helper.getView(R.id.tv_category);

        ImageView iv = helper.getView(R.id.iv_category);

        helper.setText(R.id.tv_category, item.name);
        // Compares against the RecyclerView adapter position, so callers must store the selection
        // in that same numbering. Both branches set colour and icon, because recycled holders keep
        // the previous row's look.
        if (currentPostion == helper.getAdapterPosition()) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            iv.setImageResource(R.mipmap.ic_checked);
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_grey));
            iv.setImageResource(R.mipmap.ic_uncheck);
        }
    }
}
