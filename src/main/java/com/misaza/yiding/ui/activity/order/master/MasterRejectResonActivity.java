/*
 * Collects a free-text rejection reason and passes it to the presenter's commit call, together
 * with the order id read from the launching intent. onCreate binds the view fields. initView
 * registers this activity with the presenter, sets the title and wires the commit button, which
 * refuses empty text with a toast.
 */
package com.misaza.yiding.ui.activity.order.master;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.order.master.MasterRejectResonPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.base.IBaseView;
import com.misaza.yiding.common.Const;

@BindPresenter(MasterRejectResonPresenter.class)
public class MasterRejectResonActivity extends BaseActivity<MasterRejectResonPresenter> implements IBaseView {


    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reson)
    EditText etReson;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_reject_info;
    }

    @Override
    protected void initView() {
        // Registering the view first gives the presenter a view to call back, for example
        // showLoading and hideLoading, while commit runs.
        getPresenter().setIView(this);
        UiHelper.setTitle(this,"填写拒绝理由",true);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty only catches zero-length text, so a reason made only of spaces
                // still reaches commit.
                if (TextUtils.isEmpty(etReson.getText().toString())){
                    showToast("理由不能为空");

                    return;
                }

                // The order id is read from the intent on each click; if the extra was never set
                // it is null and is passed on as null.
                getPresenter().commit(etReson.getText().toString(),getIntent().getStringExtra(Const.INTENT_CUSTOM_AFTER_ORDER_ID));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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

    }
}
