/*
 * Binds each review to a row with the reviewer's avatar, name, time, text and source, plus an
 * optional grid of photos that opens a full-screen viewer at the tapped photo. It also shows a
 * star rating scaled from the raw star value and an optional horizontal row of tags. Each optional
 * part is hidden when its data is missing, so recycled rows do not keep an earlier review's photos
 * or tags.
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
import com.hedgehog.ratingbar.RatingBar;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterReviewMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.widget.MultiImageView;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class MasterReviewAdapter extends BaseQuickAdapter<MasterReviewMode.ReviewBean, BaseViewHolder> {
    Activity ac;

    public MasterReviewAdapter(@LayoutRes int layoutResId, @Nullable List<MasterReviewMode.ReviewBean> data, Activity activity) {
        super(layoutResId, data);
        ac = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MasterReviewMode.ReviewBean item) {
        MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImagView);
        // Null and empty photo lists are both treated as having no photos.
        if (item.getImage() != null && item.getImage().size() > 0) {
            multiImageView.setList(item.getImage());
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The photo list is cast to ArrayList, so this click relies on getImage
                    // returning an ArrayList instance.
                    UiHelper.showBitPicPopu(ac, (ArrayList<String>) item.getImage(), position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rb_review);
        // Visibility is set before parsing, so the bar stays shown even if parsing fails. A
        // non-numeric or null star shows no stars.
        try {
            ratingBar.setVisibility(View.VISIBLE);
            // The raw value is divided by 20 with integer division, so "100" gives 5 stars, "80"
            // gives 4, and "90" also gives 4.
            ratingBar.setStar(Integer.parseInt(item.getStar()) / 20);
        } catch (Exception e) {
            ratingBar.setStar(0);
        }
        if (item.getTag() == null||item.getTag().size()==0) {
            helper.setVisible(R.id.rl_tag, false);
            helper.setVisible(R.id.rv_tag, false);
        }else {
            helper.setVisible(R.id.rl_tag, true);
            helper.setVisible(R.id.rv_tag, true);
            RecyclerView rvTag = (RecyclerView) helper.getView(R.id.rv_tag);
            UiHelper.setHorizontalRecyclerView(rvTag,mContext);
            // A new tag adapter and layout manager are created on every bind.
            RecyclerTagAdapter tagAdapter = new RecyclerTagAdapter(R.layout.item_tag,item.getTag());
            rvTag.setAdapter(tagAdapter);

        }
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.civ_head), item.getAvatar(), true);
        helper.setText(R.id.tv_name, item.getCustomer_name());
        helper.setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_details, item.getReview())
                .setText(R.id.tv_from, "来自:"+item.getFrom());
        // tv_review is hidden on every bind, whatever the review holds.
        helper.setVisible(R.id.tv_from,!TextUtils.isEmpty(item.getFrom()))
                .setVisible(R.id.tv_review,false);

    }
}
