/*
 * Renders a profile as a vertical list of sections, each choosing its content by its type string.
 * Types "1" and "2" show a horizontal strip of images whose taps open a gallery popup at the
 * tapped picture. Type "3" shows a video player with an optional thumbnail, and type "4" shows a
 * vertical text timeline through MasterLifeTimeAdapter. Each case hides the widgets of the other
 * cases and sets a matching title icon. backPressed and recycleVideo hand back presses and the
 * release of all videos to JCVideoPlayer's static methods.
 */
package com.misaza.yiding.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterProfileMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.popu.BigImagePopu;
import com.misaza.yiding.util.GlideUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class MasterModuelAdapter extends BaseQuickAdapter<MasterProfileMode, BaseViewHolder> {
    /**
     * Holds the most recently opened popup; each image tap replaces it with a new one.
     */
    BigImagePopu imagePopu;
    /**
     * Needed to build and anchor the gallery popup. It is null when the two-argument constructor
     * is used, and image taps then do nothing.
     */
    Activity ac;

    public MasterModuelAdapter(@LayoutRes int layoutResId, @Nullable List<MasterProfileMode> data) {
        super(layoutResId, data);
    }

    public MasterModuelAdapter(@LayoutRes int layoutResId, @Nullable List<MasterProfileMode> data, Activity ac) {
        super(layoutResId, data);
        this.ac = ac;
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterProfileMode item) {
        helper.setText(R.id.tv_item_title, item.gallery_title);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv_item);
        RecyclerView rv_life_time = (RecyclerView) helper.getView(R.id.rv_life_time);
        UiHelper.setVerticalRecyclerView(rv_life_time, mContext);
        UiHelper.setHorizontalRecyclerView(rv, mContext);
        ImageView iv_title = (ImageView) helper.getView(R.id.iv_title);
        JCVideoPlayerStandard jcv = (JCVideoPlayerStandard) helper.getView(R.id.jcv_master);

        // A type outside "1" to "4" changes no visibility, so a recycled row keeps whatever
        // widgets its previous section showed.
        switch (item.type) {
            case "1": {
                // The URL list follows the order of item.content, so the strip's click position
                // matches the popup page: with three images, tapping the second opens the gallery
                // at index 1.
                final ArrayList<String> bitImages = new ArrayList<>();
                for (MasterProfileMode.Content content : item.content) {
                    bitImages.add(content.image);
                }
                // A new child adapter is created on every bind and replaces any adapter the
                // recycled row held.
                MasterModuelRvAdapter masterModuelRvAdapter = new MasterModuelRvAdapter(R.layout.item_master_detail_child, item.content, item.type);
                masterModuelRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (ac != null) {
                            imagePopu = new BigImagePopu(ac, bitImages);
                            imagePopu.setCurrentItem(position);
                            imagePopu.showPopupWindow(ac.getWindow().getDecorView());
                        }
                    }
                });
                rv.setAdapter(masterModuelRvAdapter);
                rv.setVisibility(View.VISIBLE);
                jcv.setVisibility(View.GONE);
                rv_life_time.setVisibility(View.GONE);
                iv_title.setImageResource(R.mipmap.ic_process_ds);
                break;
            }
            // Follows the same flow as type "1"; only the title icon differs.
            case "2": {
                MasterModuelRvAdapter masterModuelRvAdapter = new MasterModuelRvAdapter(R.layout.item_master_detail_child, item.content, item.type);
                final ArrayList<String> bitImages = new ArrayList<>();
                for (MasterProfileMode.Content content : item.content) {
                    bitImages.add(content.image);
                }
                masterModuelRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (ac != null) {
                            imagePopu = new BigImagePopu(ac, bitImages);
                            imagePopu.setCurrentItem(position);
                            imagePopu.showPopupWindow(ac.getWindow().getDecorView());
                        }
                    }
                });
                rv.setAdapter(masterModuelRvAdapter);
                rv.setVisibility(View.VISIBLE);
                jcv.setVisibility(View.GONE);
                rv_life_time.setVisibility(View.GONE);
                iv_title.setImageResource(R.mipmap.ic_photo_ds);
                break;
            }
            case "3":
                rv_life_time.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                jcv.setVisibility(View.VISIBLE);
                // The thumbnail is loaded only when a preview URL is present, else cleared.
                if (!TextUtils.isEmpty(item.video_preview))
                    GlideUtil.getInstance().loadImage(mContext, jcv.thumbImageView, item.video_preview, true);
                else
                    jcv.thumbImageView.setImageDrawable(null);
                // Sets the player source on every bind, with an empty string passed as the title
                // argument.
                jcv.setUp(item.video_url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
                iv_title.setImageResource(R.mipmap.ic_video_ds);
                break;
            case "4":
                jcv.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                rv_life_time.setVisibility(View.VISIBLE);
                // The timeline reuses the section's content list and reads only its life_time and
                // life_desc fields.
                rv_life_time.setAdapter(new MasterLifeTimeAdapter(R.layout.item_life_time, item.content));
                iv_title.setImageResource(R.mipmap.ic_history_ds);
                break;
            default:
                break;
        }

    }

    /**
     * Delegates to the player library's static back-press handling, which is not tied to any
     * particular row.
     */
    public void backPressed() {
        JCVideoPlayer.backPress();
    }

    /**
     * Releases all videos through the library's static call, regardless of which row they play in.
     */
    public void recycleVideo() {
        JCVideoPlayer.releaseAllVideos();
    }
}
