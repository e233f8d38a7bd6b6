package com.lannorio.guideformobilelegends.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannorio.guideformobilelegends.R;

/**
 * Shows the lanes topic of the basic guide.
 * Its text comes from the layout's string resource.
 */
public class LanesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lanes, container, false);
    }
}
