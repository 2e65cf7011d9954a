/*
 * Validates the fields for one address and posts it as JSON to the same add/edit endpoint that
 * `AddressPresenter` uses. The checks run in order: any empty field, then a street shorter than
 * five characters, then a phone number that `StringTool.matePhoneNumber` rejects. Each failure
 * shows its own toast and sends nothing. On a true status the screen closes.
 */
package com.misaza.yiding.presenter.activity.address;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.EditAddressReqMode;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.address.EditAddressActivity;
import com.misaza.yidinglibrary.tools.StringTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class EditAddressPresenter extends BasePresenter<EditAddressActivity> {
    /**
     * 新增地址
     */
    public void editAddress(String firstname,String telephone,String fenceNumber,String street,int id,int isDefault){
        if (TextUtils.isEmpty(firstname) || TextUtils.isEmpty(telephone) || TextUtils.isEmpty(fenceNumber) || TextUtils.isEmpty(street)){
            iView.showMessageToast("请先完善地址信息再保存");
        }else{
            // Length counts Java chars, so "12号楼" has 3 and is rejected, while "12号楼3单元" has 7 and
            // passes.
            if (street.length() < 5){
                iView.showMessageToast("详细地址不能少于五个字");
            }else{
                if (StringTool.matePhoneNumber(telephone)){
                    EditAddressReqMode reqMode = new EditAddressReqMode();
                    EditAddressReqMode.AddressBean addressBean = new EditAddressReqMode.AddressBean();
                    addressBean.setFirstname(firstname);
                    addressBean.setId(id);
                    ArrayList<String> list = new ArrayList<>();
                    // The street list holds the fence number first and the detailed street second.
                    list.add(fenceNumber);
                    list.add(street);
                    addressBean.setStreet(list);
                    addressBean.setTelephone(telephone);

                    reqMode.setIsDefault(isDefault);
                    // `ConfigCache.userBean` has to be loaded already; a null there throws before
                    // the request is sent.
                    reqMode.setCustomerId(ConfigCache.userBean.getId());
                    reqMode.setAddress(addressBean);

                    String reqJson = new Gson().toJson(reqMode);
                    OkGo.<BaseBean<Object>>post(HttpPath.getUrl(HttpPath.ADD_EDIT_ADDRESS)).headers(Const.HEADER_KEY, Const.getHeader()).upJson(reqJson).execute(new HttpReqCallback<BaseBean<Object>>(getView()) {
                        @Override
                        public void onSuccess(Response<BaseBean<Object>> response) {
                            // The server message is shown on both outcomes, but only a true status
                            // finishes the activity.
                            iView.showMessageToast(response.body().msg);
                            if (response.body().status){
                                EditAddressPresenter.this.getView().finish();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
                }else {
                    iView.showMessageToast("请输入正确的手机号码");
                }
            }
        }
    }
}
