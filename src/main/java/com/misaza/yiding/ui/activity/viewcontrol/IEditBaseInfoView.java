/*
 * Extends IBaseView with two update callbacks: one takes an avatar as a String, and the other
 * takes a whole UserBean.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.ui.base.IBaseView;

public interface IEditBaseInfoView extends IBaseView {
    void updateAvatar(String avatar);
    void updateInfo(UserBean userBean);
}
