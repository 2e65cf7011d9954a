/*
 * Renders product cards in one of two modes chosen at construction. The normal mode titles each
 * card with the product name and shows the designer avatar. Search mode titles it with the item's
 * name and hides the avatar and the view with id view. In both modes a badge shows one of two
 * icons based on the product's type text, or stays in layout but hidden for any other type.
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

public class HomeAdapter extends BaseQuickAdapter<ProductMode, BaseViewHolder> {
    /**
     * Defaults to false, so the two-argument constructor gives the normal mode.
     */
    private boolean isSearch=false;
    public HomeAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<ProductMode> data) {
        super(layoutResId, data);
    }

    public HomeAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<ProductMode> data,boolean isSearch) {
        super(layoutResId, data);
        this.isSearch=isSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductMode item) {
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.iv_photo), item.image, true);
        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.avatar_master), item.logo_pic, true);
        // tv_title is written twice in this chain, and the later value, product_name, is what
        // stays.
        helper.setText(R.id.tv_title, item.ds_name)
                .setText(R.id.tv_description,item.short_description)
                .setText(R.id.tv_master_name,item.ds_name)
                .setText(R.id.tv_title,item.product_name);
        // Search mode overwrites the title with name, and the later setText calls here replace the
        // values set above.
        if(isSearch){
            helper.setText(R.id.tv_title,item.name)
                    .setText(R.id.tv_description,item.short_description)
                    .setText(R.id.tv_master_name,item.ds_name)
                    .setVisible(R.id.avatar_master,false)
                    .setVisible(R.id.view,false);
        }
        // Every branch sets the badge visibility, so a recycled row never keeps the badge state of
        // the item it showed before.
        if (item.type.equals("可定制产品")){
            helper.getView(R.id.sl).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_ding);
        }else if(item.type.equals("有现货")){
            helper.getView(R.id.sl).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_logo, R.mipmap.ic_gou);
        }else {
            helper.getView(R.id.sl).setVisibility(View.INVISIBLE);
        }

    }
}
