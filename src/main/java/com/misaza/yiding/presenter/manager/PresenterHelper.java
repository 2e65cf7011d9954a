package com.misaza.yiding.presenter.manager;

import android.content.Intent;
import android.os.Bundle;

/**
 * Built in a field initializer of BaseActivity and BaseFragment, so it keeps only the view until
 * OnCreate creates the presenter named by the view's @BindPresenter.
 */
public class PresenterHelper<P extends BasePresenter> {

    private final Object view;
    private P presenter;

    public PresenterHelper(Object view) {
        this.view = view;
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public void OnCreate(Bundle savedState) {
        presenter = PresenterBuilder.fromViewClass(view.getClass());
        presenter.onCreate(view, savedState);
    }

    public void onIntentData(Intent intent) {
        if (presenter != null) presenter.onIntentData(intent);
    }

    public void onPostCreate() {
        if (presenter != null) presenter.onPostCreate();
    }

    /** A fragment's visibility can be set before it is created. */
    public void onFragmentVisible(boolean visible) {
        if (presenter != null) presenter.OnFragmentVisible(visible);
    }

    public void onResume() {
        if (presenter != null) presenter.onResume();
    }

    public void onPause() {
        if (presenter != null) presenter.onPause();
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (presenter != null) presenter.onResult(requestCode, resultCode, data);
    }

    public void onSave(Bundle outState) {
        if (presenter != null) presenter.onSave(outState);
    }

    public void onDestroyView() {
        if (presenter != null) presenter.onDestroyView();
    }

    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
    }
}
