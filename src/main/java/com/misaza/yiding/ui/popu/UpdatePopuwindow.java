/*
 * Fills the popu_update layout from an UpdateMode: a title made from "发现新版本 V" and the version
 * name, and the description when it is not empty. Everything is set up in the constructor;
 * showPopupWindow then centres it over the window of the given view.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.UpdateMode;

/**
 * Full-screen popup telling of a new version. "立即更新" runs the caller's listener; "以后再说" and
 * the backdrop only dismiss.
 */
public class UpdatePopuwindow extends PopupWindow {

    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;

    public UpdatePopuwindow(final Activity context, UpdateMode updateMode, View.OnClickListener updateListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_update, null);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView) conentView.findViewById(R.id.tv_version)).setText("发现新版本 V" + updateMode.getVersionName());
        TextView tvDescription = (TextView) conentView.findViewById(R.id.tv_description);
        // A null or empty description leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(updateMode.getDescription())) {
            tvDescription.setText(updateMode.getDescription());
        }
        conentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Unlike the cancel button, this one does not dismiss; the caller's listener has to do
        // that if the popup should close.
        conentView.findViewById(R.id.tv_update).setOnClickListener(updateListener);

        this.setContentView(conentView);
        // Covering the whole screen lets popu_bg catch taps around the dialog content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
