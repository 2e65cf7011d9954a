/*
 * Shows an after-sale order's progress as four steps, each a header label above a shared
 * container. initView registers the activity with the presenter and requests the order details for
 * the id read in getIntentData. The presenter answers with one of showFirst, showSecond, showThird
 * or showEnd and the loaded model. Each of these highlights its label through setAllDefault and
 * swaps its step's fragment into the container, building the fragment and its argument bundle on
 * first use only.
 */
package com.misaza.yiding.ui.activity.order.master;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.presenter.activity.order.master.MasterReturnPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterReturnView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnEndFragment;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnSecondFragment;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnStartFragment;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnThirdFragment;
import com.misaza.yiding.common.Const;

@BindPresenter(MasterReturnPresenter.class)
public class MasterReturnActivity extends BaseActivity<MasterReturnPresenter> implements IMasterReturnView {


    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.return_start)
    TextView returnStart;
    @BindView(R.id.return_second)
    TextView returnSecond;
    @BindView(R.id.return_third)
    TextView returnThird;
    @BindView(R.id.return_end)
    TextView returnEnd;
    @BindView(R.id.rl_container)
    View rlContainer;
    /**
     * Each step fragment is kept after it is first created and reused on later calls, so its
     * arguments stay those of the first model it received.
     */
    private MasterReturnStartFragment masterReturnStartFragment;
    private MasterReturnSecondFragment masterReturnSecondFragment;
    private MasterReturnThirdFragment masterReturnThirdFragment;
    private MasterReturnEndFragment masterReturnEndFragment;
    /**
     * Set in initView; every show method dereferences it, so none may run before initView.
     */
    private FragmentManager fm;
    /**
     * Holds only the most recent transaction: each show method begins a new one and commits it
     * straight away.
     */
    private FragmentTransaction ft;

    private boolean isFirst = true;
    /**
     * Filled by getIntentData and passed as is by initView, so it is null if that extra is absent.
     */
    private String orderId;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_master_return;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        orderId = getIntent().getStringExtra(Const.INTENT_CUSTOM_AFTER_ORDER_ID);
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "售后订单详情", true);

        // Registered before the request below so the presenter has a view to deliver the loaded
        // details to.
        getPresenter().setIView(this);

        fm = getSupportFragmentManager();

        // The response decides which step appears; the container stays empty until the presenter
        // calls a show method.
        getPresenter().getAfterOrderDetails(orderId);

    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * Presenter messages appear as a plain toast through the base activity.
     */
    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stores the whole model under Const.BUNDLE_MASTER as a Serializable, which is how each step
     * fragment receives it.
     */
    private Bundle getBundle(MasterReturnModel data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Const.BUNDLE_MASTER, data);
        return bundle;
    }

    @Override
    public void showFirst(MasterReturnModel data) {
        // Index 0 highlights returnStart; showSecond, showThird and showEnd pass 1, 2 and 3.
        setAllDefault(0);

        // commit() applies the replacement asynchronously and throws if it is called after the
        // activity has saved its state.
        ft = fm.beginTransaction();
        // Arguments are attached only when the fragment is created; a later call reuses the
        // instance with its first bundle, and the new data goes unused.
        if (masterReturnStartFragment == null) {
            masterReturnStartFragment = new MasterReturnStartFragment();
            masterReturnStartFragment.setArguments(getBundle(data));
        }
        // Like the later steps, this replaces whatever the container holds, a fragment restored
        // after recreation among them.
        ft.replace(R.id.rl_container, masterReturnStartFragment).commit();
    }

    @Override
    public void showSecond(MasterReturnModel data) {
        setAllDefault(1);

        ft = fm.beginTransaction();
        if (masterReturnSecondFragment == null) {
            masterReturnSecondFragment = new MasterReturnSecondFragment();
            masterReturnSecondFragment.setArguments(getBundle(data));
        }
        ft.replace(R.id.rl_container, masterReturnSecondFragment).commit();
    }

    @Override
    public void showThird(MasterReturnModel data) {
        setAllDefault(2);

        ft = fm.beginTransaction();
        if (masterReturnThirdFragment == null) {
            masterReturnThirdFragment = new MasterReturnThirdFragment();
            masterReturnThirdFragment.setArguments(getBundle(data));
        }
        ft.replace(R.id.rl_container, masterReturnThirdFragment).commit();
    }

    @Override
    public void showEnd(MasterReturnModel data) {
        setAllDefault(3);

        ft = fm.beginTransaction();
        if (masterReturnEndFragment == null) {
            masterReturnEndFragment = new MasterReturnEndFragment();
            masterReturnEndFragment.setArguments(getBundle(data));
        }
        ft.replace(R.id.rl_container, masterReturnEndFragment).commit();
    }

    /**
     * Resets all four labels to grey text on bg_second, then gives the label at position the
     * bg_main background and red text. For example, position 2 leaves returnThird highlighted and
     * the other three grey. A position outside 0 to 3 leaves all four grey.
     */
    private void setAllDefault(int position) {
        returnStart.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_second));
        returnStart.setTextColor(ContextCompat.getColor(ct, R.color.text_grey));

        returnSecond.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_second));
        returnSecond.setTextColor(ContextCompat.getColor(ct, R.color.text_grey));

        returnThird.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_second));
        returnThird.setTextColor(ContextCompat.getColor(ct, R.color.text_grey));

        returnEnd.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_second));
        returnEnd.setTextColor(ContextCompat.getColor(ct, R.color.text_grey));
        switch (position) {
            case 0:
                returnStart.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_main));
                returnStart.setTextColor(ContextCompat.getColor(ct, R.color.red));
                break;
            case 1:
                returnSecond.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_main));
                returnSecond.setTextColor(ContextCompat.getColor(ct, R.color.red));
                break;
            case 2:
                returnThird.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_main));
                returnThird.setTextColor(ContextCompat.getColor(ct, R.color.red));
                break;
            case 3:
                returnEnd.setBackgroundColor(ContextCompat.getColor(ct, R.color.bg_main));
                returnEnd.setTextColor(ContextCompat.getColor(ct, R.color.red));
                break;
            default:
                break;
        }

    }
}
