/*
 * Forces every item of a BottomNavigationView to show its label, and rebuilds the menu view so the
 * change takes effect.
 */
package com.elrania.lilly.custom;

import android.annotation.SuppressLint;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // Relies on the menu view being the first child; otherwise the cast throws. RestrictedApi
        // is suppressed because these classes are internal to the material library.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Rebuilds the item views so the new label mode applies to items that already exist.
        menuView.buildMenuView();
    }
}
