/*
 * Shows a list of keyword strings as tags in a flow layout. The constructor hands the list to
 * TagAdapter. getView inflates one item_specification view for each keyword and puts the keyword
 * in it as text.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchHistoryAdapter extends TagAdapter<String> {
    Context ct;
    List<String> datas;
    public SearchHistoryAdapter(Context ct, List<String> datas) {
        super(datas);
        this.ct=ct;
        this.datas=datas;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        // The inflated root is cast straight to TextView, so this layout's root must be a
        // TextView. Passing null as the parent means no parent layout params are applied while
        // inflating.
        TextView tv = (TextView) LayoutInflater.from(ct).inflate(R.layout.item_specification,null);
        tv.setText(keyword);
        return tv;
    }

}
