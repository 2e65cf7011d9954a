/*
 * Extends IBaseView with the three timer callbacks that IBindPhoneView and IRigesterView share,
 * plus two signals that take no arguments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IForgetPasswordView extends IBaseView {
    void updateTimerText(String text);

    void updateTimerFinish();

    void setTextViewEnable(boolean isEnable);

    void intentTOResetPsd();

    void veryfySuccess();
}
