package com.flyco.tablayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Part of the FlycoTabLayout stand-in (com.flyco.tablayout), which no registry serves: adds all
 * fragments to the container once and then shows only the selected one.
 */
class FragmentSwitcher {
    private final FragmentManager fm;
    private final ArrayList<Fragment> fragments;

    FragmentSwitcher(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments, int current) {
        this.fm = fm;
        this.fragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            ft.add(containerViewId, fragments.get(i));
            if (i != current) {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }

    void show(int index) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }
}
