package com.misaza.yiding.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misaza.yiding.R;

/**
 * Full-screen notice about money in the wallet that can't be drawn yet. The one-argument form
 * explains frozen income; the other shows the given title and text. The backdrop and the button
 * both close it.
 */
public class FreezingPopu extends PopupWindow {

    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;

    public FreezingPopu(Activity context) {
        this(context, "为保障买家的售后权益，订单完成后的收入会冻结一段时间，冻结期结束后自动转入可提现收入", "冻结中");
    }

    public FreezingPopu(Activity context, String content, String title) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_freezing, null);
        ((TextView) conentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) conentView.findViewById(R.id.tv_content)).setText(content);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        conentView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(conentView);
        this.setHeight(-1);
        this.setWidth(-1);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
