/*
 * Shows the master's income screen as a header with total, frozen and pending amounts above a
 * RecyclerView of wage records. initView builds two FreezingPopu popups, wires them to the frozen
 * and pending header rows and to frozen list items, attaches the adapter and asks the presenter
 * for page pageNum of pageSize records. setData fills the header and replaces the contents of the
 * wages list the adapter was built on, so notifyDataSetChanged makes the new rows appear.
 */
package com.misaza.yiding.ui.activity.master;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.WagesMode;
import com.misaza.yiding.presenter.activity.master.MasterWalletPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.adapter.WalletAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.widget.FreezingPopu;

import java.util.ArrayList;

@BindPresenter(MasterWalletPresenter.class)
public class MasterWalletActivity extends BaseActivity<MasterWalletPresenter> {
    @BindView(R.id.rv_wallet)
    RecyclerView rv_wallet;
    WalletAdapter walletAdapter;
    FreezingPopu freezePopu;
    FreezingPopu waiPopu;
    int pageNum=1;
    int pageSize=30;
    /**
     * This is the same list instance the adapter holds, and it is only changed in place and never
     * reassigned.
     */
    ArrayList<WagesMode.ItemsBean> wages=new ArrayList<>();
    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_master_wallet;
    }

    View headerView;
    @Override
    protected void initView() {
        UiHelper.setTitle(this,"我的收入",true);
        UiHelper.setVerticalRecyclerView(rv_wallet,ct);
        freezePopu=new FreezingPopu(this);
        waiPopu=new FreezingPopu(this,"我们正在将这笔钱汇入您的银行卡或支付账户内，预计3-5个工作日，请您及时查收","等待到账");
        // Inflated with no parent and added as the adapter header, so its child views are looked
        // up here rather than by the class-level binding.
        headerView=LayoutInflater.from(ct).inflate(R.layout.header_master_wallet,null);
        tvSubIncome=headerView.findViewById(R.id.sub_income);
        tvFreeze=headerView.findViewById(R.id.tv_price_freeze);
        tvWait=headerView.findViewById(R.id.tv_price_wait);
        llFreeze=headerView.findViewById(R.id.ll_freeze);
        llWait=headerView.findViewById(R.id.ll_wait);
        llFreeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freezePopu.showPopupWindow(getWindow().getDecorView());
            }
        });
        llWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waiPopu.showPopupWindow(getWindow().getDecorView());
            }
        });
        walletAdapter=new WalletAdapter(R.layout.item_master_wallet,wages);
        walletAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a record whose status equals 冻结中 opens the frozen-funds popup, and equals
                // is called on the status, so each record needs a non-null status.
                if(wages.get(position).getStatus().equals("冻结中")){
                    freezePopu.showPopupWindow(getWindow().getDecorView());
                }
            }
        });
        walletAdapter.addHeaderView(headerView);
        rv_wallet.setAdapter(walletAdapter);
        getPresenter().getMyWages(pageNum,pageSize);
    }
    private TextView tvSubIncome,tvFreeze,tvWait;
    private View llFreeze, llWait;
    public void setData(WagesMode data) {
        // Amounts are shown as returned, prefixed with the yuan sign, and setData must follow
        // initView because it uses the header views and adapter created there.
        tvSubIncome.setText("￥"+data.getTotal_income());
        tvFreeze.setText("￥"+data.getFrozen_income());
        tvWait.setText("￥"+data.getPending_enter());
        // Clearing before addAll makes each call replace the rows instead of appending to them.
        wages.clear();
        wages.addAll(data.getItems());
        walletAdapter.notifyDataSetChanged();
    }

}
