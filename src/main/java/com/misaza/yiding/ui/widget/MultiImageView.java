/*
 * Lays out pictures in rows of up to three square ImageViews inside a vertical LinearLayout, each
 * loaded from its URL through GlideUtil. setList removes every row and builds them anew, so it can
 * be called again with a new list. The item listener is read at tap time, so it may be set before
 * or after setList.
 */
package com.misaza.yiding.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures, three to a row, each square and centre-cropped. A tap on a picture reports
 * its index to the OnItemClickListener.
 */
public class MultiImageView extends LinearLayout {

    /**
     * Changing this also changes the tile size in setList, which divides the screen width by it.
     */
    private static final int COLUMNS = 3;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<String> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Shows these pictures in place of the ones shown before.
     */
    public void setList(List<String> urls) {
        // Null becomes an empty list, which leaves the grid empty; a non-null list is kept as
        // given.
        list = urls == null ? new ArrayList<String>() : urls;
        removeAllViews();
        // 4 dp gaps: on a 1080-px-wide screen at density 3, gap is 12 and side is (1080 - 12 * 4)
        // / 3 = 344.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        // The side comes from the whole screen width, not this view's width, so the tiles fill the
        // row exactly only when the grid spans the screen.
        int side = (getResources().getDisplayMetrics().widthPixels - gap * (COLUMNS + 1)) / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Indices 0, 3, 6 and so on start a new row; row is set before its first use because
            // index 0 always creates one.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams lp = new LayoutParams(side, side);
            // Only left and top margins: three tiles take three gaps, and the fourth gap counted
            // in the side leaves equal room on the right.
            lp.setMargins(gap, gap, 0, 0);
            row.addView(iv, lp);
            GlideUtil.getInstance().loadImage(getContext(), iv, list.get(i), true);
            // A final copy of the index lets each listener report its own position.
            final int position = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }
}
