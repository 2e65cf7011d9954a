/*
 * Lets the user choose product options and a quantity for a GoodsDetailsMode before confirming,
 * and posts the result as a ChooseGoodsTagEvent on the default EventBus. The constructor fills in
 * the image, base price, stock and short description from the goods, binds a MaxListTabFlowAdapter
 * over its option list, and wires the quantity buttons, which change the num field. Choosing an
 * option shows the base price plus that option's extra. tv_sure posts the sku, the quantity read
 * back from tv_num and the adapter's chosen options, then dismisses the popup. showPopupWindow
 * centres the popup over a view.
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
import android.widget.Toast;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.ChooseGoodsTagEvent;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.misaza.yiding.ui.adapter.MaxListTabFlowAdapter;
import com.misaza.yiding.ui.widget.MaxHeightListView;
import com.misaza.yiding.util.GlideUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecificationPopuwindow extends PopupWindow {

    TagFlowLayout tfl_popu;
    /**
     * Current quantity, mirrored into tv_num; it starts at 1, is raised only while it is below the
     * stock and is lowered only while it is above 1.
     */
    int num = 1;
    // 布局
    View conentView;
    List<GoodsDetailsMode.OptionBean> list;

    //弹窗之外的背景
    View clickPopuBg;

    TextView tv_reduce, tv_num, tv_plus, tv_des, tv_price, tv_sku;
    ImageView iv_img;


    MaxHeightListView mlv_tab_flow;

    public SpecificationPopuwindow(final Activity context, final GoodsDetailsMode goodsDetailsMode) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_specification, null);
        list = goodsDetailsMode.getOption();
        clickPopuBg = conentView.findViewById(R.id.popu_bg);
        tv_reduce = (TextView) conentView.findViewById(R.id.tv_reduce);
        tv_num = (TextView) conentView.findViewById(R.id.tv_num);
        tv_plus = (TextView) conentView.findViewById(R.id.tv_plus);
        tv_des = (TextView) conentView.findViewById(R.id.tv_goods_des);
        tv_price = (TextView) conentView.findViewById(R.id.tv_price);
        tv_sku = (TextView) conentView.findViewById(R.id.tv_sku);
        iv_img = (ImageView) conentView.findViewById(R.id.iv_img_popu);
        mlv_tab_flow = (MaxHeightListView) conentView.findViewById(R.id.mlv_tab_flow);
        clickPopuBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        final MaxListTabFlowAdapter adapter = new MaxListTabFlowAdapter(list, context, new MaxListTabFlowAdapter.ChooseTagCallback() {
            @Override
            public void onChoose(String price) {
                // Base price plus the chosen option's extra, added as exact decimals, e.g. "12.5"
                // and "3.0" show "￥15.5", and "9.99" and "50.0" show "￥59.99". A non-numeric
                // string throws NumberFormatException.
                tv_price.setText("￥" + new BigDecimal(goodsDetailsMode.getPrice()).add(new BigDecimal(price)));
            }
        });
        TextView tv_sure = (TextView) conentView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is parsed back from tv_num rather than taken from num; the plus and
                // reduce handlers keep the two equal, so tv_num must hold an integer from the
                // start or parseInt throws.
                EventBus.getDefault().post(new ChooseGoodsTagEvent(goodsDetailsMode.getSku(), Integer.parseInt(tv_num.getText().toString()), adapter.getOptiondatas()));
                dismiss();
            }
        });
        mlv_tab_flow.setAdapter(adapter);
        // Only the first image is shown, and only when the goods has a non-null, non-empty image
        // list; otherwise iv_img keeps whatever the layout gives it.
        if (goodsDetailsMode.getImages() != null && goodsDetailsMode.getImages().size() != 0) {
            GlideUtil.getInstance().loadImage(context, iv_img, goodsDetailsMode.getImages().get(0).getFile(), false);
        }
        // onChoose overwrites this base price once an option is picked and shows the sum instead.
        tv_price.setText("￥" + goodsDetailsMode.getPrice());
        tv_sku.setText("库存" + goodsDetailsMode.getQty() + "件");
        tv_des.setText(goodsDetailsMode.getShort_description());

        tv_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing plus at num equal to the stock only shows the out-of-stock toast; for
                // example, a stock of 3 lets num reach 3, and a fourth press only toasts. With a
                // stock of 0 or less, every press toasts.
                if (num >= goodsDetailsMode.getQty()) {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                } else {
                    num++;
                    tv_num.setText(num + "");
                }
            }
        });
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 1, so the quantity never drops to zero; presses at 1 do nothing and
                // show no message.
                if (num > 1) {
                    num--;
                    tv_num.setText(num + "");
                }
            }
        });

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
        // Set last, so the style takes effect when the popup is next shown.
        this.setAnimationStyle(R.style.Anim_popu);
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
