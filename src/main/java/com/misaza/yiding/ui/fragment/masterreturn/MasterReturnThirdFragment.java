/*
 * Shows a later stage of a return and lets the user confirm receipt. initView reads the
 * MasterReturnModel from the arguments and, when its status is 3, shows the carrier title and
 * code. A click on tv_refounds sends the return id to the presenter's ricieve, which reports back
 * through the loading and toast methods. As in the first-stage fragment, the root view is
 * stretched to fill its parent.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.presenter.fragment.masterreturn.MasterReturnThirdPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnThirdView;
import com.misaza.yiding.common.Const;

@BindPresenter(MasterReturnThirdPresenter.class)
public class MasterReturnThirdFragment extends BaseFragment<MasterReturnThirdPresenter> implements IMasterReturnThirdView {

  @BindView(R.id.tv_shipping)
  TextView tvShipping;
  /**
   * Set in initView from the arguments, and read again on click, so a click relies on initView
   * having run.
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
    return R.layout.fragment_master_return_thi;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  @OnClick({R.id.tv_refounds})
  public void viewClick(View v) {
    switch (v.getId()) {
      case R.id.tv_refounds:
        // The return id is passed as text, made by concatenating it with an empty string.
        getPresenter().ricieve(data.getRma_id() + "");
        break;
    }
  }

  @Override
  public void initView() {
    getPresenter().setIView(this);
    data = (MasterReturnModel) getArguments().getSerializable(Const.BUNDLE_MASTER);
    // Only status 3 fills the shipping text; any other status leaves the layout's own text.
    if (data.getCurrent_status() == 3) {
      // The carrier title and code are joined by a run of spaces into a single line.
      tvShipping.setText(data.getCarrier().getCarrier_title() + "         " + data.getCarrier().getCarrier_code());
    }

  }
}
