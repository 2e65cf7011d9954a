/*
 * Supplies tag views to a FlowLayout container: each string tag is inflated from
 * item_specification into a TextView with a solid red background and white text, whatever the
 * tag's position.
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class GoodsDetailsTagAdapter extends TagAdapter<String> {

    Context ct;

    List<String> datas;

    public GoodsDetailsTagAdapter(Context ct, List<String> datas) {
        super(datas);
        this.ct = ct;

        this.datas = datas;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(FlowLayout parent, int position, String tag) {
        TextView tv = (TextView) LayoutInflater.from(ct)
                .inflate(R.layout.item_specification, null);
        tv.setText(tag);
        tv.setBackgroundResource(R.drawable.btn_red_radius_solid);
        // A colour state list is used, so the text takes on whatever states the white colour
        // resource defines.
        tv.setTextColor(ContextCompat.getColorStateList(ct, R.color.white));
        return tv;
    }
}
