/*
 * Presenter for the profile edit screen. When intent data arrives it takes the cached user from
 * ConfigCache, and getData shows that user in the view. onResult keeps any avatar picked through
 * PictureSelector, and commitBaseInfo sends the name, gender, email and, when one was picked, that
 * avatar as JSON in one PUT request. The avatar is only sent if onResult ran before the commit;
 * after a successful save the picked list is cleared and the screen closes.
 */
package com.misaza.yiding.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.misaza.yiding.bean.EditProfileReqMode;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.EditBaseInfoActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IEditBaseInfoView;
import com.misaza.yidinglibrary.tools.ViewTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class EditBaseInfoPresenter extends BasePresenter<EditBaseInfoActivity> {

    /**
     * Taken from ConfigCache.userBean in onIntentData and may be null; getData substitutes an
     * empty UserBean in that case.
     */
    UserBean userBean;
    /**
     * Picker result from onResult; only the first entry is used. It is cleared after a successful
     * save, so a later commit does not send the same avatar again.
     */
    ArrayList<LocalMedia> localMedias;
    /**
     * Compressed path of the first picked image, set at commit time just before it is encoded.
     */
    String path;

    @Override
    protected void onIntentData(Intent it) {
        super.onIntentData(it);
        userBean = ConfigCache.userBean;
    }

    /**
     * The view always receives a non-null bean, even when no user is cached.
     */
    public void getData() {
        ((IEditBaseInfoView) iView).updateInfo(userBean == null ? new UserBean() : userBean);
    }

    /**
     * Firstname is required: if it is empty, only a toast is shown and no request is built or
     * sent. Gender is set only when it is non-empty, while email is passed to its setter even when
     * empty.
     */
    public void commitBaseInfo(String firstname, String gendar, String email) {

        EditProfileReqMode reqMode = new EditProfileReqMode();
        reqMode.customer = new EditProfileReqMode.CustomerBean();
        // Every request carries the fixed website_id "1".
        reqMode.customer.website_id = "1";

        if (!TextUtils.isEmpty(firstname)) {
            reqMode.customer.setFirstname(firstname);
            if (!TextUtils.isEmpty(gendar))
                reqMode.customer.setGender(gendar);
            reqMode.customer.setEmail(email);

            // custom_attributes is filled only when the picker returned at least one item;
            // otherwise it is left unset and the server receives no avatar.
            if (localMedias != null && localMedias.size() != 0) {
                path = localMedias.get(0).getCompressPath();
                ArrayList<EditProfileReqMode.CustomerBean.CustomAttributesBean> list = new ArrayList<>();
                EditProfileReqMode.CustomerBean.CustomAttributesBean bean = new EditProfileReqMode.CustomerBean.CustomAttributesBean();
                bean.setAttribute_code("avatar");
                EditProfileReqMode.CustomerBean.CustomAttributesBean.ValueBean valueBean = new EditProfileReqMode.CustomerBean.CustomAttributesBean.ValueBean();
                // The image at the compressed path is Base64-encoded by ViewTool, and the file is
                // named with the current time in milliseconds.
                valueBean.setBase64EncodedData(ViewTool.Bitmap2StrByBase64(path));
                valueBean.setName(System.currentTimeMillis() + "");
                valueBean.setType("image/jpeg");
                bean.setValue(valueBean);
                //上传头像

                list.add(bean);

                reqMode.customer.setCustom_attributes(list);
            }

            String reqJson = new Gson().toJson(reqMode);

            // The loading indicator shown here is hidden in onFinish, which OkGo calls after both
            // success and error, so a failed request does not leave it showing.
            iView.showLoading();
            OkGo.<String>put(HttpPath.getUrl(HttpPath.EDIT_USER_INFO))
                    .headers(Const.HEADER_KEY, Const.getHeader())
                    .upJson(reqJson)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            iView.showMessageToast("操作成功");
                            if (localMedias != null)
                                localMedias.clear();
                            // A successful save closes the edit screen. The failure path only
                            // hides the loading indicator.
                            getView().finish();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            iView.hideLoading();
                        }
                    });
        } else {
            iView.showMessageToast("姓名不能为空");
        }

    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picked list replaces any earlier selection, and the preview shows the
                    // compressed path of its first item.
                    localMedias = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null && localMedias.size() != 0) {
                        ((IEditBaseInfoView) iView).updateAvatar(localMedias.get(0).getCompressPath());
                    }
                    break;
            }
        }
    }

}
