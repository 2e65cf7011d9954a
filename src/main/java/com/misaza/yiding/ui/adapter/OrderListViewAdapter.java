/*
 * Binds cart items to list rows showing image, name, option text, price and quantity. getView
 * inflates a row only when no recycled one is given and keeps the row's looked-up views in a
 * ViewHolder stored as its tag. It then rewrites every field from the item at that position.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

/**
 * 确认订单中一个卖家的商品列表（购物车商品）：图片、名称、规格、价格、数量
 */
public class OrderListViewAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0, so getView is never called for a row.
     */
    ArrayList<CartMode.ItemsBean> list;
    Context ct;

    public OrderListViewAdapter(Context ct, ArrayList<CartMode.ItemsBean> list) {
        this.ct = ct;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On a row's first use its five views are found once and stored in the tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(ct).inflate(R.layout.item_order_lv_item, null);
            holder = new ViewHolder();
            holder.ivGoodsPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvGoodsDes = (TextView) convertView.findViewById(R.id.tv_goods_des);
            holder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tvQty = (TextView) convertView.findViewById(R.id.tv_qty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CartMode.ItemsBean item = list.get(position);
        // 规格按 "名称: 值" 分行
        String opt = "";
        if (item.getOptions() != null) {
            for (int i = 0; i < item.getOptions().size(); i++) {
                CartMode.Options options = item.getOptions().get(i);
                // Options [Color: Red, Size: L] give "Color: Red\nSize: L"; no options give "",
                // which also clears text left by a recycled row.
                opt += (i == 0 ? "" : "\n") + options.getLabel() + ": " + options.getValue();
            }
        }
        holder.tvGoodsDes.setText(opt);
        holder.tvGoodsName.setText(item.getName());
        // The price is shown as the item returns it after the ￥ sign, with no rounding here; a qty
        // of 2 below shows "x 2".
        holder.tvGoodsPrice.setText("￥" + item.getPrice());
        holder.tvQty.setText("x " + item.getQty());
        // The image is reloaded on every bind, so a recycled row's picture is replaced by this
        // item's.
        GlideUtil.getInstance().loadImage(ct, holder.ivGoodsPic, item.getItem_image(), true);
        return convertView;
    }

    class ViewHolder {
        ImageView ivGoodsPic;
        TextView tvGoodsName;
        TextView tvGoodsDes;
        TextView tvGoodsPrice;
        TextView tvQty;
    }
}
