/*
 * Extends IBaseView with a UserBean setter and two outcomes of a version check: an UpdateMode
 * object or a no-update signal.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.ui.base.IBaseView;

public interface ISettingsView extends IBaseView {
    void setUserData(UserBean userBean);

    /**
     * Only the new-version case carries data, since setNotNeedUpdate takes none.
     */
    void setNewVersion(UpdateMode update);

    void setNotNeedUpdate();
}
