/*
 * Inflates the hero tab screen and gives its ViewPager a HeroPagerAdapter backed by the child
 * fragment manager, so both pages are nested inside this fragment. It then links the TabLayout to
 * the pager, so the tabs follow the pager.
 */
package com.lannorio.guideformobilelegends.heroprofile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannorio.guideformobilelegends.R;

public class HeroesFragment extends Fragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_heroes, container, false);
        viewPager = (ViewPager)rootView.findViewById(R.id.heroes_view_pager);
        viewPager.setAdapter(new HeroPagerAdapter(getChildFragmentManager()));
        tabLayout = (TabLayout)rootView.findViewById(R.id.heroes_tabs);
        // Called after setAdapter, so the tabs are built from the adapter's page titles, "Primary"
        // and "Miscellaneous".
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
