/*
 * Lists keywords as text rows and marks the first three positions with colored dot images.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;

import java.util.List;

public class HotkeywordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotkeywordsAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The mark depends on the adapter position, not the keyword, so reordering the list moves
        // the dots with the positions.
        ImageView iv_mark = (ImageView) helper.getView(R.id.iv_mark);
        // Only positions 0, 1 and 2 get a dot, in red, orange and yellow. Later positions get none.
        if (helper.getAdapterPosition()== 0){
            iv_mark.setImageResource(R.mipmap.ic_dot_red);
        }else if (helper.getAdapterPosition()== 1){
            iv_mark.setImageResource(R.mipmap.ic_dot_orange);
        }else if (helper.getAdapterPosition()== 2){
            iv_mark.setImageResource(R.mipmap.ic_dot_yellow);
        }else {
            // Clearing the drawable matters because views are recycled: a row reused from position
            // 0 would otherwise keep its red dot.
            iv_mark.setImageDrawable(null);
        }
        helper.setText(R.id.tv_keywords,item);
    }
}
