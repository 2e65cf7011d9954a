/*
 * Lets the user choose a personal or company invoice, enter a title for a company, and pick one
 * invoice item from a list the presenter loads. The commit button passes the type, the trimmed
 * title and the selected item to saveInvoice. On saveSuccess the screen finishes with result 1001
 * and a "type-title-item" string, which CommitOrderActivity shows in its invoice row. The selected
 * item lives in chooseIndex, which is copied into the adapter for the highlight.
 */
package com.misaza.yiding.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.order.InvoicePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IInvoiceView;
import com.misaza.yiding.ui.adapter.InvoiceAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;

import java.util.ArrayList;

/**
 * 填写发票
 */
@BindPresenter(InvoicePresenter.class)
public class InvoiceActivity extends BaseActivity<InvoicePresenter> implements IInvoiceView {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_check_personal)
    ImageView ivCheckPersonal;

    @BindView(R.id.iv_check_company)
    ImageView ivCheckCompany;


    @BindView(R.id.ll_pensenal)
    LinearLayout llPensenal;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;


    @BindView(R.id.et_invoice)
    EditText etInvoice;

    @BindView(R.id.rv_invoce)
    RecyclerView rv_invoce;

    @BindView(R.id.tv_commit)
    TextView tvCommit;
    InvoiceAdapter invoiceAdapter;

    ArrayList<String> data = new ArrayList<>();

    @OnClick({R.id.tv_commit, R.id.ll_pensenal, R.id.ll_company})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // Before the items have loaded no item is sent, which the presenter reports.
                this.getPresenter().saveInvoice(type, etInvoice.getText().toString().trim(), data.isEmpty() ? null : data.get(chooseIndex));
                break;
            case R.id.ll_pensenal:
                ivCheckPersonal.setImageResource(R.mipmap.ic_checked);
                ivCheckCompany.setImageResource(R.mipmap.ic_uncheck);
                // This text goes unchanged to the presenter and into the result string.
                type = "个人";
                // A personal invoice needs no title, so the field is hidden. Its text is still
                // read on commit.
                etInvoice.setVisibility(View.GONE);
                break;
            case R.id.ll_company:
                ivCheckPersonal.setImageResource(R.mipmap.ic_uncheck);
                ivCheckCompany.setImageResource(R.mipmap.ic_checked);
                type = "单位";
                etInvoice.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Null until one of the two type rows is tapped.
     */
    String type;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        this.getPresenter().setIView(this);
        UiHelper.setTitle(this, "填写发票", true);
        UiHelper.setVerticalRecyclerView(rv_invoce, ct);
        invoiceAdapter = new InvoiceAdapter(R.layout.item_invoice, data);
        invoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only draws the highlight; chooseIndex is what commit and saveSuccess
                // read.
                chooseIndex = position;
                invoiceAdapter.setChooseIndex(position);
            }
        });
        rv_invoce.setAdapter(invoiceAdapter);
        // Items arrive through setData, which refills data in place for the adapter.
        this.getPresenter().getInvoice();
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
    public void showFailedError(String message) {

    }

    @Override
    public void showMessageToast(String message) {
        showToast(message);
    }

    @Override
    public void setData(ArrayList<String> arrayList) {
        data.clear();
        data.addAll(arrayList);
        invoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveSuccess() {
        Intent intent = new Intent();
        // With type "单位", title "Acme" and item "Office supplies", the result is "单位-Acme-Office
        // supplies". Here the field text is used untrimmed.
        intent.putExtra(Const.INTENT_INVOICE_INFO, type + "-" + etInvoice.getText().toString() + "-" + data.get(chooseIndex));
        // 1001 is the result code CommitOrderActivity checks for invoice text under request code
        // 100.
        setResult(1001, intent);
        finish();
    }

    /**
     * Defaults to the first item, so committing without tapping the list uses index 0.
     */
    private int chooseIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
