/*
 * Draws the 27 entries of LETTERS in equal-height cells down the view and maps a touch's y
 * position to the cell under it. Each non-final touch event over a cell shows that letter in the
 * optional dialog TextView and calls the listener; lifting or cancelling hides the dialog.
 * Returning true for every event keeps the whole gesture coming to this view.
 */
package com.misaza.yiding.ui.widget.sortListView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index at the side of a sorted list: "#" and A to Z from top to bottom. Touching a
 * letter shows it in the dialog TextView and reports it to the listener.
 */
public class SideBar extends View {

    /**
     * The order here sets both where each letter is drawn and which letter a touch height maps to.
     */
    public static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView dialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp in pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 540-px-tall bar gives cells of 20 px, and "A" (i = 1) has its baseline at 40
        // - 5 = 35.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lifting or cancelling only hides the dialog; no letter is reported.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dialog != null) {
                dialog.setVisibility(INVISIBLE);
            }
            return true;
        }
        // Example: height 540 and y = 130 give 130 / 540 * 27 = 6.5, truncated to 6, which is "F".
        // A y below the bottom gives 27 or more and is ignored; a y less than one cell above the
        // top still truncates to 0 and reports "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length) {
            if (dialog != null) {
                dialog.setText(LETTERS[index]);
                dialog.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Returning true on the down event is what makes this view receive the move and up events
        // that follow.
        return true;
    }
}
