/*
 * Shows the option values of a goods item as tags in a flow layout. The constructor gives the
 * ValueBean list to TagAdapter. For each value, getView inflates item_specification and writes the
 * value's title into its tv_specification text view.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SpecificationAdapter extends TagAdapter<GoodsDetailsMode.OptionBean.ValueBean> {
    Context ct;
    List<GoodsDetailsMode.OptionBean.ValueBean> datas;
    public SpecificationAdapter(Context ct, List<GoodsDetailsMode.OptionBean.ValueBean> datas) {
        super(datas);
        this.ct=ct;
        this.datas=datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, GoodsDetailsMode.OptionBean.ValueBean value) {
        View v=LayoutInflater.from(ct)
                .inflate(R.layout.item_specification,null);
        // The text view is looked up by id under the inflated root, so the root can be a wrapper
        // around tv_specification. It does not have to be the TextView itself.
        TextView tv = v.findViewById(R.id.tv_specification);
        // Only the title of a ValueBean is shown; its other fields are not used by this view.
        tv.setText(value.getTitle());
        return v;
    }
}
