/*
 * A ListView adapter that runs in one of two modes, fixed at construction. In item mode it shows
 * ItemsBean rows, each with a picture, name, option lines, formatted price and quantity. In seller
 * mode it shows SellersBean rows, each with a logo and name, and fills the row's nested
 * MaxHeightListView with a new item-mode instance of itself. Tapping a nested item opens
 * GoodsDetailActivity with that product's id. Both modes inflate the same row layout and only
 * switch which blocks are visible.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.widget.MaxHeightListView;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OrderListChildAdapter extends BaseAdapter {

    /**
     * Rows for item mode. Each constructor sets only one of list and mutiList.
     */
    ArrayList<OrderListMode.ItemsBean> list;
    ArrayList<OrderListMode.SellersBean> mutiList;

    private boolean mutiMaster = false;
    /**
     * When false, the nested item list is disabled, so taps on items in seller mode are not
     * delivered.
     */
    private boolean clickAble = false;

    Context ct;

    public OrderListChildAdapter(Context ct, ArrayList<OrderListMode.ItemsBean> list) {
        this.list = list;
        this.ct = ct;
    }

    /**
     * Seller-mode constructor that leaves the nested list not clickable. OrderDetailsMutiAdapter
     * uses it with a single seller and true.
     */
    public OrderListChildAdapter(Context ct, ArrayList<OrderListMode.SellersBean> list, boolean mutiMaster) {
        this.mutiList = list;
        this.ct = ct;
        this.mutiMaster = mutiMaster;
    }

    public OrderListChildAdapter(Context ct, ArrayList<OrderListMode.SellersBean> list, boolean mutiMaster, boolean clickAble) {
        this.mutiList = list;
        this.ct = ct;
        this.mutiMaster = mutiMaster;
        this.clickAble = clickAble;
    }

    @Override
    public int getCount() {
        // Counts the list of the current mode. A null list gives zero rows instead of an
        // exception.
        int count = 0;
        if (mutiMaster) {
            if (mutiList != null)
                count = mutiList.size();
        } else {
            if (list != null)
                count = list.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so getItem yields an Integer and not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views are reused. A holder is bound only when a row is first inflated, and recycled
        // rows get it back from the tag, so every text and visibility below must be set again on
        // each call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(ct).inflate(R.layout.item_order_lv_item, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mutiMaster) {
            holder.lvChildrenOrder.setVisibility(View.VISIBLE);
            holder.llOrderDs.setVisibility(View.VISIBLE);
            final OrderListMode.SellersBean sellersBean = mutiList.get(position);
            // A fresh item-mode adapter for this seller's items is built on every getView call.
            OrderListChildAdapter orderListChildAdapter = new OrderListChildAdapter(ct, sellersBean.getItems());
            holder.lvChildrenOrder.setAdapter(orderListChildAdapter);
            holder.lvChildrenOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent it=new Intent(ct,GoodsDetailActivity.class);
                    // Index i is looked up in the same items list the nested adapter shows, so it
                    // maps to the tapped item.
                    it.putExtra(Const.INTENT_PRODUCT,sellersBean.getItems().get(i).getId());
                    IntentTool.startActivity(ct,it);
                }
            });
            holder.lvChildrenOrder.setClickable(clickAble);
            holder.lvChildrenOrder.setPressed(clickAble);
            holder.lvChildrenOrder.setEnabled(clickAble);
            GlideUtil.getInstance().loadImage(ct, holder.circleImageView, sellersBean.getSeller_logo(), true);
            holder.tv_ds_name.setText(sellersBean.getSeller_name());

            holder.llSingleMaster.setVisibility(View.GONE);

        } else {

            OrderListMode.ItemsBean itemsBean = list.get(position);
            // Each option becomes one "label: value" line, with newlines between lines and none
            // after the last. For example, Color/Red and Size/M give "Color: Red\nSize: M".
            if (itemsBean.getOptions() != null && itemsBean.getOptions().size() != 0) {
                String opt = "";
                for (int i = 0; i < itemsBean.getOptions().size(); i++) {
                    OrderListMode.Options options = itemsBean.getOptions().get(i);
                    if (i != itemsBean.getOptions().size() - 1) {
                        opt += options.getLabel() + ": " + options.getValue() + "\n";
                    } else {
                        opt += options.getLabel() + ": " + options.getValue();
                    }
                }
                holder.tvGoodsDes.setText(opt);
            } else {
                // recycled rows must not keep the options of a previous item
                holder.tvGoodsDes.setText("");
            }

            holder.tvGoodsName.setText(itemsBean.getName());
            GlideUtil.getInstance().loadImage(ct, holder.ivGoodsPic, itemsBean.getImage(), true);
            holder.tvGoodsPrice.setText("￥" + UiHelper.getPriceOfPointtwo(itemsBean.getPrice()));
            holder.tvQty.setText("x " + itemsBean.getQty());

            // Item mode hides the seller header and nested list and shows the single-item block,
            // the reverse of the seller branch.
            holder.lvChildrenOrder.setVisibility(View.GONE);
            holder.llOrderDs.setVisibility(View.GONE);
            holder.llSingleMaster.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Filled by ButterKnife.bind from the ids in the annotations. Every id must exist in
     * item_order_lv_item, or binding throws.
     */
    class ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.iv_goods_pic)
        ImageView ivGoodsPic;
        @BindView(R.id.tv_goods_des)
        TextView tvGoodsDes;
        @BindView(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @BindView(R.id.tv_qty)
        TextView tvQty;

        @BindView(R.id.ll_order_ds)
        View llOrderDs;
        @BindView(R.id.civ_ds_head)
        CircleImageView circleImageView;
        @BindView(R.id.tv_ds_name)
        TextView tv_ds_name;
        @BindView(R.id.lv_children_order)
        MaxHeightListView lvChildrenOrder;
        @BindView(R.id.ll_single_master)
        View llSingleMaster;

    }
}
