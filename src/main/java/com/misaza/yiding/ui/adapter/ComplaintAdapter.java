/*
 * Single-choice list of reason strings. currentIndex holds the chosen adapter position and starts
 * at 0, so the first row is preselected. Tapping a row's root stores its position and rebinds all
 * rows, so only that row's checkbox shows checked. Callers read the choice through
 * getCurrentIndex.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;

import java.util.List;

public class ComplaintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ComplaintAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    private int currentIndex = 0;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it matches the row's current place in the list.
                currentIndex = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        helper.setText(R.id.tv_reson, item);
        ImageView imageView = (ImageView) helper.getView(R.id.iv_checkbox);
        // Both icon branches are needed because rebinding after a tap must clear the checkmark
        // from the previously chosen row.
        if (currentIndex == helper.getAdapterPosition()) {
            imageView.setImageResource(R.mipmap.ic_checked);
        } else {
            imageView.setImageResource(R.mipmap.ic_uncheck);
        }
    }
}
