/*
 * Binds each AddressMode in a shipping-address list to one row of a BaseQuickAdapter layout. Each
 * row shows the recipient, the phone and the joined street text, plus a default marker whose label
 * and check icon follow isIs_default. The set-default area and the edit and delete views are
 * registered as child click targets, so the owner's item-child click listener gets those taps
 * along with the row position.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;

import java.util.List;

/**
 * 收货地址列表
 */

public class AddressAdapter extends BaseQuickAdapter<AddressMode,BaseViewHolder> {
    public AddressAdapter(@LayoutRes int layoutResId, @Nullable List<AddressMode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressMode item) {
        String details="";
        // The street entries are joined with no separator; a null list leaves the address text empty.
        if(item.getStreet()!=null){
            details=TextUtils.join("",item.getStreet());
        }



        ImageView iv_default= (ImageView) helper.getView(R.id.iv_check);
        // Both branches set the label and the icon, so a recycled row never keeps another
        // address's default state.
        if(item.isIs_default()){
            helper.setText(R.id.tv_default,"默认地址");
            iv_default.setImageResource(R.mipmap.ic_checked);
        }else{
            helper.setText(R.id.tv_default,"设为默认");
            iv_default.setImageResource(R.mipmap.ic_uncheck);
        }

        helper.setText(R.id.tv_name,"收件人："+item.getFirstname())
                .setText(R.id.tv_phone,""+item.getTelephone())
                .setText(R.id.tv_details,"收件地址："+details)
                .addOnClickListener(R.id.ll_set_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete)
        ;
    }
}
