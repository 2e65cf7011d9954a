package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), which no registry serves: the data of one CommonTabLayout tab. */
public interface CustomTabEntity {
    String getTabTitle();

    /** Drawable resource shown while the tab is selected. */
    int getTabSelectedIcon();

    /** Drawable resource shown while the tab is not selected. */
    int getTabUnselectedIcon();
}
