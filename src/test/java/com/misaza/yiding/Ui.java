package com.misaza.yiding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests look at and do on the app's screens: start them, tap, type, read lists and popups. */
public final class Ui {

    /** The screens the test opened, newest last. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private Ui() {
    }

    // ---- the main looper, taps and typing

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** A finger's tap in the middle of v, given to the window from the top: what a user does. */
    public static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    public static void type(View v, String s) {
        ((TextView) v).setText(s);
    }

    public static void type(Activity a, int id, String s) {
        type(a.findViewById(id), s);
    }

    // ---- toasts, dialogs and popups

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says msg. */
    public static void awaitToast(String msg) throws Exception {
        TestServer.idleUntil(() -> msg.equals(toast()));
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether any dialog (the spinner among them) still shows. */
    public static boolean anyDialogShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The popup shown last, if it still shows. */
    public static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    // ---- screens

    /** Starts a screen with the intent the app builds for it (string extras as key, value, ...). */
    public static <T extends Activity> T open(Class<T> cls, String... extras) {
        return start(cls, extras).get();
    }

    /** Starts the screen with the intent the app built, as the app starts it. */
    public static <T extends Activity> T open(Class<T> cls, Intent it) {
        ActivityController<T> c = Robolectric.buildActivity(cls, it).setup();
        opened().add(c);
        return c.get();
    }

    /** Starts the screen an intent the app started names. */
    public static Activity open(Intent it) throws Exception {
        return open(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it);
    }

    /** Like open, keeping hold of the screen's lifecycle. */
    public static <T extends Activity> ActivityController<T> start(Class<T> cls, String... extras) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            it.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, it).setup();
        opened().add(c);
        return c;
    }

    /**
     * Closes every screen the test opened (back out of it), so no presenter of this test stays on
     * the event bus for the next one.
     */
    public static void closeAll() {
        List<ActivityController<? extends Activity>> opened = opened();
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.get().finish();
                c.pause().stop().destroy();
            }
        }
        opened.clear();
        idle();
    }

    /** The screens this test opened; those of earlier tests (another application) are dropped. */
    private static List<ActivityController<? extends Activity>> opened() {
        OPENED.removeIf(c -> c.get().getApplication() != RuntimeEnvironment.getApplication());
        return OPENED;
    }

    /** Waits for the next screen the activity starts, past the main tab's permission request. */
    public static Intent next(Activity a) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        TestServer.idleUntil(() -> {
            Intent next = shadow.peekNextStartedActivity();
            while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                shadow.getNextStartedActivity();
                next = shadow.peekNextStartedActivity();
            }
            return next != null;
        });
        return shadow.getNextStartedActivity();
    }

    /** The screen the last click opened, which must be a cls, started from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        Intent it = next(from);
        if (!cls.getName().equals(screen(it))) {
            throw new AssertionError("expected " + cls.getSimpleName() + " but got " + it);
        }
        return open(cls, it);
    }

    /** The class an intent starts, or its data for an intent without one (a chat link). */
    public static String screen(Intent it) {
        return it.getComponent() == null ? it.getDataString() : it.getComponent().getClassName();
    }

    /** The main tabs, as the splash screen opens them, showing tab index. */
    public static MainTabActivity mainTab(int index) {
        MainTabActivity a = open(MainTabActivity.class);
        idle();
        if (index > 0) {
            tab(a, index);
        }
        return a;
    }

    /** A tap on the main tab of this index. */
    public static void tab(MainTabActivity a, int index) {
        ViewGroup tabs = a.findViewById(R.id.tab_main);
        click(tabs.getChildAt(index));
    }

    /** The fragment of the screen (or of a pager in it) of this class. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                return cls.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    // ---- lists and the views in them

    /** Lays the view out on a tall screen, so lists create all their rows. */
    public static void layout(View v) {
        layout(v, 1080, 8000);
    }

    private static void layout(View v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);
    }

    /** The view of the row at this adapter position (header rows count), laid out. */
    public static View row(RecyclerView rv, int pos) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The i-th child of a list (ListView or any ViewGroup) inside a laid-out row. */
    public static View child(View row, int listId, int i) {
        ViewGroup list = row.findViewById(listId);
        layout(row);
        return list.getChildAt(i);
    }

    /** Whether the icon stands on the label's left, in the same line (both laid out in one row). */
    public static boolean beside(View icon, View label) {
        return icon.getRight() <= label.getLeft() && icon.getTop() < label.getBottom() && label.getTop() < icon.getBottom();
    }

    /** The number of data rows (not counting an empty view, header or footer). */
    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Waits until the list has n data rows. */
    public static void awaitRows(RecyclerView rv, int n) throws Exception {
        TestServer.idleUntil(() -> count(rv) == n);
    }

    /** The texts of every TextView under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of all the list's rows, as a screen tall enough to show them all would. */
    public static List<String> allRows(RecyclerView rv) {
        layout(rv, Math.max(rv.getWidth(), 480), 20000);
        return texts(rv);
    }

    /** The first TextView under v that says s, or null. */
    public static View findText(View v, String s) {
        return find(v, TextView.class, s);
    }

    /** The first view under v of this type, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        return find(v, type, null);
    }

    /** The first view under v of this type (a TextView saying text, unless text is null), or null. */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- picker wheels

    /** The texts the wheel draws within its own width, top to bottom: what a user can read on it. */
    public static List<String> shown(WheelView w) {
        Canvas c = new Canvas(Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888));
        w.draw(c);
        ShadowCanvas drawn = shadowOf(c);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent e = drawn.getDrawnTextEvent(i);
            if (e.x >= 0 && e.x < w.getWidth() && !e.text.isEmpty()) {
                out.add(e.text);
            }
        }
        return out;
    }

    /** Taps the wheel's rows below or above its middle until the entry at index is the chosen one. */
    public static void spin(WheelView w, int index) {
        for (int taps = 0; w.getCurrentItem() != index; taps++) {
            if (taps == 20) {
                throw new AssertionError("the wheel stays at " + w.getCurrentItem());
            }
            // Five rows show, the chosen one in the middle: a tap reaches two rows either way.
            int rows = Math.max(-2, Math.min(2, index - w.getCurrentItem()));
            float y = w.getHeight() / 2f + rows * w.getHeight() / 5f;
            long t = SystemClock.uptimeMillis();
            w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w.getWidth() / 2f, y, 0));
            w.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w.getWidth() / 2f, y, 0));
            // The wheel scrolls there a frame at a time, re-posting itself until it rests.
            for (int frame = 0; frame < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); frame++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            }
        }
    }

    // ---- the gallery

    /** A picture file in the app's cache, as the gallery hands one over. */
    public static Uri picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return Uri.fromFile(f);
    }

    /** The gallery's answer: n pictures. */
    private static Intent picked(int n) throws Exception {
        ClipData clip = ClipData.newRawUri("", picture("pick0.png"));
        for (int i = 1; i < n; i++) {
            clip.addItem(new ClipData.Item(picture("pick" + i + ".png")));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** Answers the gallery the activity opened with n pictures. */
    public static void pick(Activity a, int n) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        if (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction())) {
            throw new AssertionError("not the gallery: " + request.intent);
        }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, picked(n));
        idle();
    }
}
