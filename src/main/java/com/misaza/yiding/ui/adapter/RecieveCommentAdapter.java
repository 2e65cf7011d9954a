/*
 * Binds each CommentMode review row. It shows the reviewer's avatar, name, time and text, a star
 * rating, and an optional grid of review images that opens an enlarged popup at the tapped
 * picture. A purchase line appears when the bought quantity is non-zero. The Activity from the
 * constructor is kept only to host that popup.
 */
package com.misaza.yiding.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CommentMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.widget.MultiImageView;
import com.misaza.yiding.util.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RecieveCommentAdapter extends BaseQuickAdapter<CommentMode, BaseViewHolder> {

    private Activity activity;

    public RecieveCommentAdapter(@LayoutRes int layoutResId, @Nullable List<CommentMode> data, Activity ac) {
        super(layoutResId, data);
        activity = ac;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentMode item) {
        List<String> photos = new ArrayList<>();

        int position = helper.getAdapterPosition();
        MultiImageView multiImageView = helper.getView(R.id.multiImagView);

        // A null or empty image list hides the grid with GONE, so a recycled row does not keep
        // older pictures.
        if (item.getReview_image() != null && item.getReview_image().size() > 0) {
            multiImageView.setList(item.getReview_image());
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    UiHelper.showBitPicPopu(activity, (ArrayList<String>) item.getReview_image(), position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        // getProduct_data must not return null here. With quantity 2 and product name X, the line
        // reads 购买了2件(X).
        if (item.getProduct_data().getQty() != 0) {

            helper.setVisible(R.id.tv_buy_content,true);
            helper.setText(R.id.tv_buy_content, "购买了" + item.getProduct_data().getQty() + "件(" + item.getProduct_data().getProduct_name() + ")");
        } else {
            helper.setVisible(R.id.tv_buy_content,false);
        }


        // The rating bar is shown on every row and the plain review text is hidden.
        helper.setVisible(R.id.rb_review,true);
        helper.setVisible(R.id.tv_review,false);

        RatingBar rbReview = helper.getView(R.id.rb_review);
        // The star value is cast to int, so a fractional rating such as 4.5 shows as 4.
        rbReview.setStar((int) item.getStar());

        CircleImageView civHead = helper.getView(R.id.civ_head);
        GlideUtil.getInstance().loadImage(mContext, civHead, item.getAvatar(), true);
        helper.setText(R.id.tv_name, "" + item.getCustomer_name())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_details, item.getDetail());
    }
}
