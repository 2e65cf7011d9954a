/*
 * Shows one order, whose id arrives in the launching intent and is fetched by the presenter.
 * initView sets up a vertical RecyclerView with a product adapter and an inflated footer of price,
 * invoice and remark fields, then asks OrderDetailsPresenter for the details. The presenter
 * answers through the IOrderDetailView callbacks: setData fills the header and footer, and the two
 * updataList overloads switch between the single-seller and the multi-seller display. A payment
 * popup built in setData keeps the chosen method in type and calls the presenter's pay. Address
 * events arriving through EventBus rewrite the header, are copied into the presenter's
 * orderDetailsMode and are saved for the order.
 */
package com.misaza.yiding.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.bean.resp.OrderDetailsMode;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.presenter.activity.order.OrderDetailsPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IOrderDetailView;
import com.misaza.yiding.ui.adapter.OrderDetailsAdapter;
import com.misaza.yiding.ui.adapter.OrderListChildAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.CommitOrderPopuwindow;
import com.misaza.yiding.ui.widget.MaxHeightListView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(OrderDetailsPresenter.class)
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements IOrderDetailView {

    @BindView(R.id.rv_commit_order)
    RecyclerView rvCommitOrder;
    /**
     * Created in initView over itemsBeen, so the single-seller updataList only has to call
     * notifyDataSetChanged on it.
     */
    OrderDetailsAdapter orderDetailsAdapter;
    /**
     * Backing list shared with orderDetailsAdapter; it is cleared and refilled in place rather
     * than replaced, so the adapter keeps seeing the same list object.
     */
    ArrayList< OrderListMode.ItemsBean> itemsBeen = new ArrayList<>();
    /**
     * Sellers shown in mhlv_details for multi-seller orders, refilled in place by the second
     * updataList overload.
     */
    ArrayList<OrderListMode.SellersBean> mutiItemsBeen = new ArrayList<>();
    @BindView(R.id.btn_left)
    TextView btnLeft;
    @BindView(R.id.btn_Right)
    TextView btnRight;
    /**
     * header
     */
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    /**
     * footer
     */
    View footerView;
    View rlConpou;
    View rlInvoice;
    TextView tvConpou;
    TextView tvInvoice;
     TextView tv_shipping_price;
    TextView tv_invoice_header;
    TextView tv_coversation_ds;
    TextView tv_order_type;
    TextView tv_order_creat_time;
    TextView tv_total_price;
    EditText etRemark;
    CommitOrderPopuwindow commitOrderPopuwindow;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Payment method code sent to pay(); it starts at 200 and changes only when the popup's
     * CheckPaymethodListener reports a choice.
     */
    private int type = 200;
    /**
     * 多主
     */
    @BindView(R.id.mhlv_details)
    MaxHeightListView mhlv_details;
   /**
    * Holds the muti flag from the last multi-seller update, the same value handed to
    * OrderListChildAdapter.
    */
   public boolean mutiMaster =false;
    @BindView(R.id.back)
    View back;

    public OrderDetailsActivity() {
        getPresenter();
    }

    @Override
    public void showLoading() {
        showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }



    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "订单详情", true);
        // Done before the getOrderDetails request at the end of this method, which reports back
        // through this view.
        getPresenter().setIView(this);
        UiHelper.setVerticalRecyclerView(rvCommitOrder, ct);
        // Must run before addFooterView below, which would otherwise receive a null footerView.
        initFooter();
        orderDetailsAdapter = new OrderDetailsAdapter(R.layout.item_order_lv_item, itemsBeen);
        orderDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, GoodsDetailActivity.class);
                // The click position indexes itemsBeen directly, and that item's id goes to
                // GoodsDetailActivity under Const.INTENT_PRODUCT.
                it.putExtra(Const.INTENT_PRODUCT,itemsBeen.get(position).getId() );
                IntentTool.startActivity(ct, it);
            }
        });
        orderDetailsAdapter.addFooterView(footerView);
        rvCommitOrder.setAdapter(orderDetailsAdapter);
        // Starts the fetch; the answer comes back through setData and one of the updataList
        // overloads.
        getPresenter().getOrderDetails(getIntent().getStringExtra(Const.INTENT_ORDER_ID));
    }


    private void initFooter() {
        // Inflated with no parent; it is attached first as the recycler footer and may later be
        // moved into mhlv_details by the multi-seller updataList.
        footerView = LayoutInflater.from(ct).inflate(R.layout.footer_order_details, null);
        rlConpou = footerView.findViewById(R.id.rl_conpou);
        rlInvoice = footerView.findViewById(R.id.rl_invoice);
        tvConpou = (TextView) footerView.findViewById(R.id.tv_conpou);
        tv_shipping_price = (TextView) footerView.findViewById(R.id.tv_shipping_price);
        tv_coversation_ds = (TextView) footerView.findViewById(R.id.tv_coversation_ds);
         tv_invoice_header = (TextView) footerView.findViewById(R.id.tv_invoice_header);
        tvInvoice = (TextView) footerView.findViewById(R.id.tv_invoice);
        tv_coversation_ds = (TextView) footerView.findViewById(R.id.tv_coversation_ds);
         tv_order_type = (TextView) footerView.findViewById(R.id.tv_order_type);
        tv_total_price = (TextView) footerView.findViewById(R.id.tv_total_price);
        tv_order_creat_time = (TextView) footerView.findViewById(R.id.tv_order_creat_time);
        etRemark = (EditText) footerView.findViewById(R.id.editText);
        // The remark is display-only on this screen, so it is neither editable nor focusable.
        etRemark.setEnabled(false);
        etRemark.setFocusable(false);
    }

    /**
     * Runs on the main thread because it changes views directly. If the details have not loaded
     * yet, a blank OrderDetailsMode is created so the new name, phone and street can still be
     * stored on the presenter before saveCommitAddress sends the address with the intent's order
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressMode event) {
        llAddress.setVisibility(View.VISIBLE);
        tvName.setText(event.getFirstname());
        tvPhone.setText("电话：" + event.getTelephone());
        // Street lines are joined with no separator, e.g. ["No. 5", "Unit 2"] becomes "地址:No.
        // 5Unit 2".
        tvDetails.setText("地址:" + TextUtils.join("", event.getStreet()));
        if(getPresenter().orderDetailsMode==null) getPresenter().orderDetailsMode = new OrderDetailsMode();
        getPresenter().orderDetailsMode.setFirstname(event.getFirstname());
        getPresenter().orderDetailsMode.setTelephone( event.getTelephone());
        getPresenter().orderDetailsMode.setStreet(event.getStreet());
        getPresenter().saveCommitAddress(event, getIntent().getStringExtra(Const.INTENT_ORDER_ID));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered after the views are bound, and unregistered in onDestroy, so each
        // registration has one matching removal.
        EventBus.getDefault().register(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setData(final OrderDetailsMode data) {
        // A null or empty name or phone falls back to an empty string, so the label never shows
        // "null".
        tvName.setText("收件人:" + (TextUtils.isEmpty(data.getFirstname()) ? "" : data.getFirstname()));
        tvPhone.setText("电话:" + (TextUtils.isEmpty(data.getTelephone()) ? "" : data.getTelephone()));
        String address = "";
        // Concatenates street lines the same way onEvent does; a null or empty list leaves only
        // the "地址:" label.
        if (data.getStreet() != null && data.getStreet().size() != 0)
            for (String str : data.getStreet()) address += str;
        tvDetails.setText("地址:" + address);
        tv_shipping_price.setText("￥" + data.getShipping_amount());
        tv_total_price.setText("￥" + data.getOrder_total());
        tvInvoice.setText("发票内容：" + data.getInvoice_content());
        tvConpou.setText("￥" + data.getDiscount_amount());
        tv_invoice_header.setText("发票抬头："+data.getInvoice_company());
        // The listener captures this order's seller id and passes it to getMasterOnline when
        // tapped.
        tv_coversation_ds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getPresenter().getMasterOnline(data.getSeller_id());
            }
        });

        /**
         * 支付方式弹窗
         */
        commitOrderPopuwindow = new CommitOrderPopuwindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Orders flagged im_specify use the three-argument pay overload and others the
                // two-argument one. Both read the order id from the intent, and type at click
                // time.
                if(data.isIm_specify()){
                    getPresenter().pay(getIntent().getStringExtra(Const.INTENT_ORDER_ID), type, data.isIm_specify());
                }else {
                    getPresenter().pay(getIntent().getStringExtra(Const.INTENT_ORDER_ID), type);
                }

            }
        }, new CommitOrderPopuwindow.CheckPaymethodListener() {
            @Override
            public void onChecked(int method) {
                // type always holds the latest choice, so the method picked before pressing pay is
                // the one sent.
                type = method;
            }
        });
        // The popup repeats the same total and shipping amounts shown in the footer.
        commitOrderPopuwindow.setOrderSubPrice("￥" + data.getOrder_total());
        commitOrderPopuwindow.setShippingPrice("包含运费￥" + data.getShipping_amount());

        // Scans every history entry; if several are titled "订单创建时间", the last one's date stays on
        // screen.
        if (data.getHistory() != null && data.getHistory().size() != 0) {
            for (OrderDetailsMode.HistoryBean historyBean : data.getHistory()) {
                if (historyBean.getTitle().equals("订单创建时间"))
                    tv_order_creat_time.setText("订单创建时间："+historyBean.getCreated_at().getDate());
            }
        }
    }

    @Override
    public void setLeftButton(String action, View.OnClickListener listener, boolean isVisible) {
        // The presenter decides the label, action and visibility of this button; GONE makes a
        // hidden button take no space.
        btnLeft.setText(action);
        btnLeft.setOnClickListener(listener);
        btnLeft.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightButton(String action, View.OnClickListener listener, boolean isVisible) {
        btnRight.setText(action);
        btnRight.setOnClickListener(listener);
        btnRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setIsFastDeal() {

    }

    @Override
    public void updataList(List<OrderListMode.ItemsBean> items) {
        // Single-seller path: the flat item list replaces the contents of itemsBeen, the recycler
        // is shown and the multi-seller list is hidden.
        itemsBeen.clear();
        itemsBeen.addAll(items);
        mhlv_details.setVisibility(View.GONE);
        rvCommitOrder. setVisibility(View.VISIBLE);
        orderDetailsAdapter.notifyDataSetChanged();

    }

    @Override
    public void showPayPopu() {
        // The popup exists only after setData has run, so a call before the details arrive does
        // nothing.
        if(commitOrderPopuwindow!=null)commitOrderPopuwindow.showPopupWindow(getWindow().getDecorView());
    }

    @Override
    public void updataList(List<OrderListMode.SellersBean>sellers,  boolean muti) {
        mutiItemsBeen.clear();
        mutiItemsBeen.addAll(sellers);
        mutiMaster =muti;
        // A fresh adapter is built on each call over mutiItemsBeen, with the last argument fixed
        // to true.
        OrderListChildAdapter orderListChildAdapter =new OrderListChildAdapter(ct,mutiItemsBeen,muti,true);
        mhlv_details.setVisibility(View.VISIBLE);
        rvCommitOrder. setVisibility(View.GONE);
        mhlv_details.setAdapter(orderListChildAdapter);
        // The footer moves from the recycler's footer row to this list once, not on every reload.
        if (mhlv_details.getFooterViewsCount() == 0) {
            ((ViewGroup) footerView.getParent()).removeView(footerView);
            // Added only after the removal above, since an Android view can have just one parent
            // at a time.
            mhlv_details.addFooterView(footerView);
        }
    }
}
