/*
 * Supplies FlowLayout tag views from a list of TagMode. Each is a newly inflated TextView with the
 * tag name, a grey rounded background and red text, the same style at every position.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.TagMode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class ReviewTagAdapter extends TagAdapter<TagMode> {
    Context ct;
    List<TagMode>datas;
    public ReviewTagAdapter(Context ct,List<TagMode> datas) {
        super(datas);
        this.ct = ct;
        this.datas=datas;
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(FlowLayout parent, int position, TagMode tag) {
        // Inflating with a null parent drops the root layout params of item_specification, and a
        // new view is made for each tag with no reuse.
        TextView tv = (TextView) LayoutInflater.from(ct).inflate(R.layout.item_specification,
                null);
        tv.setText(tag.getName());
        tv.setBackgroundResource(R.drawable.btn_grey_radius_solid);
        tv.setTextColor(ContextCompat.getColor(ct,R.color.red));

        return tv;
    }
}
