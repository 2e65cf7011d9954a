/*
 * Supplies the tag views for a FlowLayout from a list of TagMode. Each tag is a newly inflated
 * TextView showing the tag name. The last tag gets a solid red background with white text, and the
 * others use the specification background and color state list.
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
import com.misaza.yiding.bean.TagMode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class PublishTagAdapter extends TagAdapter<TagMode> {
    Context ct;
    List<TagMode> datas;

    public PublishTagAdapter(Context ct, List<TagMode> datas) {
        super(datas);
        this.ct = ct;
        this.datas = datas;
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public View getView(FlowLayout parent, int position, TagMode tag) {
        // Inflating with a null parent drops the root layout params of item_specification, and a
        // new view is made for each tag with no reuse.
        TextView tv = (TextView) LayoutInflater.from(ct).inflate(R.layout.item_specification,
                null);
        tv.setText(tag.getName());
        // Only the final position is styled differently. With three tags, position 2 is red and
        // positions 0 and 1 use the normal style.
        if(position==datas.size()-1){
            tv.setBackgroundResource(R.drawable.btn_red_circle_solid);
            tv.setTextColor(ContextCompat.getColor(ct,R.color.white));
        }else{
            tv.setBackgroundResource(R.drawable.bg_text_specification);
            tv.setTextColor(ContextCompat.getColorStateList(ct,R.color.text_color_specification));
        }

        return tv;
    }
}
