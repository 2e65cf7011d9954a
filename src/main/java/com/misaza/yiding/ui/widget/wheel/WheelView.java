/*
 * A vertical picker wheel that draws item views from an adapter around a current index and moves
 * that index by drag, fling or tap. Touches go through a GestureDetector into doScroll, which adds
 * pixels to scrollingOffset, turns each whole row passed into a currentItem change and reports it
 * to listeners. Taps and flings drive a Scroller, and the posted animation runnable feeds its
 * frames to doScroll. When motion stops, justify animates the leftover offset back to zero. The
 * item views are rebuilt around currentItem on every measure and draw, and all are forced to one
 * shared height so pixel offsets map to row counts.
 */
package com.misaza.yiding.ui.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows visibleItems entries of its adapter with the current one in the middle.
 * Dragging or flinging moves the current item and ends on a whole item; tapping an entry makes it
 * current. Every change of the current item reaches the
 * changing listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /** Height used while the adapter has no items to measure. */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Rows shown: this sets the wheel's wrap height and, plus one row on each side, how many item
     * views are built.
     */
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Shared row height in pixels, 0 until measured; invalidateWheel resets it so a new adapter's
     * rows are measured afresh.
     */
    private int itemHeight;

    /** The item views, laid out off-screen and drawn shifted by scrollingOffset. */
    private LinearLayout itemsLayout;
    /**
     * Adapter index of itemsLayout's first child; it can be negative or past the end, where empty
     * items fill in.
     */
    private int firstItem;
    /** How far the items are dragged from their rest position, in pixels (down is positive). */
    private int scrollingOffset;
    /**
     * True from a drag, fling or animated scroll until finishScrolling; onDown stops a running
     * animation only while it is set.
     */
    private boolean isScrollingPerformed;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller y already handed to doScroll; every animation starts the Scroller at 0, so this is
     * reset to 0 before each one and each frame passes only the change.
     */
    private int lastScrollY;

    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long presses off, holding the finger still never becomes a long press, so a slow
        // release still reaches onSingleTapUp.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(dp(1));
    }

    // ---------------------------------------------------------------- data

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // The new data starts at its first item, and listeners are not told of this change.
        currentItem = 0;
        invalidateWheel();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Scrolls the wheel to the item at index; out-of-range indexes are ignored. */
    private void scrollToItem(int index) {
        // An equal index is also ignored, so tapping the middle row starts no animation.
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        // Animates the index difference over 400 ms; doScroll moves currentItem as each row
        // passes.
        scroll(index - currentItem, 400);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel();
    }

    /** Forgets the item views and their height, and redraws the wheel. */
    private void invalidateWheel() {
        // With no layout, buildItems starts with no cached views, so every row comes fresh from
        // the new adapter.
        itemsLayout = null;
        itemHeight = 0;
        scrollingOffset = 0;
        // requestLayout runs onMeasure again, which measures the row height and the wheel's size
        // anew.
        requestLayout();
        invalidate();
    }

    // ---------------------------------------------------------------- listeners

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates a copy, so a listener may add listeners from inside onChanged without breaking
        // the loop.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    // ---------------------------------------------------------------- layout and drawing

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // Falls back to the first child's measured height while layoutItems has set no shared
        // height yet.
        if (itemsLayout != null && itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        // The default is not cached, so a later measurement with real rows can still set
        // itemHeight.
        return dp(DEFAULT_ITEM_HEIGHT_DP);
    }

    /** Fills itemsLayout with the views of the items around the current one. */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // One extra item on each side shows while dragging.
        int half = visibleItems / 2 + 1;
        // With 5 visible and currentItem 4, half is 3, so rows 1 to 7 are built: seven views.
        int first = currentItem - half;
        int last = currentItem + half;
        // Old rows go back to the adapter in order as cachedView, so their views are reused
        // instead of recreated.
        List<View> cached = new ArrayList<>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            cached.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        firstItem = first;
        for (int i = first; i <= last; i++) {
            View cachedView = cached.isEmpty() ? null : cached.remove(0);
            View view = itemView(i, cachedView);
            // With no items the adapter is not asked, and a blank View keeps the row count.
            if (view == null) {
                view = new View(getContext());
            }
            // A view can have only one parent, so one the adapter took from another group is
            // detached first, or addView would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private View itemView(int index, View cachedView) {
        int count = itemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            return viewAdapter.getEmptyItem(cachedView, itemsLayout);
        }
        return viewAdapter.getItem(index, cachedView, itemsLayout);
    }

    private void layoutItems(int width) {
        buildItems();
        // The first pass, with unlimited height, finds each row's natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The tallest row sets the shared height once; if every row measures 0 it stays 0 and
        // getItemHeight uses the default.
        if (itemHeight == 0 && itemsLayout.getChildCount() > 0) {
            int max = 0;
            for (int i = 0; i < itemsLayout.getChildCount(); i++) {
                max = Math.max(max, itemsLayout.getChildAt(i).getMeasuredHeight());
            }
            itemHeight = max;
        }
        // Every item takes the same height, so offsets map to whole items.
        int h = getItemHeight();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            itemsLayout.getChildAt(i).getLayoutParams().height = h;
        }
        // The second pass applies the forced height, so the layout is rows times h tall.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // onDraw positions the layout by translating the canvas, so it is laid out at the origin.
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unbounded or zero width falls back to 100 dp, so the rows have a width to measure
        // against.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || width == 0) {
            width = dp(100);
        }
        layoutItems(width);
        // For example, rows of 120 px with 5 visible give 600 px; an AT_MOST limit of 500 cuts
        // that to 500, and EXACTLY takes the parent's size as it is.
        int height = getItemHeight() * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // Rows are rebuilt each frame, so when doScroll changes currentItem its new neighbours
        // show at once.
        layoutItems(getWidth());
        int h = getItemHeight();
        int center = getHeight() / 2;
        // The current item's top sits at center - h/2; firstItem's is that much higher.
        int top = center - h / 2 - (currentItem - firstItem) * h + scrollingOffset;
        canvas.save();
        // Clipping hides the extra rows where they reach past the wheel's edges.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        // Two lines frame the middle row at the edges where the current row rests.
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even here consumes the gesture, so it does not pass to views below.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over a vertical drag once the finger is down.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A release the detector does not handle, such as the end of a slow drag, snaps the wheel
        // to rest.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during a fling or animated scroll stops it where it is, and the finger takes
            // over.
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                removeCallbacks(animation);
            }
            // Returning true lets the detector go on to deliver the scroll, fling and tap events.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous y minus the new one, so its negation is positive for a
            // downward drag, matching scrollingOffset.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            lastScrollY = 0;
            // Flings from y 0 with limits far beyond any list; doScroll keeps the wheel within its
            // ends.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            post(animation);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int h = getItemHeight();
            // With height 600 and h 120, a tap at y 540 is 240 px below center, which is 2 rows,
            // so current + 2; a tap at y 330 rounds 0.25 to 0 and changes nothing.
            int offsetFromCenter = (int) e.getY() - getHeight() / 2;
            int items = Math.round((float) offsetFromCenter / h);
            int item = currentItem + items;
            scrollToItem(item);
            return true;
        }
    };

    private void startScrolling() {
        isScrollingPerformed = true;
    }

    /** Moves the items by delta pixels, passing the current item on as whole items go by. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int h = getItemHeight();
        // Whole rows passed, truncated toward zero: with h 100, an offset of 260 gives 2 and -260
        // gives -2.
        int count = scrollingOffset / h;
        // A downward drag, which is a positive offset, moves to earlier items.
        int pos = currentItem - count;
        int itemCount = itemsCount();
        int fixPos = scrollingOffset % h;
        // A remainder beyond half a row counts as one more row in its direction.
        if (Math.abs(fixPos) <= h / 2) {
            fixPos = 0;
        }
        // At the ends, count becomes exactly the rows to item 0 or to the last item, and the
        // excess offset left over is cleared below.
        if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= itemCount) {
            count = currentItem - itemCount + 1;
            pos = itemCount - 1;
        } else if (pos > 0 && fixPos > 0) {
            pos--;
            count++;
        } else if (pos < itemCount - 1 && fixPos < 0) {
            pos++;
            count--;
        }
        int offset = scrollingOffset;
        // Listeners get one call per doScroll, even when it passes several rows.
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        // Subtracting the rows passed makes the offset relative to the new currentItem, about half
        // a row at most except at the ends.
        scrollingOffset = offset - count * h;
        // No dragging past the first or the last item.
        if (currentItem == 0 && scrollingOffset > 0) {
            scrollingOffset = 0;
        } else if (currentItem == itemCount - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /** Scrolls by itemsToScroll whole items over time ms. */
    private void scroll(int itemsToScroll, int time) {
        // Stopping the running animation first keeps two runnables from feeding the same Scroller
        // to doScroll.
        scroller.forceFinished(true);
        removeCallbacks(animation);
        startScrolling();
        lastScrollY = 0;
        // Moving to a later item needs the rows to go up, hence the minus, and subtracting
        // scrollingOffset cancels any partial drag; with 2 items, h 100 and offset 20 this gives
        // -220 and ends with offset 0 two rows on.
        scroller.startScroll(0, 0, 0, -itemsToScroll * getItemHeight() - scrollingOffset, time);
        post(animation);
    }

    /** Moves the items back to rest on the current item (doScroll keeps them within half an item). */
    private void justify() {
        scroller.forceFinished(true);
        removeCallbacks(animation);
        // Already at rest: nothing to animate, so only the scrolling state ends.
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        post(animation);
    }

    private void finishScrolling() {
        isScrollingPerformed = false;
        invalidate();
    }

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset advances the Scroller to the current time and returns false once
            // it has finished.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Re-posting runs one step per main-looper pass until the Scroller ends.
            if (more && !scroller.isFinished()) {
                post(this);
            } else if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    // ---------------------------------------------------------------- adapter

    /**
     * A wheel adapter over a list of texts, each shown centred in one line.
     */
    public static class TextAdapter implements WheelViewAdapter {
        private final Context context;
        private final List<String> items;

        public TextAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Reuses the wheel's old row when it is a TextView, so only its text changes.
            TextView view = cachedView instanceof TextView ? (TextView) cachedView : newTextView();
            view.setText(items.get(index));
            return view;
        }

        @Override
        public View getEmptyItem(View cachedView, ViewGroup parent) {
            TextView view = cachedView instanceof TextView ? (TextView) cachedView : newTextView();
            // Blank rows keep the same styling, so they measure like real ones.
            view.setText("");
            return view;
        }

        private TextView newTextView() {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(Color.parseColor("#333333"));
            // One line with fixed padding makes every text row measure to the same height.
            view.setLines(1);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
            view.setPadding(0, padding, 0, padding);
            return view;
        }

        // The texts never change once shown, and no wheel listens for changes.
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
