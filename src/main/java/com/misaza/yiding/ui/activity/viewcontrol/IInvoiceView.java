/*
 * Extends IBaseView with a setter for a list of String options and a saveSuccess signal that takes
 * no arguments.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IInvoiceView extends IBaseView {
    void setData(ArrayList<String> options);
    void saveSuccess();
}
