/*
 * Shows the master list screen by placing a FoundFragment inside the rl_container view, with the
 * title bar set to show a back option. The @BindPresenter annotation names MasterListPresenter as
 * the presenter type for the BaseActivity. Of the IMasterListView callbacks, only showMessageToast
 * has an effect, while the loading and error callbacks do nothing.
 */
package com.misaza.yiding.ui.activity.master;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.master.MasterListPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterListView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.FoundFragment;

@BindPresenter(MasterListPresenter.class)
public class MasterListActivity extends BaseActivity<MasterListPresenter> implements IMasterListView {

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        // Forwards presenter messages to the base class toast helper.
        showToast(msg);
    }

    @BindView(R.id.rl_container)
    View rlContainer;
    FragmentManager fm;
    /**
     * Built with each activity instance, but initView decides whether it is actually attached.
     */
    FoundFragment foundFragment=new FoundFragment();
    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_master_list;
    }


    @Override
    protected void initView() {
        UiHelper.setTitle(this,"大师列表",true);
        // The same manager serves the lookup and the transaction below.
        fm=getSupportFragmentManager();
        // The list itself comes from FoundFragment, placed inside the rl_container view, unless a
        // recreated activity already got its old one back.
        if (fm.findFragmentById(R.id.rl_container) == null) {
            fm.beginTransaction().add(R.id.rl_container,foundFragment).commit();
        }
    }
}
