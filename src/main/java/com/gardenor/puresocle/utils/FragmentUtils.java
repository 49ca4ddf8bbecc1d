/*
 * Swaps the fragment in a container in one transaction and does nothing when the FragmentManager
 * is null. commitAllowingStateLoss lets the swap run after state is saved, but the change may then
 * be lost.
 */
package com.gardenor.puresocle.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtils {
    public static void replaceFragment(FragmentManager fm, int layoutId, Fragment f) {
        if (fm == null) return;

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(layoutId, f);
        ft.commitAllowingStateLoss();
    }

}
