/*
 * Shows one or more images full-screen in a swipeable pager, loads each page from a URL with
 * GlideUtil, and closes when any page is tapped. Both constructors copy the URLs into the
 * imageUrls field and call init, which inflates popu_bigdialog, attaches a BigImageAdapter over
 * that same list and sizes the window to the display. setData later replaces both the list and the
 * adapter, setCurrentItem selects a page, and showPopupWindow centres the popup over a view.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.misaza.yiding.R;
import com.misaza.yiding.ui.widget.BigPhotoViewPager;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

public class BigImagePopu extends PopupWindow {

    /**
     * Each adapter keeps a reference to this same list rather than a copy, so changes reach the
     * pager only through setData, which refills the list and sets a new adapter.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    private View conentView;
    private BigPhotoViewPager vp_big_image;
    Activity ct;


    public BigImagePopu(Activity context, String url) {
        ct = context;
        imageUrls.clear();
        imageUrls.add(url);
        init(context, imageUrls);

    }

    /**
     * The caller's list is copied element by element into imageUrls, so later changes to the
     * caller's list do not reach the pager.
     */
    public BigImagePopu(Activity context, ArrayList<String> imageUrls) {
        ct = context;
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        init(context, this.imageUrls);
    }

    /**
     * Gives the pager a new adapter instead of notifying the old one, so any page set earlier is
     * lost; call setCurrentItem after this.
     */
    public void setData(ArrayList<String> arrayList) {
        imageUrls.clear();
        imageUrls.addAll(arrayList);
        vp_big_image.setAdapter(new BigImageAdapter(imageUrls, ct, this));
    }

    public void setCurrentItem(int position) {
        vp_big_image.setCurrentItem(position);
    }

    /**
     * Must run before setData or setCurrentItem, since both use vp_big_image, which is created
     * here; both constructors call it first.
     */
    public void init(final Activity context, ArrayList<String> imageUrls) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_bigdialog, null);
        vp_big_image = (BigPhotoViewPager) conentView.findViewById(R.id.vp_big_image);
        BigImageAdapter bigImageAdapter = new BigImageAdapter(imageUrls, context, this);
        vp_big_image.setAdapter(bigImageAdapter);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // Sized in display pixels, not MATCH_PARENT; e.g. a 1080x1920 display gives a 1080x1920
        // popup.
        this.setWidth(w);
        this.setHeight(h);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Static, so it reaches the popup only through the popu reference it is given; each page's
     * click handler uses that reference to dismiss it.
     */
    static class BigImageAdapter extends PagerAdapter {
        private ArrayList<String> urls;
        private Activity ct;
        PopupWindow popu;

        public BigImageAdapter(ArrayList<String> urls, Activity ct, PopupWindow popu) {
            this.popu = popu;
            this.urls = urls;
            this.ct = ct;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and added to the container. destroyItem removes it
            // again, and isViewFromObject matches it because the page view itself serves as the
            // key object.
            View view = LayoutInflater.from(ct).inflate(R.layout.item_big_pic, null);
            ImageView photoView = (ImageView) view.findViewById(R.id.pv_big_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popu.dismiss();
                }
            });
            GlideUtil.getInstance().loadImage(ct, photoView, urls.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
