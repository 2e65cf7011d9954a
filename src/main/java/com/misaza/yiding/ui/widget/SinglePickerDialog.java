package com.misaza.yiding.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.ConfigDesMode;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * 单项选择器: one wheel over the given entries. "确定" reports the entry under the wheel to the
 * listener (its name, then its code) and closes; "取消" only closes.
 */
public class SinglePickerDialog extends Dialog {

    public interface OnTimePickListener {
        void onClick(String name, String code);
    }

    /** Shown as a sheet at the bottom of the screen. */
    public static final int MODE_BOTTOM = 1;

    private final ArrayList<ConfigDesMode> data;
    private OnTimePickListener listener;
    private int dialogMode;
    private WheelView wheelView;

    public SinglePickerDialog(Context context, ArrayList<ConfigDesMode> data) {
        super(context);
        this.data = data == null ? new ArrayList<ConfigDesMode>() : data;
    }

    /** MODE_BOTTOM (1) places the dialog at the bottom; any other mode centres it. */
    public void setDialogMode(int dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void setSinglePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_single_picker);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(dialogMode == MODE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
        ArrayList<String> names = new ArrayList<>();
        for (ConfigDesMode mode : data) {
            names.add(mode.name);
        }
        wheelView = (WheelView) findViewById(R.id.wv_single);
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(new WheelView.TextAdapter(getContext(), names));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !data.isEmpty()) {
                    ConfigDesMode mode = data.get(wheelView.getCurrentItem());
                    listener.onClick(mode.name, mode.code);
                }
                dismiss();
            }
        });
    }
}
