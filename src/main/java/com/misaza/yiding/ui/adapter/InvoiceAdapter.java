/*
 * Shows a single-choice list of invoice options. The row whose position equals the stored index
 * shows a checked icon, and every other row shows an unchecked one.
 */
package com.misaza.yiding.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;

import java.util.List;

public class InvoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is checked before any choice is made.
     */
    private int index=0;
    public InvoiceAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_invoice,item);
        ImageView iv_invoice = (ImageView) helper.getView(R.id.iv_invoice);
        if(helper.getAdapterPosition()==index){
            iv_invoice.setImageResource(R.mipmap.ic_checked);
        }else {
            iv_invoice.setImageResource(R.mipmap.ic_uncheck);
        }
    }
    /**
     * Rebinding every row clears the old check and draws the new one; an index outside the list
     * leaves all rows unchecked.
     */
    public void setChooseIndex(int index){
        this.index=index;
        notifyDataSetChanged();
    }
}
