/*
 * Contract a screen exposes to its presenter: show or hide a loading indicator, report an error
 * string, and show a toast message.
 */
package com.misaza.yiding.ui.base;

public interface IBaseView {
    /*
     *显示请求加载框
     */
    void showLoading();
    /*
     *关闭请求加载框
     */
    void hideLoading();
    /*
     *显示错误信息
     */
    void showFailedError(String error);
    /*
     *显示toast提示
     */
    void showMessageToast(String msg);


}
