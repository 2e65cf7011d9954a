/*
 * Shows a full-window menu with share and complaint entries whose click handling belongs wholly to
 * the caller: the two listeners passed in are attached to ll_share and ll_complaint as they are.
 * Tapping the view with id popu, rather than the popu_bg id the other popups use, dismisses the
 * menu. The entries do not dismiss it themselves, so the caller's listeners decide whether to
 * close it.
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

public class ShareAndCompaintPopuwindow extends PopupWindow {

    ArrayList<String> list;
    // 布局
    View conentView;
    View llShare, llComplaint;


    //弹窗之外的背景
    View clickPopuBg;

    public ShareAndCompaintPopuwindow(final Activity context, View.OnClickListener share, View.OnClickListener compaint) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_share_complain, null);
        clickPopuBg = conentView.findViewById(R.id.popu);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llShare = conentView.findViewById(R.id.ll_share);
        llComplaint = conentView.findViewById(R.id.ll_complaint);

        // A null listener leaves that entry with no click handler instead of failing here.
        llShare.setOnClickListener(share);
        llComplaint.setOnClickListener(compaint);


        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
