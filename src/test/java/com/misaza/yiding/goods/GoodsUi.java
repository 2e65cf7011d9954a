package com.misaza.yiding.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.ui.activity.MainTabActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** What the home, goods and discover tests share: screens, clicks, texts, list rows and popups. */
final class GoodsUi {
    private GoodsUi() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /** A finger's tap in the middle of v, given to the window from the top: what a user does. */
    static void tap(View v) {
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

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The screens the test opened, newest last. */
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Starts a screen with the intent the app builds for it. */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        return start(cls, extras).get();
    }

    /** The same, keeping hold of the screen's lifecycle. */
    static <T extends Activity> ActivityController<T> start(Class<T> cls, String... extras) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            it.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, it).setup();
        OPENED.add(c);
        return c;
    }

    /** Starts the screen an intent the app started names. */
    static Activity open(Intent it) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(it.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, it).setup();
        OPENED.add(c);
        return c.get();
    }

    /**
     * Closes every screen the test opened (back out of it), so no presenter of this test stays on
     * the event bus for the next one.
     */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = OPENED.get(i);
            if (!c.get().isDestroyed()) {
                c.get().finish();
                c.pause().stop().destroy();
            }
        }
        OPENED.clear();
        idle();
    }

    /** The main tabs, as the splash screen opens them, showing tab index. */
    static MainTabActivity mainTab(int index) {
        MainTabActivity a = open(MainTabActivity.class);
        idle();
        if (index > 0) {
            tab(a, index);
        }
        return a;
    }

    /** A tap on the main tab of this index. */
    static void tab(MainTabActivity a, int index) {
        ViewGroup tabs = a.findViewById(R.id.tab_main);
        click(tabs.getChildAt(index));
    }

    /** The fragment of the main tabs (or of a pager in them) of this class. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Lays the view out on a tall screen, so lists create all their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    /** The view of the row at this adapter position (header rows count). */
    static View row(RecyclerView rv, int pos) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The number of data rows. */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** Waits until the list has n data rows. */
    static void awaitRows(RecyclerView rv, int n) throws Exception {
        TestServer.idleUntil(() -> count(rv) == n);
    }

    /** The popup shown last, if it still shows. */
    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    static Intent next(Activity a) throws Exception {
        Intent[] it = new Intent[1];
        TestServer.idleUntil(() -> (it[0] = shadowOf(a).getNextStartedActivity()) != null);
        return it[0];
    }

    static String screen(Intent it) {
        return it.getComponent().getClassName();
    }

    /** A picture file in the app's cache, as the gallery hands one over. */
    static Uri picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream os = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return Uri.fromFile(f);
    }

    /** The gallery's answer: n pictures. */
    static Intent picked(int n) throws Exception {
        ClipData clip = ClipData.newRawUri("", picture("pick0.png"));
        for (int i = 1; i < n; i++) {
            clip.addItem(new ClipData.Item(picture("pick" + i + ".png")));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** Answers the gallery the activity opened with n pictures. */
    static void pick(Activity a, int n) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        if (!Intent.ACTION_GET_CONTENT.equals(request.intent.getAction())) {
            throw new AssertionError("not the gallery: " + request.intent);
        }
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, picked(n));
        idle();
    }
}
