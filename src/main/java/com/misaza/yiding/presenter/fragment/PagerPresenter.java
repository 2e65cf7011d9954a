/*
 * Presenter for the message pager fragment; it adds no behaviour of its own beyond the base
 * lifecycle.
 */
package com.misaza.yiding.presenter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.fragment.MessagePagerFragment;

public class PagerPresenter extends BasePresenter<MessagePagerFragment> {

    @Override
    protected void onCreate(@NonNull MessagePagerFragment view, Bundle savedState) {
        super.onCreate(view, savedState);
    }
}
