package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for hedgehog's RatingBar (com.hedgehog.ratingbar), which no registry serves: a row of
 * five stars drawn as text ("★" filled, "☆" empty). A click on star i sets the rating to i + 1 and
 * calls the listener; setStar does not call it. Stars take clicks unless the layout gives
 * android:clickable="false".
 */
public class RatingBar extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int STAR_COUNT = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        boolean clickable = attrs == null || attrs.getAttributeBooleanValue(ANDROID_NS, "clickable", true);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView starView = new TextView(context);
            starView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            starView.setTextColor(Color.parseColor("#FFA000"));
            if (clickable) {
                final int rating = i + 1;
                starView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStar(rating);
                        if (listener != null) {
                            listener.onRatingChange(rating);
                        }
                    }
                });
            }
            addView(starView);
        }
        setStar(0);
    }

    /** Fills the first round(starCount) stars. */
    public void setStar(float starCount) {
        int filled = Math.round(starCount);
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setText(i < filled ? "★" : "☆");
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
