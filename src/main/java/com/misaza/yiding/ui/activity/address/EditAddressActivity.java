/*
 * Form for creating a new address or editing an existing one, then sending it to the presenter on
 * save. If the launching intent carries an AddressMode under Const.INTENT_ADDRESS_EDIT, initView
 * copies its fields into the form and switches type to TYPE_EDIT; otherwise type stays TYPE_NEW.
 * The region comes from an AddressPickerDialog built on first use from locally cached address
 * config. Its text is kept in addressName, which the save handler sends along with the typed name,
 * phone and detail line.
 */
package com.misaza.yiding.ui.activity.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.presenter.activity.address.EditAddressPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IEditAddressView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.widget.AddressPickerDialog;
import com.misaza.yiding.common.Const;

@BindPresenter(EditAddressPresenter.class)
public class EditAddressActivity extends BaseActivity<EditAddressPresenter> implements IEditAddressView {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_choose_region)
    RelativeLayout rlChooseRegion;
    @BindView(R.id.et_details)
    EditText etDetails;

    /**
     * Region text sent on save; in new mode it stays null until the picker returns a choice.
     */
    private String addressName;
    /**
     * Holds the most specific non-empty code picked: the region, else the city, else the province.
     */
    private String addressValue;

    AddressPickerDialog addressPickerDialog;

    AddressMode mode;

    public static final int TYPE_EDIT = 101;

    public static final int TYPE_NEW = 102;

    /**
     * Decides the id sent on save: TYPE_NEW sends 0, and TYPE_EDIT parses the id of mode.
     */
    private int type = TYPE_NEW;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_edit_address;
    }

    @OnClick({R.id.rl_choose_region, R.id.tv_save})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_region:
                showAddressPicker();
                break;
            case R.id.tv_save:
                // The id argument is 0 for a new address; in edit mode the stored id string is
                // parsed, so a non-numeric id throws NumberFormatException. The trailing 0 sits
                // where AddressActivity's set-default call passes 1.
                getPresenter().editAddress(etName.getText().toString(), etPhone.getText().toString(),
                        addressName, etDetails.getText().toString(),
                        type == TYPE_NEW ? 0 : Integer.parseInt(mode.getAddress_id()),0);
                break;
        }
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "编辑地址", true);
        getPresenter().setIView(this);
        mode = (AddressMode) getIntent().getSerializableExtra(Const.INTENT_ADDRESS_EDIT);
        if (mode != null)
            setData();
    }

    private void setData() {
        // Set first so that any later save sends the existing address id instead of 0.
        type = TYPE_EDIT;
        etName.setText(mode.getFirstname());
        etPhone.setText(mode.getTelephone());
        // Index 0 is the region text and index 1, where there is one, the detail line.
        tvAddress.setText(mode.getStreet().get(0));
        addressName = mode.getStreet().get(0);
        // Falls back to an empty detail field when the street list holds only the region entry.
        etDetails.setText(mode.getStreet().size() > 1 ? mode.getStreet().get(1) : "");
    }

    /**
     * 用户地址选择器
     */
    private void showAddressPicker() {
        // Built once and reused on later taps, so the listener is attached a single time.
        if (addressPickerDialog == null) {
            addressPickerDialog = new AddressPickerDialog(ct, ConfigCache.getAddressLocal(ct));
            addressPickerDialog.setDialogMode(1);
            addressPickerDialog.setTimePickListener(new AddressPickerDialog.OnTimePickListener() {
                @Override
                public void onClick(String provinceValue, String cityValue, String regionValue, String data) {
                    tvAddress.setText(data);
                    addressName = data;
                    // Example: picking a province and a city with no region leaves regionValue
                    // empty, so addressValue takes the city value.
                    if (!TextUtils.isEmpty(regionValue)) {
                        addressValue = regionValue;
                    } else if (!TextUtils.isEmpty(cityValue)) {
                        addressValue = cityValue;
                    } else {
                        addressValue = provinceValue;
                    }
                }
            });
        }
        addressPickerDialog.show();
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
