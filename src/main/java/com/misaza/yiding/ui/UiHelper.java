/*
 * Static helpers shared by the app's screens. They fill a title bar found by fixed view ids: title
 * text, a back control that finishes the activity, and right-side text or icon actions. They also
 * set up header markers on fragment pages, RecyclerView layout managers and empty-state views.
 * Other helpers load a bitmap from a file path, hide the soft keyboard, show a full-screen image
 * popup and gate actions behind login. Every method works on its own, and each expects the given
 * layout to contain the ids it looks up, because no lookup result is checked for null.
 */
package com.misaza.yiding.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.ui.activity.login.LoginActivity;
import com.misaza.yiding.ui.popu.BigImagePopu;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UiHelper {
    private static BigImagePopu bigImagePopu;

    //设置标题样式
    public static void setTitle(final Activity ac, String title, boolean needBack) {
        TextView tv_title = (TextView) ac.findViewById(R.id.tv_title);
        tv_title.setText(title);
        View back = ac.findViewById(R.id.back);
        ImageView iv_back = (ImageView) ac.findViewById(R.id.iv_back);
        if (needBack) {
            iv_back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ac.finish();
                }
            });
        } else {
            iv_back.setVisibility(View.GONE);
        }
    }

    //设置标题样式
    public static void setTitle(Activity ac, String title, int resId) {
        TextView tv_title = (TextView) ac.findViewById(R.id.tv_title);
        tv_title.setText(title);
        ImageView iv_left = (ImageView) ac.findViewById(R.id.iv_left);
        iv_left.setVisibility(View.VISIBLE);
        iv_left.setImageResource(resId);
    }

    /**
     * The right text and its listener are applied only when rightText is non-empty, so null or ""
     * leaves tv_right as the layout defines it.
     */
    public static void setTitle(Activity ac, String title, boolean needback, String rightText, View.OnClickListener listener) {
        setTitle(ac, title, needback);
        if (!TextUtils.isEmpty(rightText)) {
            TextView tv_right = (TextView) ac.findViewById(R.id.tv_right);
            tv_right.setText(rightText);
            tv_right.setOnClickListener(listener);
        }
    }


    /**
     * The first right icon is always made visible, keeping the layout's image when rightResID is
     * 0, and it gets a listener only if one is given. The second icon and its container are shown
     * only for a nonzero rightResID_2, and that click goes on the container rl_right_2.
     */
    public static void setTitle(Activity ac, String title, boolean needBack
            , int rightResID, View.OnClickListener rightClick
            , int rightResID_2, View.OnClickListener rightClick_2) {
        setTitle(ac, title, needBack);
        ImageView iv_right_1 = (ImageView) ac.findViewById(R.id.iv_right);
        if (rightResID != 0) {
            iv_right_1.setImageResource(rightResID);
        }
        iv_right_1.setVisibility(View.VISIBLE);
        if (rightClick != null) {
            iv_right_1.setOnClickListener(rightClick);
        }
        ImageView iv_right_2 = (ImageView) ac.findViewById(R.id.iv_right_2);
        if (rightResID_2 != 0) {
            iv_right_2.setImageResource(rightResID_2);
            View rl_right_2 = ac.findViewById(R.id.rl_right_2);
            rl_right_2.setVisibility(View.VISIBLE);
            iv_right_2.setVisibility(View.VISIBLE);
            if (rightClick_2 != null) {
                rl_right_2.setOnClickListener(rightClick_2);
            }
        }
    }

    /**
     * index 1, 2 or 3 makes iv_first, iv_second or iv_third visible; any other index shows none.
     * Nothing is ever hidden, so a marker made visible earlier stays visible.
     */
    public static void setPageTitle(int index, View rootView, String title) {
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        View fist=rootView.findViewById(R.id.iv_first);
        View second=rootView.findViewById(R.id.iv_second);
        View third=rootView.findViewById(R.id.iv_third);
        switch (index){
            case 1:
                fist.setVisibility(View.VISIBLE);
                break;
            case 2:
                second.setVisibility(View.VISIBLE);
                break;
            case 3:
                third.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each right icon is set up only when its resource is nonzero. Its listener is attached as
     * given, even when it is null.
     */
    public static void setPageTitle(int index, View rootView, String title, int rightRes1, View.OnClickListener listener1, int rightRes2, View.OnClickListener listener2) {
        setPageTitle(index, rootView, title);
        if (rightRes1 != 0) {
            ImageView iv_right = (ImageView) rootView.findViewById(R.id.iv_right);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(rightRes1);
            iv_right.setOnClickListener(listener1);
        }
        if (rightRes2 != 0) {
            ImageView iv_right = (ImageView) rootView.findViewById(R.id.iv_right2);
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(rightRes2);
            iv_right.setOnClickListener(listener2);
        }
    }


    //竖排RecyclerView
    public static void setVerticalRecyclerView(RecyclerView rv, Context ct) {
        LinearLayoutManager llm = new LinearLayoutManager(ct);
        rv.setLayoutManager(llm);
    }

    //水平RecyclerView
    public static void setHorizontalRecyclerView(RecyclerView rv, Context ct) {
        LinearLayoutManager llm = new LinearLayoutManager(ct);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(llm);
    }

    //获取测试数据
    public static ArrayList getDemoData(int num) {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add(new Object());
        }
        return list;
    }

    //获取本地图片
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    //隐藏键盘
    public static void closeKeyboard(Context context, View view) {
        // Uses the window token of the given view to dismiss the keyboard; flag 0 adds no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getPriceOfPointtwo(String price) {
        return price;
    }

    /**
     * Inflates include_empty_layout without a parent and sets its image and text. The caller
     * attaches the result, as CartActivity does with setEmptyView.
     */
    public static View getEmpty(Context ct,int imageResause,String emptyDes){
        View view = LayoutInflater.from(ct).inflate(R.layout.include_empty_layout, null);
        ImageView ivEmpty=(ImageView) view.findViewById(R.id.iv_empty);
        TextView tvEmpty=(TextView) view.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(imageResause);
        tvEmpty.setText(emptyDes);
        return view;
    }


    //显示放大图片
    public static void showBitPicPopu(Activity ct, ArrayList<String> urls, int position) {
        BigImagePopu bigPopu = new BigImagePopu(ct, urls);
        bigPopu.setCurrentItem(position);
        bigPopu.showPopupWindow(ct.getWindow().getDecorView());
    }

    /**
     * Has a side effect: when not logged in, it starts LoginActivity before returning false, so
     * callers only need to stop on false.
     */
    public static boolean isLogin(Context ct) {
        if (YiDingApplication.isLogin) {
            return true;
        } else {
            IntentTool.startActivity(ct, LoginActivity.class);
            return false;
        }
    }

    /**
     * Returns the plain include_empty layout with no image or text filled in.
     */
    public static View getEmpty(Context ct){
        return LayoutInflater.from(ct).inflate(R.layout.include_empty, null);
    }
}
