/*
 * Binds a feed of goods posts with images, the author's avatar and name, time, text, review and
 * like counts, a like icon and a follow button. The image layout depends on how many URLs the post
 * has, and tapping an image opens a large-picture popup at that index. Most child views are
 * registered with the base adapter so the host handles their clicks, while the expand toggle is
 * handled here. cancelFocus is set only at construction and decides whether the follow button is
 * shown.
 */
package com.misaza.yiding.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.widget.MultiImageView;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsMode, BaseViewHolder> {


    /**
     * Host for the large-picture popup opened from image taps.
     */
    Activity activity;

    /**
     * Defaults to true, which shows the follow button; only the four-argument constructor can hide
     * it.
     */
    private boolean cancelFocus = true;

    public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsMode> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;

    }

    public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsMode> data, Activity activity, boolean cancelFocus) {
        super(layoutResId, data);
        this.activity = activity;
        this.cancelFocus = cancelFocus;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GoodsMode item) {
        List<String> photos = item.getImage();
        MultiImageView multiImageView = (MultiImageView) baseViewHolder.getView(R.id.multiImagView);
        ImageView ivSingle = (ImageView) baseViewHolder.getView(R.id.iv_single_pic);
        // A null or empty list hides both image views. For example, 3 URLs use the grid, while 1
        // URL uses the single view.
        if (photos != null && photos.size() > 0) {
            if (photos.size() > 1) {
                ivSingle.setVisibility(View.GONE);
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(photos);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The cast requires getImage() to return an ArrayList at run time; any
                        // other List type throws ClassCastException here.
                        UiHelper.showBitPicPopu(activity, (ArrayList<String>) item.getImage(), position);
                    }
                });
            } else {
                multiImageView.setVisibility(View.GONE);
                ivSingle.setVisibility(View.VISIBLE);
                // The listener is set again on every bind, replacing the one a recycled view
                // carried for an earlier post, and it always opens the popup at index 0.
                GlideUtil.getInstance().loadImage(mContext, ivSingle, photos.get(0), true);
                ivSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiHelper.showBitPicPopu(activity, (ArrayList<String>) item.getImage(),0);
                    }
                });
            }
        } else {
            multiImageView.setVisibility(View.GONE);
            ivSingle.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadImage(mContext, (ImageView) baseViewHolder.getView(R.id.iv_head), item.getAvatar(), true);
        baseViewHolder.setText(R.id.tv_name, item.getName());
        baseViewHolder.setText(R.id.tv_time, item.getTime());
        // The same text goes into both the short and long views; which one is visible is decided
        // by the toggle below.
        baseViewHolder.setText(R.id.tv_goods_content_short, item.getContent());
        baseViewHolder.setText(R.id.tv_goods_content_long, item.getContent());
        baseViewHolder.setText(R.id.tv_zixun, "" + item.getReview_num());
        baseViewHolder.setText(R.id.tv_collection_goods, "" + item.getLiked());
        baseViewHolder.addOnClickListener(R.id.multiImagView);
        baseViewHolder.addOnClickListener(R.id.tv_collection_goods);
        baseViewHolder.addOnClickListener(R.id.tv_zixun);
        baseViewHolder.addOnClickListener(R.id.tv_click);
        baseViewHolder.addOnClickListener(R.id.tv_focus);
        baseViewHolder.addOnClickListener(R.id.iv_head);
        baseViewHolder.addOnClickListener(R.id.ll_like);
        TextView tvFocus = (TextView) baseViewHolder.getView(R.id.tv_focus);
        ImageView ivLike = (ImageView) baseViewHolder.getView(R.id.iv_collect);
        // The like icon is chosen on every bind from is_liked, so a recycled row never keeps the
        // previous post's icon.
        if (item.is_liked()) {
            ivLike.setImageResource(R.mipmap.ic_unfocus);
        } else {
            ivLike.setImageResource(R.mipmap.ic_uncollection);
        }

        // Visibility comes from the adapter-wide flag, not from the item, so every row in one
        // adapter behaves the same.
        baseViewHolder.setVisible(R.id.tv_focus, cancelFocus);
        // is_wishlist drives the follow button: a followed post gets white text on a grey solid
        // background, otherwise red text on a red outline.
        if (item.is_wishlist()) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvFocus.setBackgroundResource(R.drawable.btn_grey_radius_solid);

        } else {
            tvFocus.setText("+关注");
            tvFocus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            tvFocus.setBackgroundResource(R.drawable.btn_radius_red_stroke);
        }

        // The expanded or collapsed state lives only in the views' visibility, not in GoodsMode, so
        // every bind starts collapsed.
        final TextView tvClick = (TextView) baseViewHolder.getView(R.id.tv_click);
        final TextView tvShort = (TextView) baseViewHolder.getView(R.id.tv_goods_content_short);
        final TextView tvLong = (TextView) baseViewHolder.getView(R.id.tv_goods_content_long);
        tvShort.setVisibility(View.VISIBLE);
        tvLong.setVisibility(View.GONE);
        tvClick.setText("展开");
        // The click decides by reading tvShort's current visibility, so the two text views always
        // stay in opposite states and the label follows them.
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvShort.getVisibility() == View.VISIBLE) {
                    tvShort.setVisibility(View.GONE);
                    tvLong.setVisibility(View.VISIBLE);
                    tvClick.setText("收起");
                } else {
                    tvShort.setVisibility(View.VISIBLE);
                    tvLong.setVisibility(View.GONE);
                    tvClick.setText("展开");
                }
            }
        });
    }
}
