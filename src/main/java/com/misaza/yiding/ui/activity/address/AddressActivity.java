/*
 * Shows the user's saved addresses and lets each row be set as default, edited or deleted, or,
 * when opened in choose mode, picked and handed back. initView attaches this view to the
 * presenter, builds the adapter over addressModes and then asks the presenter for the addresses.
 * The presenter answers through setAddressData, which refills that same list in place so the
 * adapter sees the change. Choosing posts the selected AddressMode on the default EventBus and
 * closes the screen, so the receiver must be registered on the bus to get it.
 */
package com.misaza.yiding.ui.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.presenter.activity.address.AddressPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IAddressView;
import com.misaza.yiding.ui.adapter.AddressAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@BindPresenter(AddressPresenter.class)
public class AddressActivity extends BaseActivity<AddressPresenter> implements IAddressView {

    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    AddressAdapter addressAdapter;

    /**
     * Shared with the adapter by reference; setAddressData only clears and refills it and never
     * replaces it, or the adapter would keep showing the old list.
     */
    ArrayList<AddressMode> addressModes = new ArrayList<>();

    /**
     * 选择地址
     */
    public final static int CHOOSE_TYPE = 1;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_right)).setTextColor(ContextCompat.getColor(ct, R.color.red));
        // The right-hand title action opens EditAddressActivity with no extra, so that screen
        // starts in new-address mode.
        UiHelper.setTitle(this, "编辑常用地址", true, "添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentTool.startActivity(ct, EditAddressActivity.class);
            }
        });
        UiHelper.setVerticalRecyclerView(rv_address, ct);
        // Attached before getAddress is called at the end of initView, so presenter callbacks have
        // a view to reach.
        getPresenter().setIView(this);
        addressAdapter = new AddressAdapter(R.layout.item_address_list, addressModes);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps do nothing unless the caller passed Const.INTENT_CHOOSE_ADDRESS equal
                // to CHOOSE_TYPE; a missing extra reads as 0 and leaves the list in plain edit
                // mode.
                if (getIntent().getIntExtra(Const.INTENT_CHOOSE_ADDRESS, 0) == CHOOSE_TYPE){
                    EventBus.getDefault().post(addressModes.get(position));
                    finish();
                }
            }
        });

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressMode mode;
                switch (view.getId()) {
                    case R.id.ll_set_default:
                        mode = addressModes.get(position);
                        // Resubmits the row's own name, phone, street and id with a final flag of
                        // 1, where EditAddressActivity's save sends 0, so this flag is what
                        // separates a set-default call from an ordinary save.
                        getPresenter().editAddress(mode.getFirstname(), mode.getTelephone(), mode.getStreet(), mode.getAddress_id(), 1);
                        break;
                    case R.id.tv_edit:
                        Intent it = new Intent(ct, EditAddressActivity.class);
                        // The whole AddressMode travels as a Serializable extra;
                        // EditAddressActivity reads it back and switches to edit mode when it is
                        // present.
                        it.putExtra(Const.INTENT_ADDRESS_EDIT, addressModes.get(position));
                        IntentTool.startActivity(ct, it);
                        break;
                    case R.id.tv_delete:
                        getPresenter().deleteAddress(addressModes.get(position).getAddress_id());
                        break;
                }
            }
        });
        rv_address.setAdapter(addressAdapter);
        // Runs last, once the adapter is attached, so the reply through setAddressData has an
        // adapter to notify.
        getPresenter().getAddress();
    }


    @OnClick({R.id.back,})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                break;
        }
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
    public void setAddressData(ArrayList<AddressMode> data) {
        // Replaces rather than appends, so each reload shows exactly the latest list, and an empty
        // result empties the screen.
        addressModes.clear();
        addressModes.addAll(data);
        addressAdapter.notifyDataSetChanged();
    }
}
