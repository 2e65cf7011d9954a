/*
 * Shows the payment-failed screen with a title and one button. The button opens the order list and
 * finishes this activity, so back navigation from the list does not return here.
 */
package com.misaza.yiding.ui.activity.pay;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yidinglibrary.tools.IntentTool;

/**
 * The plain BasePresenter is enough, since nothing here calls into a presenter.
 */
@BindPresenter(BasePresenter.class)
public class PayFailedActivity extends BaseActivity<BasePresenter> {


    /**
     * Only its click is used, so a plain View type is enough.
     */
    @BindView(R.id.tv_to_order)
    View tv_to_order;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_pay_failed;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "支付失败", true);
        tv_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentTool.startActivity(ct, OrderListActivity.class);
                finish();
            }
        });

    }

}
