/*
 * Extends IBaseView with the same three timer callbacks that IForgetPasswordView and IRigesterView
 * also declare.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IBindPhoneView extends IBaseView {
    /**
     * The text arrives ready to show, as a String, and no count is passed as a number.
     */
    void updateTimerText(String text);

    void updateTimerFinish();

    void setTextViewEnable(boolean isEnable);
}
