/*
 * Binds a favourites list. Each CollectListBean supplies a ProductMode for the image, title and
 * short description, plus the maker's logo and name. A badge area shows one of two icons depending
 * on the product's type text and is hidden for any other type.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CollectListBean;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

public class CollectionAdapter extends BaseQuickAdapter<CollectListBean, BaseViewHolder> {

    public CollectionAdapter(@LayoutRes int layoutResId, @Nullable
            ArrayList<CollectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListBean item) {
        // getProduct() and mode.type must be non-null here, since fields are read from mode and
        // equals is called on type directly.
        ProductMode mode = item.getProduct();
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.iv_photo), mode.image, true);
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.avatar_master), item.getDs_logo_pic(), true);
        helper.setText(R.id.tv_description, mode.short_description).
                setText(R.id.tv_master_name, item.getDs_name()).
                setText(R.id.tv_title, mode.name);


        if (mode.type.equals("可定制产品")) {
            helper.getView(R.id.sl).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_ding);
        } else if (mode.type.equals("有现货")) {
            helper.getView(R.id.sl).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_gou);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so rows keep the same layout
            // whatever the type.
            helper.getView(R.id.sl).setVisibility(View.INVISIBLE);
        }
    }
}
