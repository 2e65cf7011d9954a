/*
 * Renders order rows for both buyer and seller views. Each bind fills a nested
 * OrderListChildAdapter, from the per-seller groups when the order has sellers or from its flat
 * items otherwise. It then maps the status code to which of two action buttons show, what they
 * say, and which Const action is stored in each button's tag. Taps on both buttons and on the
 * click area go to the owner's item-child click listener, which can read that tag. isMaster
 * switches texts and actions to the seller's side.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;

import java.util.ArrayList;
import java.util.List;

public class AllOrderListAdapter extends BaseQuickAdapter<OrderListMode,BaseViewHolder> {
    public AllOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListMode> data) {
        super(layoutResId, data);
    }

    private boolean isMaster=false;//判断是 卖家还是买家

    public AllOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListMode> data, boolean isMaster) {
        super(layoutResId, data);
        this.isMaster=isMaster;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListMode item) {
        // A non-null sellers list marks an order split across several sellers. The child adapter
        // then gets true as its third argument, and the single-seller header ll_ds is hidden.
        if(item.getSellers()!=null){
            //多商家订单
            OrderListChildAdapter adapter = new OrderListChildAdapter(mContext, (ArrayList) item.getSellers(),true);
            helper.setAdapter(R.id.hlv_order,adapter);
            helper.setVisible(R.id.ll_ds,false);
            // The count sums items over every seller group: for example, groups of 2 and 3 items
            // give 5.
            helper.setText(R.id.tv_sum_qty,"共"+getMutiMasterNum(item.getSellers())+"件作品");

        }else{
            OrderListChildAdapter adapter = new OrderListChildAdapter(mContext, (ArrayList) item.getItems());
            helper.setAdapter(R.id.hlv_order, adapter);
            helper.setVisible(R.id.ll_ds,true);
            helper.setText(R.id.tv_sum_qty,"共"+(item.getItems()==null?0:item.getItems().size())+"件作品");

        }
        // The nested list is made unclickable, unpressed and disabled on every bind, so it takes
        // no presses itself.
        helper.getView(R.id.hlv_order).setClickable(false);
        helper.getView(R.id.hlv_order).setPressed(false);
        helper.getView(R.id.hlv_order).setEnabled(false);

        // The code string selects the buttons. Every listed case sets the visibility of both
        // buttons, and the tags carry the action the click handler should run.
        switch (item.getOrder_status_code()){
            // For an unpaid order, the second button is first made visible and then hidden again
            // for the seller by the last setVisible in the chain, because the last call wins. The
            // seller therefore sees only ORDER_ACTION_CONVASATION.
            case "pending":
            case "pending_child":
                //待付款
                helper.setVisible(R.id.tv_button_first,true)
                        .setVisible(R.id.tv_button_second,true)
                        .setTag(R.id.tv_button_first, isMaster?Const.ORDER_ACTION_CONVASATION:Const.ORDER_ACTION_CANCEL)
                        .setText(R.id.tv_button_first, isMaster?"与买家沟通":"取消")
                        .setTag(R.id.tv_button_second, Const.ORDER_ACTION_PAY)
                        .setText(R.id.tv_button_second, "立即支付")

                        .setVisible(R.id.tv_button_second,!isMaster)
                ;
                break;
            // Waiting to ship: only the first button shows, tagged ORDER_ACTION_PROCCESS_IMEDITELY
            // for the seller or ORDER_ACTION_PROCCESSIONS for the buyer.
            case "processing":
                //待发货
                helper.setVisible(R.id.tv_button_first,true)
                        .setVisible(R.id.tv_button_second,false)
                        .setTag(R.id.tv_button_first,isMaster?Const.ORDER_ACTION_PROCCESS_IMEDITELY:Const.ORDER_ACTION_PROCCESSIONS)
                        .setText(R.id.tv_button_first,isMaster?"立即发货":"提醒发货");
                ;
                break;
            // Waiting for receipt: only the second button shows, tagged
            // ORDER_ACTION_NOTICE_RECIEVE for the seller or ORDER_ACTION_RECIEVE for the buyer.
            case "pending_receive":
                //待收货
                helper.setVisible(R.id.tv_button_first,false)
                        .setVisible(R.id.tv_button_second,true)
                        .setTag(R.id.tv_button_second,isMaster?Const.ORDER_ACTION_NOTICE_RECIEVE:Const.ORDER_ACTION_RECIEVE)
                        .setText(R.id.tv_button_second,isMaster?"提醒买家收货":"确认收货")

                ;
                break;
            // As with pending, the review button is hidden again for the seller at the end of the
            // chain. The buyer gets ORDER_ACTION_APPLY_BACK and ORDER_ACTION_REVIEW.
            case "pending_review":
                //待评论
                helper.setVisible(R.id.tv_button_first,true)
                        .setVisible(R.id.tv_button_second,true)
                        .setTag(R.id.tv_button_first, isMaster?Const.ORDER_ACTION_CONVASATION:Const.ORDER_ACTION_APPLY_BACK)
                        .setText(R.id.tv_button_first, isMaster?"询问买家感受":"申请售后")

                        .setTag(R.id.tv_button_second, Const.ORDER_ACTION_REVIEW)
                        .setText(R.id.tv_button_second, "评价")

                        .setVisible(R.id.tv_button_second,!isMaster)

                ;
                break;
            // No action buttons show while after-sales review is pending, and none show for
            // complete orders below.
            case "pending_rma":
                //待售后审核
                helper.setVisible(R.id.tv_button_first,false)
                        .setVisible(R.id.tv_button_second,false);
                break;
            // Cancelled orders offer only ORDER_ACTION_DELETE, on both sides.
            case "canceled":
                //待删除
                helper.setVisible(R.id.tv_button_first,true)
                        .setVisible(R.id.tv_button_second,false)
                        .setTag(R.id.tv_button_first, Const.ORDER_ACTION_DELETE)
                        .setText(R.id.tv_button_first, "删除");

                break;
            case "complete":
                //已完成
                helper.setVisible(R.id.tv_button_first,false)
                        .setVisible(R.id.tv_button_second,false);

                break;



        }

        helper.setText(R.id.tv_status,item.getOrder_status_label())
                .setText(R.id.tv_ds_name,item.getSeller_name())
                .setText(R.id.tv_shipping,"(包含运费￥"+UiHelper.getPriceOfPointtwo(item.getShipping_amount())+")")
                .setText(R.id.tv_sum_price,"￥"+UiHelper.getPriceOfPointtwo(item.getOrder_total()))
                .addOnClickListener(R.id.tv_button_first)
                .addOnClickListener(R.id.click)
                .addOnClickListener(R.id.tv_button_second)
        ;


        GlideUtil.getInstance().loadImage(mContext, (ImageView) helper.getView(R.id.civ_ds_head),item.getSeller_logo(),true);

    }
    /**
     * Counts items by walking each seller's items list, so every seller's getItems must be
     * non-null. An empty sellers list gives 0.
     */
    private int getMutiMasterNum(List<OrderListMode.SellersBean>list){
        int num=0;
        for (OrderListMode.SellersBean seller:list){
            for (OrderListMode.ItemsBean item:seller.getItems()){
                num++;
            }
        }
        return num;
    }
}
