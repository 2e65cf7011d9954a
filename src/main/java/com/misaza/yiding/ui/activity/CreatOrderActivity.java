/*
 * Order-creation screen. The user enters a name, price, shipping and notes, picks a value from 1
 * to 20 in a dialog, and adjusts a quantity. A running total, quantity × price + shipping, is
 * recomputed on every price or shipping edit and on each quantity button. Commit passes every
 * field as raw text, together with the target id from the intent and the app's current user id, to
 * CreatOrderPresenter.creatOrder.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.ConfigDesMode;
import com.misaza.yiding.presenter.activity.CreatOrderPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.ICreatOrderView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.widget.SinglePickerDialog;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.StringTool;

import java.util.ArrayList;

@BindPresenter(CreatOrderPresenter.class)
public class CreatOrderActivity extends BaseActivity<CreatOrderPresenter> implements ICreatOrderView {

    /**
     * Both fields stay empty strings until getIntentData runs. tagetId becomes null if the intent
     * lacks the Const.INTENT_USER_ID extra.
     */
    String tagetId="";
    String userId="";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_percent)
    TextView etPercent;
    @BindView(R.id.et_shipping)
    EditText etShipping;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.rl_edit_num)
    RelativeLayout rlEditNum;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_plus)
    TextView tvPlus;
    @BindView(R.id.tv_num_edit)
    TextView tvNumEdit;
    @BindView(R.id.tv_shipping)
    TextView tvShipping;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * The option list for the picker dialog, refilled by getData.
     */
    ArrayList<ConfigDesMode> configDesModes=new ArrayList<ConfigDesMode>();



    @Override
    protected void getIntentData() {
        super.getIntentData();
        tagetId=getIntent().getStringExtra(Const.INTENT_USER_ID);
        userId= YiDingApplication.userId;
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

    @Override
    protected int creatView(Bundle bundle) {
        return R.layout.activity_creat_order;
    }

    @OnClick({R.id.tv_commit, R.id.et_percent, R.id.tv_reduce, R.id.tv_plus})
    public void viewClick(View view){
        switch (view.getId()){
            // No validation happens here; empty or non-numeric texts are passed on to the
            // presenter unchanged.
            case R.id.tv_commit:
                getPresenter().creatOrder(tagetId,userId,etName.getText().toString()
                        ,etPrice.getText().toString(),etShipping.getText().toString()
                        ,etPercent.getText().toString(),tvNumEdit.getText().toString()
                        ,etOther.getText().toString());
                break;
            case R.id.et_percent:
                percentDialog.show();
                break;
            case R.id.tv_reduce:
                // The quantity never drops below 1: 3 becomes 2, but 1 stays 1. tvNumEdit must
                // hold integer text, or parseInt throws NumberFormatException.
                if(Integer.parseInt(tvNumEdit.getText().toString())>=2){
                    tvNumEdit.setText(""+(Integer.parseInt(tvNumEdit.getText().toString())-1));
                    getSumPrice();
                }
                break;
            case R.id.tv_plus:
                // There is no upper limit on the quantity; each tap adds 1 and recomputes the
                // total.
                tvNumEdit.setText(""+(Integer.parseInt(tvNumEdit.getText().toString())+1));
                getSumPrice();

                break;
        }
    }

    /**
     * Created in initView, so initView must run before et_percent can be clicked.
     */
    SinglePickerDialog percentDialog;
    private void getSumPrice(){
        // The leading "0" makes an empty price or shipping, or a lone ".", count as 0. Example: price
        // 10, quantity 3, shipping 5 gives 3*10+5 = 35.0 before keepTwoDecimal. Shipping is shown
        // as the raw double, e.g. 5.0.
        double price=Double.parseDouble("0"+etPrice.getText().toString());
        double shipping=Double.parseDouble("0"+etShipping.getText().toString());
        // Quantity gets no "0" prefix, unlike price and shipping, so tvNumEdit must always hold an
        // integer; the plus and minus buttons keep it that way.
        int num=Integer.parseInt(tvNumEdit.getText().toString());
        tvSumPrice.setText("￥"+ StringTool.keepTwoDecimal(""+(num*price+shipping)));
        tvShipping.setText("（包含运费￥"+shipping+"）");
    }
    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this,"发起订单",true);
        tagetId=getIntent().getStringExtra(Const.INTENT_USER_ID);
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                getSumPrice();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etShipping.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                getSumPrice();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The dialog receives the 20 options built by getData.
        percentDialog = new SinglePickerDialog(ct,getData());
        percentDialog.setSinglePickListener(new SinglePickerDialog.OnTimePickListener() {
            @Override
            public void onClick(String data, String code) {
                // Only the picked display text is shown; code is not used.
                etPercent.setText(data);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields and connects viewClick to its
        // @OnClick ids.
        ButterKnife.bind(this);
    }

    /**
     * Clears the list first, so repeated calls keep exactly 20 entries. Each entry's code and name
     * are the same number as text, for example code "3" and name "3".
     */
    private ArrayList<ConfigDesMode> getData(){
        configDesModes.clear();
        for (int i=1;i<=20;i++){
            ConfigDesMode configDesMode=new ConfigDesMode();
            configDesMode.code=""+i;
            configDesMode.name=""+i;
            configDesModes.add(configDesMode);
        }
        return configDesModes;
    }


}
