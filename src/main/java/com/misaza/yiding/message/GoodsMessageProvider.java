/*
 * Draws GoodsMessage items in a conversation and decides where a tap leads. The IM kit calls
 * newView to inflate a row and cache its child views in a ViewHolder kept as the view's tag. It
 * then calls bindView for each message to fill the image, price and name, and to show the commit
 * button only on messages this device did not send. onItemClick opens the product detail by the
 * message id for sent messages, or order creation for the conversation's target user for received
 * ones. getContentSummary returns one fixed text.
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
import com.misaza.yiding.ui.activity.CreatOrderActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * ProviderTag ties this provider to GoodsMessage content, so the kit uses it for every message of
 * that type.
 */
@ProviderTag(messageContent = GoodsMessage.class)
public class GoodsMessageProvider extends IContainerItemProvider.MessageProvider<GoodsMessage>{
    private Context context;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Keeps the latest context.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_detail, null);
        ViewHolder holder = new ViewHolder();
        holder.tvGoodsName = view.findViewById(R.id.tv_title);
        holder.tvGoodsPrice = view.findViewById(R.id.tv_price);
        holder.ivGoods = view.findViewById(R.id.iv_goods);
        holder.root = view.findViewById(R.id.root);
        holder.tvCommit = view.findViewById(R.id.tv_commit);
        // bindView casts this tag back to ViewHolder instead of repeating the findViewById
        // lookups, so any row it binds must have been built here.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, GoodsMessage goodsMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) v.getTag();
        GlideUtil.getInstance().loadImage(v.getContext(), holder.ivGoods, goodsMessage.getImageUrl(),true);
        holder.tvGoodsPrice.setText(goodsMessage.getPrice());
        holder.tvGoodsName.setText(goodsMessage.getName());

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //发送方不显示下单按钮
        if(uiMessage.getMessageDirection()== Message.MessageDirection.SEND){
            // Both branches set the visibility, so a row view that is bound again for a message of
            // the other direction does not keep the old state.
            holder.tvCommit.setVisibility(View.GONE);
        }else {
            holder.tvCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Spannable getContentSummary(GoodsMessage goodsMessage) {
        // Same constant for every goods message, whatever its fields hold.
        return new SpannableString("商品定制消息");
    }

    class ViewHolder{
        TextView tvGoodsName,tvGoodsPrice,tvCommit;
        ImageView ivGoods;
        View root;
    }

    @Override
    public void onItemClick(View view, int position, GoodsMessage goodsMessage, UIMessage uiMessage) {

        // Direction picks the screen: a sent message opens the product detail with the message id,
        // a received one opens order creation with the conversation's target id as the user id.
        if(uiMessage.getMessageDirection() == Message.MessageDirection.SEND){
            Intent intent = new Intent(view.getContext(), GoodsDetailActivity.class);
            intent.putExtra(Const.INTENT_PRODUCT,goodsMessage.getId());
            IntentTool.startActivity(view.getContext(),intent);
        }else {
            Intent intent = new Intent(view.getContext(), CreatOrderActivity.class);
            intent.putExtra(Const.INTENT_USER_ID,uiMessage.getTargetId());
            IntentTool.startActivity(view.getContext(),intent);

        }




    }


}
