/*
 * Shows the finished after-sales record. initView reads a MasterReturnModel from the fragment's
 * arguments and fills a vertical RecyclerView with its history, using MasterReturnProcesAdapter
 * and the item_return_proces row layout. Loading and toast calls from MasterReturnEndPresenter go
 * to BaseFragment helpers.
 */
package com.misaza.yiding.ui.fragment.masterreturn;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterReturnModel;
import com.misaza.yiding.presenter.fragment.masterreturn.MasterReturnEndPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.adapter.MasterReturnProcesAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterReturnEndView;
import com.misaza.yiding.common.Const;

/*
* 第四部分：售后完成，列出处理记录
* */
@BindPresenter(MasterReturnEndPresenter.class)
public class MasterReturnEndFragment extends BaseFragment<MasterReturnEndPresenter> implements IMasterReturnEndView {

  @BindView(R.id.rv_complete_return)
  RecyclerView rvCompleteReturn;
  /**
   * Set in initView from the arguments and used only there.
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
    return R.layout.fragment_master_return_end;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Replaces the root's layout params with LinearLayout params that fill both width and height.
    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void initView() {
    getPresenter().setIView(this);
    // The arguments must hold a MasterReturnModel under Const.BUNDLE_MASTER; missing arguments or
    // a missing model make this line or the ones below throw NullPointerException.
    data = (MasterReturnModel) getArguments().getSerializable(Const.BUNDLE_MASTER);
    // The layout manager is set before the adapter; a RecyclerView without one shows no rows.
    UiHelper.setVerticalRecyclerView(rvCompleteReturn, ct);
    rvCompleteReturn.setAdapter(new MasterReturnProcesAdapter(R.layout.item_return_proces, data.getHistory()));
  }
}
