package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner), which no registry serves: makes and fills one banner page. */
public interface Holder<T> {
    /** Called once per page, before UpdateUI. */
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
