package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for lib_zxing's ViewfinderView (com.uuzuche.lib_zxing), which no registry serves: the
 * scanner frame drawn over the camera preview. The app's my_camera layout names it; with no camera
 * here it is a plain, empty view.
 */
public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
