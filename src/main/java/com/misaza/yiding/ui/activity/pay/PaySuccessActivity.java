/*
 * The success counterpart of the payment-failed screen, with its own layout and title. Its only
 * button opens the order list, then finishes this activity so back navigation skips it.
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
 * Uses BasePresenter directly because this screen makes no presenter calls.
 */
@BindPresenter(BasePresenter.class)
public class PaySuccessActivity extends BaseActivity<BasePresenter> {


    /**
     * Only the click is needed, so the field stays a plain View.
     */
    @BindView(R.id.tv_to_order)
    View tv_to_order;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "支付成功", true);
        tv_to_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentTool.startActivity(ct, OrderListActivity.class);
                finish();
            }
        });

    }

}
