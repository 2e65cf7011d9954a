package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), which no registry serves: tab click callbacks. */
public interface OnTabSelectListener {
    /** A click selected another tab. */
    void onTabSelect(int position);

    /** A click hit the tab that was already selected. */
    void onTabReselect(int position);
}
