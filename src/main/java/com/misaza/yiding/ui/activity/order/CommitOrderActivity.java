/*
 * Shows the order-confirmation screen: a list of cart items, a footer with shipping price, coupon
 * and invoice rows, and the delivery address. The order is committed through the presenter.
 * initView wires up the list and footer, then asks the presenter for payment, invoice, cart and
 * address data. The presenter answers through the view callbacks, which fill both the screen and
 * the payment popup. An address picked elsewhere arrives as an AddressMode event. Coupon and
 * invoice picks come back through onActivityResult. The commit button opens the payment popup only
 * once an address is set, and confirming commits with the pay type last reported by onChecked.
 */
package com.misaza.yiding.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.bean.resp.CartMode;
import com.misaza.yiding.bean.resp.PaymentAndCommitMode;
import com.misaza.yiding.presenter.activity.order.CommitOrderPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ICommitOrderView;
import com.misaza.yiding.ui.adapter.CommitOrderAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.CommitOrderPopuwindow;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单
 */
@BindPresenter(CommitOrderPresenter.class)
public class CommitOrderActivity extends BaseActivity<CommitOrderPresenter> implements ICommitOrderView, View.OnClickListener, CommitOrderPopuwindow.CheckPaymethodListener {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.rl_choose_region)
    RelativeLayout rlChooseRegion;
    @BindView(R.id.rv_commit_order)
    RecyclerView rv_commit_order;
    CommitOrderAdapter adapter;
    @BindView(R.id.tv_sub_price)
    TextView tvSubPrice;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_details)
    TextView tvDetails;

    @BindView(R.id.tv_choose)
    TextView tvChoose;

    @BindView(R.id.tv_shipping_price_des)
    TextView tvShippingPriceDes;
    /**
     * Lets onResume skip the resume that follows creation, because initView has already requested
     * every piece of data; later resumes refresh it.
     */
    boolean isFirst = true;

    View footerView;

    TextView tv_shipping_price;
    TextView tvInvoice;
    TextView tvConpou;
    View rlInvoice;
    View rlConpou;

    @OnClick({R.id.tv_commit, R.id.rl_choose_region})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // addressMode is set only by setAddressData or onEvent, so committing stays
                // blocked until one of them has run.
                if (addressMode == null) {
                    showToast("请选择收货地址");
                } else {
                    showPayPopuWindow();
                }
                break;
            case R.id.rl_choose_region:
                Intent intent = new Intent(ct, AddressActivity.class);
                // Runs the address screen in choose mode. A picked address reaches this screen
                // through onEvent or setAddressData, not through onActivityResult.
                intent.putExtra(Const.INTENT_CHOOSE_ADDRESS, AddressActivity.CHOOSE_TYPE);
                IntentTool.startActivity(ct, intent);
                break;
        }
    }

    CommitOrderPopuwindow commitOrderPopuwindow;

    /**
     * Builds the popup if it is missing, then shows it anchored on the window's decor view. The
     * confirm listener reads type when it is clicked, so a pay method chosen after the popup was
     * built is still used.
     */
    public void showPayPopuWindow() {
        if (commitOrderPopuwindow == null) {
            commitOrderPopuwindow = new CommitOrderPopuwindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().CommitOrder(type);
                }
            }, this);
        }

        commitOrderPopuwindow.showPopupWindow(getWindow().getDecorView());
    }

    /**
     * Backing list held by the adapter. setCartData replaces its contents in place so the adapter
     * keeps the same reference.
     */
    ArrayList<CartMode> data = new ArrayList<>();

    /**
     * Address used for the commit; it stays null until one is set.
     */
    AddressMode addressMode;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void initView() {
        // The presenter needs its view before any of the requests below can report back.
        this.getPresenter().setIView(this);
        // The popup must exist before setSubPrice or setShippingPrice run, because both write into
        // it.
        commitOrderPopuwindow = new CommitOrderPopuwindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().CommitOrder(type);
            }
        }, this);
        UiHelper.setTitle(this, "确认订单", true);
        UiHelper.setVerticalRecyclerView(rv_commit_order, ct);
        // footerView stays null until initFooter runs, so this call has to come before
        // addFooterView.
        initFooter();
        adapter = new CommitOrderAdapter(R.layout.item_commit_order, data, ct);
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rv_commit_order.setAdapter(adapter);
        commitOrderPopuwindow = new CommitOrderPopuwindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().CommitOrder(type);
            }
        }, this);
        // Four separate requests. Each answer arrives through its own view callback, in whatever
        // order the presenter delivers them.
        this.getPresenter().getPayment();
        this.getPresenter().getInvoice();
        this.getPresenter().getCartData();
        this.getPresenter().getAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            this.getPresenter().getPayment();
            this.getPresenter().getInvoice();
            this.getPresenter().getCartData();
            // The address is fetched again only when none is chosen or the current one is the
            // default. This way a non-default address the user picked survives coming back to this
            // screen.
            if (addressMode == null ||
                    addressMode.isIs_default()) {
                this.getPresenter().getAddress();
            }

        }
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
    public void showFailedError(String message) {

    }

    @Override
    public void showMessageToast(String message) {
        showToast(message);
    }

    @Override
    public void setPaymentAndOrderDatas(PaymentAndCommitMode mode) {
    }

    @Override
    public void setCartData(ArrayList<CartMode> arrayList) {
        data.clear();
        data.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSubPrice(double value) {
        // For a value of 12.5 this shows "￥12.5", and the popup receives the same text as its
        // order total.
        tvSubPrice.setText("￥" + value);
        commitOrderPopuwindow.setOrderSubPrice("￥" + value);
    }

    @Override
    public void setShippingPrice(double value) {
        // The footer shows the bare price, while the summary line and the popup show it with the
        // shipping prefix.
        tv_shipping_price.setText("￥" + value);
        tvShippingPriceDes.setText("包含运费￥" + value);
        commitOrderPopuwindow.setShippingPrice("包含运费￥" + value);
    }

    /**
     * The street lines, one or more, are joined with no separator. This
     * does the same work as onEvent, and it also hands the address to the presenter for the
     * commit.
     */
    public void setAddressData(AddressMode mode) {
        this.addressMode = mode;
        llAddress.setVisibility(View.VISIBLE);
        tvName.setText(mode.getFirstname());
        tvPhone.setText("电话：" + mode.getTelephone());
        tvDetails.setText(TextUtils.join("", mode.getStreet()));
        tvChoose.setText("修改收货地址");
        this.getPresenter().saveCommitAddress(mode);
    }

    @Override
    public void setdiscount(String title) {
        tvConpou.setText(title);
    }

    /**
     * Inflates the footer without a parent and caches its price, coupon and invoice views. The
     * coupon and invoice rows send their taps to this activity's onClick.
     */
    private void initFooter() {
        footerView = LayoutInflater.from(ct).inflate(R.layout.footer_commit_order, null);
        rlConpou = footerView.findViewById(R.id.rl_conpou);
        rlInvoice = footerView.findViewById(R.id.rl_invoice);
        tv_shipping_price = footerView.findViewById(R.id.tv_shipping_price);
        tvInvoice = footerView.findViewById(R.id.tv_invoice);
        tvConpou = footerView.findViewById(R.id.tv_conpou);
        rlConpou.setOnClickListener(this);
        rlInvoice.setOnClickListener(this);
    }

    /**
     * Both rows pass the presenter's isImmediate flag and immediateId so the next screen works on
     * the same order source. Both use request code 100, and onActivityResult tells them apart by
     * result code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_conpou:
                Intent conpouIntent = new Intent(ct, CouponActivity.class);
                conpouIntent.putExtra(Const.INTENT_IS_IMMEDIATE_ORDER, this.getPresenter().isImmediate);
                conpouIntent.putExtra(Const.INTENT_IMMEDIATE_ID, this.getPresenter().immediateId);
                // Only the coupon screen is told it was opened from the commit flow; this is what
                // lets a coupon be picked there.
                conpouIntent.putExtra(Const.INTENT_IS_COMMIT,true);
                IntentTool.startActivityForResult(this, conpouIntent, 100);
                break;
            case R.id.rl_invoice:
                Intent invoiceIntent = new Intent(ct, InvoiceActivity.class);
                invoiceIntent.putExtra(Const.INTENT_IS_IMMEDIATE_ORDER, this.getPresenter().isImmediate);
                invoiceIntent.putExtra(Const.INTENT_IMMEDIATE_ID, this.getPresenter().immediateId);
                IntentTool.startActivityForResult(this, invoiceIntent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 carries invoice text, as set by InvoiceActivity.saveSuccess, and 1002
        // carries coupon text. Any other result, such as a cancel, leaves the footer unchanged.
        if (requestCode == 100 && resultCode == 1001) {
            tvInvoice.setText(data.getStringExtra(Const.INTENT_INVOICE_INFO));
        } else if (requestCode == 100 && resultCode == 1002) {
            tvConpou.setText(data.getStringExtra(Const.INTENT_COUPON_INFO));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so address events reach onEvent while this screen
        // sits behind the address screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressMode mode) {
        this.addressMode = mode;
        llAddress.setVisibility(View.VISIBLE);
        tvName.setText(mode.getFirstname());
        tvPhone.setText("电话：" + mode.getTelephone());
        tvDetails.setText(TextUtils.join("", mode.getStreet()));
        tvChoose.setText("修改收货地址");
        this.getPresenter().saveCommitAddress(mode);
    }

    /**
     * Pay method sent with the commit. It starts at 200 until the popup reports a choice through
     * onChecked.
     */
    private int type = 200;

    @Override
    public void onChecked(int type) {
        this.type = type;
    }
}
