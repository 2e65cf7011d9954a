/*
 * Shows each content entry as one text line that joins life_time and life_desc with a single
 * space, so "A" and "B" appear as "A B".
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterProfileMode;

import java.util.List;

public class MasterLifeTimeAdapter extends BaseQuickAdapter<MasterProfileMode.Content, BaseViewHolder> {
    public MasterLifeTimeAdapter(@LayoutRes int layoutResId, @Nullable List<MasterProfileMode.Content> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterProfileMode.Content item) {

        // A null part appears as the text null, because string concatenation converts it that way.
        helper.setText(R.id.tv_life_time,item.life_time+" "+item.life_desc);
    }
}
