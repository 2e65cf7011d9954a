/*
 * Builds a full-screen popup from popu_sure holding a message and a confirm button whose listener
 * comes from the caller. A tap on the popu_bg view dismisses it. Construct it, then call
 * showPopupWindow with any view of the target window.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misaza.yiding.R;

/**
 * 全屏提示弹窗：显示一段提示文字，确定按钮交给调用方处理（调用方自己决定何时 dismiss），
 * 点击背景只关闭弹窗。
 */
public class SurePopuwindow extends PopupWindow {

    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;

    public SurePopuwindow(final Activity context, String msg, View.OnClickListener onSure) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's layout params from the XML are dropped; the MATCH_PARENT
        // size set below decides the popup's size.
        conentView = inflater.inflate(R.layout.popu_sure, null);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_msg = (TextView) conentView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        conentView.findViewById(R.id.tv_commit).setOnClickListener(onSure);

        this.setContentView(conentView);
        // 全屏，背景铺满窗口
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events, so the back key dismisses it;
        // outside-touchable lets a touch outside the popup dismiss it too.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
    }

    public void showPopupWindow(View view) {
        // The view only supplies the window to attach to; with MATCH_PARENT size, centring at
        // offset 0,0 covers the screen.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
