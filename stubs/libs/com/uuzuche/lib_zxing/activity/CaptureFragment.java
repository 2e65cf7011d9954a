package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing), which no registry serves. The
 * real one shows the camera and scans; here there is no camera, so it only shows the layout given
 * through CodeUtils.setFragmentArgs (or an empty frame) and never reports a scan to its callback.
 */
public class CaptureFragment extends Fragment {
    /** With no camera nothing is ever scanned to report to the callback. */
    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() != null ? getArguments().getInt(CodeUtils.LAYOUT_ID) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }
}
