/*
 * Shows an order confirmation sheet with a total, a shipping fee and two payment choices, and
 * leaves the payment itself to the caller. Tapping the rl_alipay or rl_wechat row swaps the two
 * check icons and reports a method code through CheckPaymethodListener, while the tv_pay button
 * runs the onPay listener given to the constructor. setOrderSubPrice and setShippingPrice fill the
 * two amounts after construction. showPopupWindow centres the popup, and a tap on popu_bg closes
 * it.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misaza.yiding.R;

import java.util.ArrayList;

public class CommitOrderPopuwindow extends PopupWindow {


    ArrayList<String> list;
    int num = 1;
    // 布局
    View conentView;
    //弹窗之外的背景
    View clickPopuBg;

    private ImageView iv_check_alipay, iv_check_wechat;
    private View rl_alipay, rl_wechatpay;
    private TextView tv_sum,tv_shipping;

    /**
     * checkPaymethodListener must be non-null, because both payment rows call it directly; onPay
     * is attached to tv_pay unchanged.
     */
    public CommitOrderPopuwindow(final Activity context, View.OnClickListener onPay, CheckPaymethodListener checkPaymethodListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_commit_order, null);
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_check_alipay = (ImageView) conentView.findViewById(R.id.iv_check_alipay);
        iv_check_wechat = (ImageView) conentView.findViewById(R.id.iv_check_wechat);
        rl_alipay = conentView.findViewById(R.id.rl_alipay);
        tv_sum = (TextView) conentView.findViewById(R.id.tv_sum);
        tv_shipping = (TextView) conentView.findViewById(R.id.tv_shipping);
        rl_wechatpay = conentView.findViewById(R.id.rl_wechat);
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup keeps no field for the selected method, only the icons, so the caller
                // must store the code it receives to know which method was picked.
                iv_check_alipay.setImageResource(R.mipmap.ic_checked);
                iv_check_wechat.setImageResource(R.mipmap.ic_uncheck);
                // 100 is this row's code and 200 is the rl_wechat row's code; these are the only
                // two values onChecked receives.
                checkPaymethodListener.onChecked(100);
            }
        });
        rl_wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_check_alipay.setImageResource(R.mipmap.ic_uncheck);
                iv_check_wechat.setImageResource(R.mipmap.ic_checked);
                checkPaymethodListener.onChecked(200);
            }
        });
        TextView tv_pay = (TextView) conentView.findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(onPay);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // Set after update(), so the animation style takes effect the next time the popup is
        // shown.
        this.setAnimationStyle(R.style.Anim_popu);
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void setOrderSubPrice(String price) {
        //总价格
        tv_sum.setText(price);
    }
    public void setShippingPrice(String price) {
        //运费
        tv_shipping.setText(price);
    }

    /**
     * paymethode is 100 after a tap on the rl_alipay row or 200 after a tap on the rl_wechat row.
     */
    public interface CheckPaymethodListener {
        void onChecked(int paymethode);
    }
}
