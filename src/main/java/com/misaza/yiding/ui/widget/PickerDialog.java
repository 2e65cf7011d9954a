package com.misaza.yiding.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The pickers' dialog: a full-width sheet with the given layout, at the bottom of the screen in
 * MODE_BOTTOM, centred otherwise.
 */
abstract class PickerDialog extends Dialog {

    /** Shown as a sheet at the bottom of the screen. */
    public static final int MODE_BOTTOM = 1;

    private int dialogMode;

    PickerDialog(Context context) {
        super(context);
    }

    /** MODE_BOTTOM (1) places the dialog at the bottom; any other mode centres it. */
    public void setDialogMode(int dialogMode) {
        this.dialogMode = dialogMode;
    }

    /** Call from onCreate, before looking up the layout's views. */
    protected void setSheet(int layoutId) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(dialogMode == MODE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }
}
