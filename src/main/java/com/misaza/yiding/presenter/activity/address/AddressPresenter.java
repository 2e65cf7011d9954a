/*
 * Loads, deletes and saves the user's delivery addresses for the address screen. A successful
 * delete or save calls `getAddress` again, so the view always shows the server's current list.
 * Every resume after the first also refetches it. `editAddress` shows the loading indicator, and
 * the `onFinish` of both delete and save hides it, whatever the outcome.
 */
package com.misaza.yiding.presenter.activity.address;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.EditAddressReqMode;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IAddressView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressActivity> {

    /**
     * Skips the first `onResume`; only later resumes trigger `getAddress`.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst){
            isFirst = false;
        }else {
            getAddress();
        }
    }

    /**
     * 获取地址列表
     */
    public void getAddress(){
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_USER_ADDRESS)).headers(Const.HEADER_KEY, Const.getHeader()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The generic type is built with `TypeToken` because the body is parsed by
                    // hand. The status flag is not checked, and a parse failure is swallowed so
                    // the view keeps its old list.
                    BaseBean<ArrayList<AddressMode>> data = new Gson().fromJson(response.body(),new TypeToken<BaseBean<ArrayList<AddressMode>>>() {}.getType());
                    ((IAddressView) iView).setAddressData(data.data);
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String addressId){
        // The address id is appended straight onto the delete path.
        OkGo.<BaseBean<Object>>delete(HttpPath.getUrl(HttpPath.DELETE_ADDRESS + addressId)).headers(Const.HEADER_KEY, Const.getHeader()).execute(new HttpReqCallback<BaseBean<Object>>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean<Object>> response) {
                if (response.body().status){
                    iView.showMessageToast("删除成功");
                    getAddress();
                }else {
                    iView.showMessageToast(response.body().msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // `hideLoading` runs in `onFinish` after both success and error. `deleteAddress`
                // itself never calls `showLoading`.
                iView.hideLoading();
            }
        });
    }

    /**
     * 编辑地址
     */
    public void editAddress(String firstName, String phone, ArrayList details, String id,int isDefault){
        EditAddressReqMode reqMode = new EditAddressReqMode();
        EditAddressReqMode.AddressBean addressBean = new EditAddressReqMode.AddressBean();
        addressBean.setFirstname(firstName);
        // `id` has to be a decimal integer string. Otherwise `parseInt` throws before any request
        // is made and before the loading indicator appears.
        addressBean.setId(Integer.parseInt(id));
        ArrayList<String> list = new ArrayList<>();
        // Copies the raw `details` list into a typed `String` list that becomes the street lines.
        list.addAll(details);
        addressBean.setStreet(list);
        addressBean.setTelephone(phone);

        reqMode.setIsDefault(isDefault);
        // Needs `ConfigCache.userBean` to be set; `SettingsPresenter.getProfileData` fills it, and
        // a null there throws here.
        reqMode.setCustomerId(ConfigCache.userBean.getId());
        reqMode.setAddress(addressBean);

        String reqJson = new Gson().toJson(reqMode);
        // Loading is shown only once the JSON body has been built, so a failure above leaves no
        // indicator to hide.
        iView.showLoading();
        OkGo.<BaseBean<Object>>post(HttpPath.getUrl(HttpPath.ADD_EDIT_ADDRESS)).headers(Const.HEADER_KEY, Const.getHeader()).upJson(reqJson).execute(new HttpReqCallback<BaseBean<Object>>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean<Object>> response) {
                if (response.body().status){
                    iView.showMessageToast("操作成功");
                    getAddress();
                }else {
                    iView.showMessageToast(response.body().msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iView.hideLoading();
            }
        });
    }
}
