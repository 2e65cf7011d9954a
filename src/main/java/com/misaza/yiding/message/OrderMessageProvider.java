/*
 * Draws OrderMessage items in a conversation with the same row layout and holder pattern as the
 * goods provider, and decides where a tap leads. newView inflates the row and stores its child
 * views as the view's tag. bindView fills the image, price and name, and labels the commit button
 * by message direction. onItemClick opens the order detail in master mode for sent messages and
 * the pay-address screen for received ones, both keyed by the message id.
 */
package com.misaza.yiding.message;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.ui.activity.PayAddressActivity;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = OrderMessage.class)
public class OrderMessageProvider extends IContainerItemProvider.MessageProvider<OrderMessage>{
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // onItemClick's send branch builds its intent and starts the activity from this saved
        // context, not from the clicked view.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_detail, null);
        ViewHolder holder = new ViewHolder();
        holder.tvGoodsName = view.findViewById(R.id.tv_title);
        holder.tvGoodsPrice = view.findViewById(R.id.tv_price);
        holder.ivGoods = view.findViewById(R.id.iv_goods);
        holder.root = view.findViewById(R.id.root);
        holder.tvCommit = view.findViewById(R.id.tv_commit);
        // bindView reads this tag back as a ViewHolder, so rows it binds must come from here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, OrderMessage orderMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) v.getTag();
        GlideUtil.getInstance().loadImage(v.getContext(), holder.ivGoods, orderMessage.getImageUrl(),true);
        holder.tvGoodsPrice.setText(orderMessage.getPrice());
        holder.tvGoodsName.setText(orderMessage.getName());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //发送方不显示支付
        if(uiMessage.getMessageDirection()== Message.MessageDirection.SEND){
            // The label is set in both branches, so a row bound again for the other direction
            // never keeps the previous text.
            holder.tvCommit.setText("查看更多");
        }else {
            holder.tvCommit.setText("立即支付");
        }
    }

    @Override
    public Spannable getContentSummary(OrderMessage orderMessage) {
        // Same summary constant as goods messages use, so the two types read alike in a summary.
        return new SpannableString("商品定制消息");
    }

    class ViewHolder{
        TextView tvGoodsName,tvGoodsPrice,tvCommit;
        ImageView ivGoods;
        View root;
    }

    @Override
    public void onItemClick(View view, int position, OrderMessage orderMessage, UIMessage uiMessage) {

        // Sender side: order detail with INTENT_IS_MASTER set to true, using the context stored by
        // newView.
        if(uiMessage.getMessageDirection() == Message.MessageDirection.SEND){
            Intent intent = new Intent(context,OrderDetailsActivity.class);
            intent.putExtra(Const.INTENT_ORDER_ID,orderMessage.getId());
            intent.putExtra(Const.INTENT_IS_MASTER,true);
            IntentTool.startActivity(context,intent);
        }else {
            // Receiver side: the pay-address screen, given only the order id.
            Intent intent = new Intent(view.getContext(), PayAddressActivity.class);
            intent.putExtra(Const.INTENT_ORDER_ID,orderMessage.getId());
            IntentTool.startActivity(view.getContext(),intent);
        }




    }


}
