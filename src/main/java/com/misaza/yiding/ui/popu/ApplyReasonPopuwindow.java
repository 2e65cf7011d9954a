/*
 * Lists ApplyReasonBean choices in a vertical RecyclerView inside a full-window popup and hands
 * the picked one to the rest of the app through the default EventBus. The constructor inflates
 * popu_applyreason, binds an ApplyReasonAdapter to the given list and wires the clicks. A tap on a
 * row posts that same bean object from data and closes the popup, while a tap on popu_bg closes it
 * with nothing posted. showPopupWindow centres it over any view of the activity.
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
import com.misaza.yiding.bean.resp.ApplyReasonBean;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.adapter.ApplyReasonAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ApplyReasonPopuwindow extends PopupWindow {


    ArrayList<String> list;
    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;

    RecyclerView rvReason;

    private ApplyReasonAdapter adapter;


    /**
     * The adapter and the row-click handler both read data, so a position reported by the adapter
     * indexes the same list that is posted from.
     */
    public ApplyReasonPopuwindow(final Activity context, final ArrayList<ApplyReasonBean> data) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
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

        adapter = new ApplyReasonAdapter(R.layout.item_apply_reason, data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the bean itself rather than a wrapper event, so a subscriber must take
                // ApplyReasonBean as its event type to receive the choice.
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
        // Focusable with outside touch on, so a touch outside or the back key closes the popup
        // without posting anything.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
