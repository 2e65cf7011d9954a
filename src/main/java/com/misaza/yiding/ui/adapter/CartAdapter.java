/*
 * Shows cart items in a BaseAdapter backed by the caller's list, with a check toggle on each row
 * and an edit mode switched by showDelete. In normal mode a row shows the name, price, options and
 * quantity. In edit mode these give way to a delete button and a quantity editor. Row actions
 * change the shared CartMode.ItemsBean objects directly and announce changes over the default
 * EventBus, as DeleteCartEvent and CheckCartEvent. A check also refreshes the outer
 * CartRecyclerHeaderAdapter.
 */
package com.misaza.yiding.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.CheckCartEvent;
import com.misaza.yiding.bean.event.DeleteCartEvent;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.util.GlideUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CartAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself, not a copy; the delete listener removes entries from it.
     */
    ArrayList<CartMode.ItemsBean> list;
    Context ct;
    LayoutInflater inflater;
    private boolean isShowDelete = false;//是否显示删除

    /**
     * Outer adapter that is refreshed whenever a row's check state changes.
     */
    CartRecyclerHeaderAdapter cartRecyclerHeaderAdapter;

    public CartAdapter(ArrayList<CartMode.ItemsBean> datas, Context ct, CartRecyclerHeaderAdapter cartRecyclerHeaderAdapter) {
        this.list = datas;
        this.ct = ct;
        inflater = LayoutInflater.from(ct);
        this.cartRecyclerHeaderAdapter = cartRecyclerHeaderAdapter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are recycled: a row is inflated and bound only when convertView is null, and its
        // holder rides in the view tag. Every setter below must run on each call so that recycled
        // rows show current data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_cart, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CartMode.ItemsBean data = list.get(position);

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is built before removal, so it carries the removed row's position and
                // item id. This adapter is not notified here.
                DeleteCartEvent deleteCartEvent = new DeleteCartEvent(position,true,data.getItem_id());
                list.remove(position);
                EventBus.getDefault().post(deleteCartEvent);
            }
        });

        if (isShowDelete){
            holder.tv_delete.setVisibility(View.VISIBLE);
            holder.rl_edit_num.setVisibility(View.VISIBLE);
            holder.tv_goods_price.setVisibility(View.GONE);
            holder.tv_goods_name.setVisibility(View.GONE);
            holder.tv_goods_des.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.GONE);
        }else {
            holder.tv_delete.setVisibility(View.GONE);
            holder.rl_edit_num.setVisibility(View.GONE);
            holder.tv_goods_price.setVisibility(View.VISIBLE);
            holder.tv_goods_name.setVisibility(View.VISIBLE);
            holder.tv_goods_des.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);
        }

        holder.rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped on the shared bean, so whoever holds the list sees the new
                // state once CheckCartEvent is posted.
                data.item_checked=!data.item_checked;
                cartRecyclerHeaderAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CheckCartEvent());
            }
        });




        String opt="";
        // Each option becomes "label: value" on its own line with no trailing newline; for
        // example, two options give "Color: Red\nSize: L".
        if(data.getOptions()!=null&&data.getOptions().size()!=0){

            for(int i=0;i<data.getOptions().size();i++){
                CartMode.Options options=data.getOptions().get(i);
                if(i!=data.getOptions().size()-1){
                    opt=opt+options.getLabel()+": "+options.getValue()+"\n";
                }else{
                    opt=opt+options.getLabel()+": "+options.getValue();
                }

            }
        }
        // Set on every bind, so a recycled row never keeps another item's options.
        holder.tv_goods_des.setText(opt);


        if (data.item_checked) {
            holder.iv_check.setImageResource(R.mipmap.ic_checked);
        } else {
            holder.iv_check.setImageResource(R.mipmap.ic_uncheck);
        }

        final TextView tv_num_edit=holder.tv_num_edit;
        holder.tv_num_edit.setText(""+data.getQty());
        holder.tv_num.setText("x  "+data.getQty());

        // Quantity never drops below 1, so a tap at qty 1 does nothing. Only the editor text and
        // the bean change; the count in tv_num updates on the next bind.
        holder.tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(data.getQty()>1){
                    tv_num_edit.setText(""+(list.get(position).getQty()-1));
                    data.setQty(list.get(position).getQty()-1);
                }
            }
        });
        holder.tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity is capped at inventory: for example, qty 3 with inventory 3 shows a
                // toast instead of rising to 4.
                if(data.getQty()>=data.getInventory()){
                    Toast.makeText(ct,data.getName()+"库存不足",Toast.LENGTH_SHORT).show();
                }else{
                    tv_num_edit.setText(""+(list.get(position).getQty()+1));
                    data.setQty(list.get(position).getQty()+1);
                }

            }
        });

        GlideUtil.getInstance().loadImage(ct, holder.iv_goods_pic, data.getItem_image(), true);



        holder.tv_goods_name.setText(data.getName());
        holder.tv_goods_price.setText("￥" + data.getPrice());
        return convertView;
    }

    /**
     * Flips between normal and edit mode, redraws every row and returns the new mode, where true
     * means delete buttons are shown.
     */
    public boolean showDelete(){
        isShowDelete = !isShowDelete;
        notifyDataSetChanged();
        return isShowDelete;
    }

    /**
     * The fields stay package-visible so the matching view-binding class can assign and clear them
     * by id.
     */
    class ViewHolder {
        @BindView(R.id.rl_check)
        View rl_check;
        @BindView(R.id.iv_check)
        ImageView iv_check;
        @BindView(R.id.iv_goods_pic)
        ImageView iv_goods_pic;
        @BindView(R.id.tv_goods_des)
        TextView tv_goods_des;
        @BindView(R.id.tv_goods_name)
        TextView tv_goods_name;
        @BindView(R.id.tv_goods_price)
        TextView tv_goods_price;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.rl_edit_num)
        View rl_edit_num;
        @BindView(R.id.tv_reduce)
        TextView tv_reduce;
        @BindView(R.id.tv_plus)
        TextView tv_plus;
        @BindView(R.id.tv_num_edit)
        TextView tv_num_edit;
        @BindView(R.id.tv_num)
        TextView tv_num;
    }
}
