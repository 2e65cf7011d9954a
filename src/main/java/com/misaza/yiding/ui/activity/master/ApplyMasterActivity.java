/*
 * Screen where a user applies to become a master. It binds the name, phone and wxid inputs, and
 * tapping commit hands their three texts to the presenter's applyMaster. The presenter answers
 * through the view interface, which shows or hides the loading animation, shows toasts and opens a
 * notice popup on request. initView registers this activity with the presenter and sets the title.
 */
package com.misaza.yiding.ui.activity.master;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.master.ApplyMasterPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IApplyMasterView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.ApplyMasterNoticePopuwindow;

/**
 * Describe:大师入驻申请
 */

@BindPresenter(ApplyMasterPresenter.class)
public class ApplyMasterActivity extends BaseActivity<ApplyMasterPresenter> implements IApplyMasterView {


    @BindView(R.id.back)
    View back;


    @BindView(R.id.iv_back)
    ImageView ivBack;


    @BindView(R.id.et_name)
    EditText etName;


    @BindView(R.id.et_tele)
    EditText etTele;


    @BindView(R.id.et_wxid)
    EditText etWxid;

    ApplyMasterNoticePopuwindow popuwindow;


    @BindView(R.id.tv_commit)
    TextView tvCommit;


    @OnClick({R.id.tv_commit})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // Each text is read at the moment of the tap and passed on unchanged, so an empty
                // field reaches the presenter as an empty string.
                getPresenter().applyMaster(etName.getText().toString(),
                        etTele.getText().toString(), etWxid.getText().toString());
                break;
        }
    }


    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_apply_master;
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this, "大师入驻申请", true);
    }


    @BindView(R.id.tv_title)
    TextView tvTitle;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the annotated fields stay null until this line.
        // The click handler needs etName, etTele and etWxid to be bound.
        ButterKnife.bind(this);
    }

    @Override
    public void showPopu() {
        // Each call builds a new popup and anchors it on the window's decor view. The field keeps
        // only the newest popup.
        popuwindow = new ApplyMasterNoticePopuwindow(this);
        popuwindow.showPopupWindow(getWindow().getDecorView());
    }
}
