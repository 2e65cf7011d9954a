/*
 * Shows a full-window form popup for entering a tag name. Saving wraps the typed text in an
 * AddTagEvent and posts it on the default EventBus; cancelling or tapping the popu_bg background
 * only closes it. The constructor inflates popu_add_tag, wires the three click handlers and sizes
 * the window, and showPopupWindow then centres the popup over any view of the activity. Saving and
 * cancelling hide the soft keyboard before dismissing, but a tap on the background does not.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.AddTagEvent;
import com.misaza.yiding.ui.UiHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddTagPopuwindow extends PopupWindow {



    ArrayList<String> list;
    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;
    // 按钮

    EditText et_add_tag;
    TextView tv_cancle, tv_save;


    public AddTagPopuwindow(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_add_tag, null);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        et_add_tag = (EditText) conentView.findViewById(R.id.et_add_tag);
        tv_cancle = (TextView) conentView.findViewById(R.id.tv_cancle);
        tv_save = (TextView) conentView.findViewById(R.id.tv_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTagEvent addTagEvent = new AddTagEvent();
                // The text is taken exactly as typed, so an empty or blank entry is still posted
                // and subscribers receive whatever string the field holds.
                addTagEvent.name = et_add_tag.getText().toString();
                UiHelper.closeKeyboard(context, conentView);
                EventBus.getDefault().post(addTagEvent);
                dismiss();
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the keyboard just as saving does, but it posts nothing.
                UiHelper.closeKeyboard(context, conentView);
                dismiss();
            }
        });

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // Both sides fill the window, so popu_bg spans the window around the form.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the EditText take input and raise the soft keyboard, and with outside
        // touch enabled a touch outside the window or the back key dismisses it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
