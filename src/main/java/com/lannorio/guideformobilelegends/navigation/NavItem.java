/*
 * Holds one drawer row: its title text and icon drawable resource id.
 */
package com.lannorio.guideformobilelegends.navigation;

public class NavItem {

    public String title;
    public int iconRes;

    public NavItem(int icon, String title) {

        iconRes = icon;
        this.title = title;
    }

}
