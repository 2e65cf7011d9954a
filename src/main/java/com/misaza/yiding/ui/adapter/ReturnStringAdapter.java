/*
 * Shows a list of strings, one row each, setting the row's tv_content text.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misaza.yiding.R;

import java.util.List;

/**
 * 售后进度中一步的说明文字，一行一条
 */
public class ReturnStringAdapter extends BaseAdapter {

    /**
     * May be null; getCount then returns 0.
     */
    List<String> list;
    Context ct;

    public ReturnStringAdapter(List<String> list, Context ct) {
        this.list = list;
        this.ct = ct;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is replaced, so every row layout
        // must keep tv_content as a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(ct).inflate(R.layout.item_return_string, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(list.get(position));
        return convertView;
    }
}
