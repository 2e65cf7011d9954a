/*
 * Binds each review record to a row: reviewer name, praise count, text and time as text, a solid
 * or outline praise icon depending on whether the review is marked as praised, and the avatar
 * loaded through GlideUtil. Taps on the praise area are forwarded to the item-child click listener
 * registered on the adapter.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ReviewMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.List;

public class GoodsReviewAdapter extends BaseQuickAdapter<ReviewMode, BaseViewHolder> {
    public GoodsReviewAdapter(@LayoutRes int layoutResId, @Nullable List<ReviewMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewMode item) {

        // Prefixing the praise count with an empty string turns it into text, so the int overload
        // of setText does not read it as a string resource id.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_agree,""+item.getPraise_num())
                .setText(R.id.tv_content,item.getDetail())
                .setText(R.id.tv_time,item.getTime());
        ImageView ivSupport = (ImageView) helper.getView(R.id.iv_agree);
        if(item.isIs_praised()){
            ivSupport.setImageResource(R.mipmap.ic_support_solid);
        }else {
            ivSupport.setImageResource(R.mipmap.ic_support);
        }
        helper.addOnClickListener(R.id.ll_agree);
        ImageView header = (ImageView) helper.getView(R.id.civ_head);
        GlideUtil.getInstance().loadImage(mContext,header,item.getAvatar(),true);

    }
}
