package com.misaza.yiding.presenter.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.misaza.yiding.ui.base.IBaseView;

/**
 * Presenter bound to a screen with @BindPresenter. PresenterHelper creates it and forwards the
 * screen's lifecycle to the hooks below. The view stays set after the screen is destroyed, because
 * late callbacks and timers still call getView().
 */
public class BasePresenter<V> {

    protected IBaseView iView;
    private V view;

    public void setIView(IBaseView iView) {
        this.iView = iView;
    }

    public V getView() {
        return view;
    }

    protected void onCreate(@NonNull V view, Bundle savedState) {
        this.view = view;
        if (view instanceof IBaseView) {
            iView = (IBaseView) view;
        }
    }

    protected void onIntentData(Intent intent) {
    }

    protected void onPostCreate() {
    }

    protected void OnFragmentVisible(boolean visible) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onResult(int requestCode, int resultCode, Intent data) {
    }

    protected void onSave(Bundle outState) {
    }

    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }
}
