/*
 * Shows one wheel of ConfigDesMode names in a dialog sheet and reports the selected entry's name
 * and code. The list is read in onCreate, so its entries must be in place before the dialog is
 * first shown; the listener may be set any time before confirm.
 */
package com.misaza.yiding.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.ConfigDesMode;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * 单项选择器: one wheel over the given entries. "确定" reports the entry under the wheel to the
 * listener (its name, then its code) and closes; "取消" only closes.
 */
public class SinglePickerDialog extends PickerDialog {

    public interface OnTimePickListener {
        void onClick(String name, String code);
    }

    private final ArrayList<ConfigDesMode> data;
    private OnTimePickListener listener;
    private WheelView wheelView;

    public SinglePickerDialog(Context context, ArrayList<ConfigDesMode> data) {
        super(context);
        // Null data becomes an empty list: the wheel is then empty and confirm only closes.
        this.data = data == null ? new ArrayList<ConfigDesMode>() : data;
    }

    public void setSinglePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSheet sets the content view, so it must come before the findViewById lookups below.
        setSheet(R.layout.dialog_single_picker);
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
                    // The wheel's position indexes the same list its adapter was built from, so
                    // the reported name and code belong to the same entry.
                    ConfigDesMode mode = data.get(wheelView.getCurrentItem());
                    listener.onClick(mode.name, mode.code);
                }
                dismiss();
            }
        });
    }
}
