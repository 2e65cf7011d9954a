/*
 * Extends IBaseView with the timer callbacks shared with IBindPhoneView, plus an
 * intentToBindPhoneActivity signal that takes no arguments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

public interface IRigesterView extends IBaseView {
    void updateTimerText(String text);

    void updateTimerFinish();

    void setTextViewEnable(boolean isEnable);

    void intentToBindPhoneActivity();
}
