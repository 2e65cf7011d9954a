/*
 * Shows the first stage of a return request: the reason, extra info, price and images taken from a
 * MasterReturnModel passed in the fragment arguments, plus agree and disagree actions. Disagree
 * opens the reject-reason screen with the return id. Agree opens the address chooser, and the
 * chosen AddressMode later arrives over EventBus, where onEvent calls the presenter's agree with
 * that address and the return id. When the status is 1, the action buttons are replaced by the
 * stored decline reason. Views are bound and the EventBus is registered in onCreateView, and both
 * are undone in onDestroyView.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.presenter.fragment.masterreturn.MasterReturnFirstPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.order.master.MasterRejectResonActivity;
import com.misaza.yiding.ui.adapter.ImageAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnFirstView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 第一部分
* */
@BindPresenter(MasterReturnFirstPresenter.class)
public class MasterReturnStartFragment extends BaseFragment<MasterReturnFirstPresenter> implements IMasterReturnFirstView {

  @BindView(R.id.tv_return_reson)
  TextView tvReturnReson;
  @BindView(R.id.tv_return_extra)
  TextView tvReturnExtra;
  @BindView(R.id.tv_return_monney)
  TextView tvReturnMonney;
  @BindView(R.id.tv_agree)
  TextView tvAgree;
  @BindView(R.id.tv_disagree)
  TextView tvDisagree;
  @BindView(R.id.rv_return)
  RecyclerView rvReturn;
  @BindView(R.id.tv_reject)
  TextView tvReject;
  @BindView(R.id.tv_extra)
  TextView tvExtra;
  @BindView(R.id.ll_control)
  LinearLayout llControl;
  @BindView(R.id.ll_reject)
  LinearLayout llReject;
  /**
   * Holds the binding made in onCreateView, so that onDestroyView can release it.
   */
  Unbinder unbinder;
  ImageAdapter imageAdapter;
  /**
   * Filled in initView from the arguments. The click handler and the event handler both
   * dereference it, so they depend on initView having run.
   */
  MasterReturnModel data;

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
  public int createView(ViewGroup container, Bundle savedInstanceState) {
    return R.layout.fragment_master_return;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The root fills the parent in both directions.
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AddressMode event) {
    // Agreement is sent only once an address arrives. The return id becomes text by concatenation.
    getPresenter().agree(event.getAddress_id(), "" + data.getRma_id());
  }

  @OnClick({R.id.tv_disagree, R.id.tv_agree})
  public void viewClick(View v) {
    switch (v.getId()) {
      case R.id.tv_disagree:
        Intent it = new Intent(ct, MasterRejectResonActivity.class);
        it.putExtra(Const.INTENT_CUSTOM_AFTER_ORDER_ID, data.getRma_id() + "");
        IntentTool.startActivity(ct, it);
        break;
      case R.id.tv_agree:
        Intent addressIntent = new Intent(ct, AddressActivity.class);
        // No activity result is awaited here. The chosen address comes back through onEvent.
        addressIntent.putExtra(Const.INTENT_CHOOSE_ADDRESS, AddressActivity.CHOOSE_TYPE);
        IntentTool.startActivity(ct, addressIntent);
        break;
    }
  }

  @Override
  public void initView() {
    getPresenter().setIView(this);
    // The arguments must carry a MasterReturnModel under BUNDLE_MASTER. Without it, data is null
    // and the lines below fail.
    data = (MasterReturnModel) getArguments().getSerializable(Const.BUNDLE_MASTER);
    imageAdapter = new ImageAdapter(R.layout.item_image, data.getImages());
    // Shows the return images in a grid three columns wide.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(ct, 3);
    rvReturn.setLayoutManager(gridLayoutManager);
    rvReturn.setAdapter(imageAdapter);
    // Concatenating with an empty string turns the values into text for setText.
    tvReturnReson.setText("" + data.getRma().getReason());
    tvReturnExtra.setText("" + data.getRma().getAdditional_info());
    // For example, a price of 12.5 is shown as "￥12.5".
    tvReturnMonney.setText("￥" + data.getRma().getPrice());

    // With status 1 the agree and disagree row is hidden and the decline reason is shown. Any
    // other status keeps the visibility set in the layout.
    if (data.getCurrent_status() == 1) {
      llControl.setVisibility(View.GONE);
      llReject.setVisibility(View.VISIBLE);
      tvReject.setText("" + data.getDecline_reason());
    }

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Binding happens after super has inflated the root, because the bound fields are looked up
    // within that view.
    unbinder = ButterKnife.bind(this, rootView);
    // Registration must stay paired with the unregister in onDestroyView.
    EventBus.getDefault().register(this);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    EventBus.getDefault().unregister(this);
  }
}
