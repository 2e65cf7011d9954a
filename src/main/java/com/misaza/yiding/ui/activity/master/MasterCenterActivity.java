/*
 * Dashboard for a seller acting as a master. On start it registers with the presenter and asks for
 * master info, and setData fills in the avatar, the name and the totals for order amount, order
 * count and views. The seller id from that data is kept in dsID and passed on when the card or
 * received-comment screens open. Five rows lead to the master's order list, card, wallet, comments
 * and the application screen. Loading and toast calls from the presenter go to the base activity
 * helpers.
 */
package com.misaza.yiding.ui.activity.master;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterInfoBean;
import com.misaza.yiding.presenter.activity.master.MasterCenterPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterCenterView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我是达人
 */
@BindPresenter(MasterCenterPresenter.class)
public class MasterCenterActivity extends BaseActivity<MasterCenterPresenter> implements IMasterCenterView {


    @BindView(R.id.back)
    View back;


    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.civ_head)
    CircleImageView civHead;


    @BindView(R.id.tv_mine_name)
    TextView tvMineName;


    @BindView(R.id.tv_logoin)
    TextView tvLogoin;


    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;


    @BindView(R.id.textView2)
    TextView tvTodayMoneyLabel;


    @BindView(R.id.tv_today_visite)
    TextView tvTodayVisite;


    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;


    @BindView(R.id.textView29)
    TextView tvTodayOrderLabel;


    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;


    @BindView(R.id.textView28)
    TextView tvTodayVisiteLabel;


    @BindView(R.id.rl_my_card)
    RelativeLayout rlMyCard;


    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;


    @BindView(R.id.rl_receive_commend)
    RelativeLayout rlReceiveCommend;


    @BindView(R.id.rl_master_recommend)
    RelativeLayout rlMasterRecommend;


    @BindView(R.id.tv_tab_goods)
    TextView tvTabGoods;


    @BindView(R.id.tv_tab_cart)
    TextView tvTabCart;


    @BindView(R.id.tv_tab_conpous)
    TextView tvTabConpous;


    @BindView(R.id.tv_tab_actor_check_in)
    TextView tvTabActorCheckIn;
    /**
     * Null until setData has run, so a tap on the card or comment row before then sends a null id.
     */
    private String dsID;

    @OnClick({R.id.rl_order, R.id.rl_my_card, R.id.rl_my_wallet, R.id.rl_receive_commend, R.id.rl_master_recommend})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order://我的订单
                // The Intent variable declared here is in scope for the whole switch block, so the
                // later cases reuse it by assignment.
                Intent it = new Intent(this, OrderListActivity.class);
                it.putExtra(Const.INTENT_IS_MASTER, true);
                IntentTool.startActivity(ct, it);
                break;
            case R.id.rl_my_card://我的名片
                it = new Intent(ct, MasterDetailActivity.class);
                it.putExtra("MasterId", dsID);
                // The card screen receives the master id under the literal key "MasterId" and has
                // the INTENT_IS_SELF flag set.
                it.putExtra(Const.INTENT_IS_SELF, true);
                IntentTool.startActivity(ct, it);
                break;
            case R.id.rl_my_wallet://我的钱包
                IntentTool.startActivity(ct, MasterWalletActivity.class);
                break;
            case R.id.rl_receive_commend://收到评论
                it = new Intent(ct, RecieveCommentActivity.class);
                it.putExtra(Const.INTENT_DS_ID, dsID);
                IntentTool.startActivity(ct, it);
                break;
            case R.id.rl_master_recommend://申请大师
                IntentTool.startActivity(ct, ApplyMasterActivity.class);
                break;
        }
    }


    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_master_center;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "我是大师", true);
        // The view is handed to the presenter before getMasterInfo, so callbacks made during the
        // request have a view to reach.
        getPresenter().setIView(this);
        getPresenter().getMasterInfo();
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
    public void setData(MasterInfoBean data) {
        GlideUtil.getInstance().loadImage(ct, civHead, data.getAvatar(), true);
        // Appending "" makes each value a String, so setText treats it as text whatever the getter
        // returns. An int passed directly would be looked up as a resource id.
        tvTodayMoney.setText(data.getTotal_order_amount() + "");
        tvTodayOrder.setText(data.getTotal_order_counter() + "");
        tvTodayVisite.setText(data.getTotal_views() + "");
        tvMineName.setText(data.getSeller_name());
        // Stored last. The click handler reads it later for the card and comment screens.
        dsID = data.getSeller_id();
    }
}
