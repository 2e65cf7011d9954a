/*
 * Loads an image from a URL into an ImageView through Glide, fitting it or optionally cropping it
 * to fill, and clears Glide's memory cache on request. One shared instance holds no state.
 */
package com.misaza.yiding.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

public class GlideUtil {

    private static final GlideUtil instance = new GlideUtil();

    public static GlideUtil getInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, false);
    }

    /**
     * @param centerCrop crop the image to fill the view instead of fitting it inside
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean centerCrop) {
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (centerCrop) {
            request = request.centerCrop();
        }
        // Glide loads the image in the background and sets it on the view when it arrives.
        request.into(imageView);
    }

    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
