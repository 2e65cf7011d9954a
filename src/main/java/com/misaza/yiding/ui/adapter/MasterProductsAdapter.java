/*
 * Renders product cards using the same view ids as HomeAdapter. It hides the rl_avatar block,
 * titles each card with the product's name, and chooses a badge icon from the product's type text.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

public class MasterProductsAdapter extends BaseQuickAdapter<ProductMode, BaseViewHolder> {
    public MasterProductsAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<ProductMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMode item) {
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.iv_photo), item.image, true);
        // The avatar image is still loaded, even though its container is hidden in the chain
        // below.
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.avatar_master), item.logo_pic, true);
        // tv_title is written twice; the later name value is what stays, replacing ds_name.
        helper.setText(R.id.tv_title, item.ds_name)
                .setVisible(R.id.rl_avatar,false)
                .setText(R.id.tv_description, item.short_description)
                .setText(R.id.tv_master_name, item.ds_name)
                .setText(R.id.tv_title, item.name);
        // The type texts are compared exactly, so any other value, including one with extra
        // spaces, hides the badge.
        if (item.type.equals("可定制产品")) {
            helper.getView(R.id.sl).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_ding);
        } else if (item.type.equals("有现货")) {
            helper.getView(R.id.sl).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_gou);
        } else {
            helper.getView(R.id.sl).setVisibility(View.INVISIBLE);
        }

    }
}
