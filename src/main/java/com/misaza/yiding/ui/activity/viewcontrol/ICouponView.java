/*
 * Extends IBaseView with setConpouData, which passes a list of ConpouMode entries to the
 * implementer.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.ConpouMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface ICouponView  extends IBaseView{

    void setConpouData(ArrayList<ConpouMode> datas);
}
