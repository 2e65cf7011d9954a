/*
 * Binds after-sales records to rows, showing the counterpart's name, the total, the status and a
 * nested list of the record's items through AfterOrderListChildAdapter. The isMaster flag is fixed
 * at construction and picks the viewpoint. When it is true, the customer's name is shown and the
 * head image is hidden. When it is false, the seller's name and avatar are shown. The details
 * button is registered as a child click target for the owner's listener.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AfterSalesListMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AfterSalesOrderListAdapter extends BaseQuickAdapter<AfterSalesListMode,BaseViewHolder> {
    public AfterSalesOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<AfterSalesListMode> data) {
        super(layoutResId, data);
    }

    private boolean isMaster=false;//判断是 卖家还是买家

    public AfterSalesOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<AfterSalesListMode> data, boolean isMaster) {
        super(layoutResId, data);
        this.isMaster=isMaster;
    }

    @Override
    protected void convert(BaseViewHolder helper, AfterSalesListMode item) {
        helper.addOnClickListener(R.id.tv_find_details);
        // A new child adapter is built on every bind, wrapping the record's items list cast to a
        // raw ArrayList.
        helper.setAdapter(R.id.hlv_after_sales,new AfterOrderListChildAdapter(mContext, (ArrayList) item.getItems()));
        helper.setText(R.id.tv_name,isMaster?item.getCustomer().getCustomer_name():item.getSeller().getSeller_name())
                .setText(R.id.tv_money,"￥"+item.getTotal())
                .setText(R.id.tv_status,item.getStatus())
        ;
        ImageView view = (ImageView) helper.getView(R.id.iv_goods);

        if(!isMaster){
            GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.civ_head),item.getSeller().getAvatar(),true);

        }else{
            helper.setVisible(R.id.civ_head,false);
        }
    }
}
