/*
 * Binds one row per seller group in a shopping cart. Each row holds a nested ListView filled by a
 * CartAdapter for that group's items, the seller name, a select-all toggle and an edit button. The
 * select-all icon comes from isCheckAll, which works out the flag on each bind and writes it back
 * into the CartMode. Tapping the toggle updates every item through setCheck, rebinds the whole
 * list and posts a CheckCartEvent on the default EventBus. Tapping an item opens the goods detail
 * screen for that product.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.CheckCartEvent;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.common.Const;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CartRecyclerHeaderAdapter extends BaseQuickAdapter<CartMode, BaseViewHolder> {
    Context ct;
    private ArrayList<CartMode> list;

    CartActivity cartActivity;

    public CartRecyclerHeaderAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<CartMode> data, Context ct, CartActivity cartActivity) {
        super(layoutResId, data);
        this.ct = ct;
        this.cartActivity = cartActivity;
        // Kept so the edit button can hand the whole cart, every seller group, to the presenter's
        // getMoneySum.
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartMode item) {
        ListView listView = (ListView) helper.getView(R.id.mhlv_cart);
        // A fresh CartAdapter is built on every bind from this group's items, and the edit button
        // below queries this same instance, so both stay tied to the row being bound.
        final CartAdapter cartAdapter = new CartAdapter(item.getItems(), ct, this);
        helper.setAdapter(R.id.mhlv_cart, cartAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(cartActivity, GoodsDetailActivity.class);
                // position indexes item.getItems() directly, which matches because the nested
                // adapter was built from that same list.
                it.putExtra(Const.INTENT_PRODUCT, "" + item.getItems().get(position).getProduct_id());
                cartActivity.startActivity(it);
            }
        });
        helper.setText(R.id.tv_ds_name, item.getSeller_name());

        TextView tv_edit = (TextView) helper.getView(R.id.tv_edit);


        ImageView iv_check = (ImageView) helper.getView(R.id.iv_check_all);
        // The group flag is recomputed from the items before the icon reads it, so the icon
        // reflects any item_checked changes made since the last bind.
        isCheckAll(item);
        if (item.isCheckAll()) {
            iv_check.setImageResource(R.mipmap.ic_checked);
        } else {
            iv_check.setImageResource(R.mipmap.ic_uncheck);
        }
        helper.getView(R.id.ll_check_item_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag stored by isCheckAll at bind time; for example, two items with
                // one unchecked give false, so the tap checks both.
                if (item.isCheckAll()) {
                    setCheck(item, false);
                } else {
                    setCheck(item, true);
                }
                // Rebinding every group refreshes the icons and nested lists with the new flags,
                // and the posted event lets other subscribers react to the changed selection.
                notifyDataSetChanged();
                EventBus.getDefault().post(new CheckCartEvent());

            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            // Context.getColor(int) exists only from API 23, hence the annotation.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // When showDelete() returns true the button takes the solid red style; otherwise
                // it takes the outlined style and the total is recomputed over the shared list.
                if (cartAdapter.showDelete()) {
                    tv_edit.setTextColor(ct.getColor(R.color.white));
                    tv_edit.setText("完成");
                    tv_edit.setBackgroundResource(R.drawable.btn_red_radius_solid);
                } else {
                    tv_edit.setTextColor(ct.getColor(R.color.red));
                    tv_edit.setText("编辑");
                    tv_edit.setBackgroundResource(R.drawable.btn_radius_red_stroke);
                    cartActivity.getPresenter().getMoneySum(list);
                }
            }
        });
    }

    /**
     * A null or empty item list counts as not all checked; otherwise the result is true only when
     * every item's item_checked is true. The result is stored with setCheckAll as well as
     * returned.
     */
    public boolean isCheckAll(CartMode item) {
        if (item.getItems() != null) {
            if (item.getItems().size() == 0) {
                item.setCheckAll(false);
                return false;
            }
            for (CartMode.ItemsBean mode : item.getItems()) {
                if (!mode.item_checked) {
                    item.setCheckAll(false);
                    return false;
                }
            }
        } else {
            item.setCheckAll(false);
            return false;
        }
        item.setCheckAll(true);
        return true;
    }

    /**
     * Sets the group flag and every item's flag to the same value; unlike isCheckAll, this expects
     * getItems() to be non-null.
     */
    public void setCheck(CartMode item, boolean isCheckAll) {
        item.setCheckAll(isCheckAll);
        for (int i = 0; i < item.getItems().size(); i++) {
            item.getItems().get(i).item_checked = isCheckAll;
        }
    }
}
