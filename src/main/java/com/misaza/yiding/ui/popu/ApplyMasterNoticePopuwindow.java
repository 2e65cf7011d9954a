/*
 * Shows a full-window notice from popu_master_notice that gives no result. Tapping the tv_commit
 * button or the surrounding popu_bg area just dismisses it, and nothing is posted or returned. The
 * constructor builds and sizes the window, and showPopupWindow centres it over the given view.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.misaza.yiding.R;

import java.util.ArrayList;

public class ApplyMasterNoticePopuwindow extends PopupWindow {

    ArrayList<String> list;
    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;
    // 按钮
    View tv_commit;

    public ApplyMasterNoticePopuwindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_master_notice, null);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // tv_commit is only used as a plain View, so its widget type in the layout does not matter
        // here; it acts as a close button.
        tv_commit = conentView.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // Both sides fill the window, so popu_bg spans the window around the notice.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with outside touch on, so a touch outside the popup or the back key also
        // closes it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
