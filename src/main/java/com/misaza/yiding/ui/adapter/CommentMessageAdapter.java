/*
 * Shows comment and like notifications, one row per CommentMessageMode, with the sender's name,
 * avatar and time plus the goods text and image. Whether review_detail is empty decides both the
 * action label and whether the comment body is shown.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CommentMessageMode;
import com.misaza.yiding.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentMessageAdapter extends BaseQuickAdapter<CommentMessageMode, BaseViewHolder> {

    public CommentMessageAdapter(@LayoutRes int layoutResId, @Nullable List<CommentMessageMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMessageMode item) {
        // TextUtils.isEmpty treats null and empty alike, so a missing review detail is labelled as
        // a like and a non-empty one as a posted comment.
        helper.setText(R.id.tv_nickname, item.getName()).
                setText(R.id.tv_des, item.getHw_content()).
                setText(R.id.tv_time, item.getTime()).
                setText(R.id.tv_type, (TextUtils.isEmpty(item.getReview_detail()) ? "赞了好物" : "发表评论"));

        // Visibility is set on every bind because holders are recycled between like rows and
        // comment rows.
        helper.setVisible(R.id.tv_content, !TextUtils.isEmpty(item.getReview_detail()));
        helper.setText(R.id.tv_content, item.getReview_detail());
        CircleImageView ivHead = (CircleImageView) helper.getView(R.id.civ_head);
        GlideUtil.getInstance().loadImage(mContext, ivHead, item.getAvatar(), true);
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.iv_goods), item.getHw_image(), true);
    }
}
