/*
 * Supplies the hero screen's two pages to a ViewPager: position 0 is the detail page titled
 * "Primary", and position 1 is the miscellaneous page.
 */
package com.lannorio.guideformobilelegends.heroprofile;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class HeroPagerAdapter extends FragmentPagerAdapter {
    /**
     * getCount returns this value, so only positions 0 and 1 are requested.
     */
    private int pageCount = 2;
    public HeroPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0: title = "Primary"; break;
            case 1: title = "Miscellaneous"; break;
        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only the first time a position is needed, and reuses
        // that fragment afterwards.
        Fragment f = null;
        switch (position) {
            case 0: f = new HeroDetailFragment(); break;
            case 1: f = new HeroMiscFragment(); break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
