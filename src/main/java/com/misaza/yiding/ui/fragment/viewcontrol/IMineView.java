/*
 * View contract extending IBaseView that receives user data, an avatar path and a boolean flag for
 * navigation.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.ui.base.IBaseView;

public interface IMineView extends IBaseView {
    void setUserData(UserBean data);
    void setAvatar(String path);
    void IntentToMaster(boolean isMaster);
}
