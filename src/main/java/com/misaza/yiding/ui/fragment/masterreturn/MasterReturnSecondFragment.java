/*
 * Holds the MasterReturnModel read from the arguments in initView and, when tv_refounds is tapped,
 * passes its rma_id as a string to the presenter's refound. Loading and toast calls from the
 * presenter go to BaseFragment helpers.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.presenter.fragment.masterreturn.MasterReturnSecondPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnSecondView;
import com.misaza.yiding.common.Const;

/*
* 第二部分：已同意退货，等待买家寄回；也可以不退货直接退款
* */
@BindPresenter(MasterReturnSecondPresenter.class)
public class MasterReturnSecondFragment extends BaseFragment<MasterReturnSecondPresenter> implements IMasterReturnSecondView {

  /**
   * Null until initView runs; the click handler reads it without a check.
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
    return R.layout.fragment_master_return_sec;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fills the parent with LinearLayout params, replacing the params the root was inflated with.
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  @OnClick({R.id.tv_refounds})
  public void viewClick(View v) {
    switch (v.getId()) {
      case R.id.tv_refounds:
        // Appending "" turns rma_id into text, e.g. 42 becomes "42".
        getPresenter().refound(data.getRma_id() + "");
        break;
    }
  }

  @Override
  public void initView() {
    getPresenter().setIView(this);
    // The arguments must hold a MasterReturnModel under Const.BUNDLE_MASTER, or a later tap throws
    // NullPointerException.
    data = (MasterReturnModel) getArguments().getSerializable(Const.BUNDLE_MASTER);
  }
}
