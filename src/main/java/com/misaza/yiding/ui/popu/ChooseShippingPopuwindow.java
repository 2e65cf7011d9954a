/*
 * Lets the user pick a shipping company from a list in a full-window popup and posts the chosen
 * ShippingCompanyMode on the default EventBus. It reuses the popu_applyreason layout and the
 * item_apply_reason rows, so its view ids are those of the apply-reason popup, with a
 * ChooseShippingAdapter over the given data. A row tap posts the entry at that position and
 * dismisses the popup, while a tap on popu_bg only dismisses it. showPopupWindow centres it over a
 * view.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ShippingCompanyMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.adapter.ChooseShippingAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChooseShippingPopuwindow extends PopupWindow {


    ArrayList<String> list;
    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;

    RecyclerView rvReason;

    private ChooseShippingAdapter adapter;


    public ChooseShippingPopuwindow(final Activity context, final ArrayList<ShippingCompanyMode> data) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // This layout is shared with the apply-reason popup, so renaming or removing popu_bg or
        // rv_reason in it breaks both popups.
        conentView = inflater.inflate(R.layout.popu_applyreason, null);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);

        rvReason = (RecyclerView) conentView.findViewById(R.id.rv_reason);
        UiHelper.setVerticalRecyclerView(rvReason, context);

        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new ChooseShippingAdapter(R.layout.item_apply_reason, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The posted object is the ShippingCompanyMode from data at the tapped position,
                // so subscribers take that type directly rather than a wrapper event.
                EventBus.getDefault().post(data.get(position));
                dismiss();
            }
        });
        rvReason.setAdapter(adapter);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height and width above are MATCH_PARENT, so popu_bg covers the window around the
        // list.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
