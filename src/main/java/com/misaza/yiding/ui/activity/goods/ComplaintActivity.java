/*
 * Report screen that offers a fixed list of five complaint reasons, lets the user pick one and add
 * free text, and sends the report through the presenter. getIntentData reads the complaint type
 * from the intent. initView fills the reason list before creating the adapter over it. The commit
 * button sends the reason at the adapter's current index with the typed text, the product id from
 * the intent and that type.
 */
package com.misaza.yiding.ui.activity.goods;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.goods.ComplaintPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IComplaintView;
import com.misaza.yiding.ui.adapter.ComplaintAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;

import java.util.ArrayList;

@BindPresenter(ComplaintPresenter.class)
public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements IComplaintView {

    @BindView(R.id.rv_complaint)
    RecyclerView rv_complaint;
    @BindView(R.id.etreson)
    EditText etreson;
    ComplaintAdapter adapter;
    /**
     * Filled once in initData before the adapter is built; the order here defines the index the
     * adapter reports.
     */
    ArrayList<String> list = new ArrayList<>();

    private String type;

    @Override
    protected void getIntentData() {
        // Calls the base first so its own intent handling still runs before the type is read.
        super.getIntentData();
        type = getIntent().getStringExtra(Const.INTENT_COMPLAINT_TYPE);
    }

    @OnClick({R.id.tv_commit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The reason is looked up by the adapter's selected position, so that index must
                // fall within the five entries of list.
                getPresenter().complaint(list.get(adapter.getCurrentIndex()), etreson.getText().toString(), getIntent().getStringExtra(Const.INTENT_PRODUCT), type);
                break;
        }
    }

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this, "举报", true);
        UiHelper.setVerticalRecyclerView(rv_complaint, ct);
        // Must come before the adapter is created so the adapter starts with all five reasons.
        initData();
        adapter = new ComplaintAdapter(R.layout.item_complaint, list);
        rv_complaint.setAdapter(adapter);
    }

    private void initData() {
        list.add("刻意售假，虚假宣传");
        list.add("版权问题，该作品是仿制别人的");
        list.add("恶意广告骚扰");
        list.add("包含色情，暴力，低俗信息");
        list.add("政治敏感，不宜展示");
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
}
