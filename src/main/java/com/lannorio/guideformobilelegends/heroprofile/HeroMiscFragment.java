/*
 * Reads the hero name held in MainActivity's selectedName, turns it into a resource key, looks up
 * that hero's misc string array by name and shows its entries in one text view with a blank line
 * between them.
 */
package com.lannorio.guideformobilelegends.heroprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.main.MainActivity;

/**
 * The "Miscellaneous" tab of the hero profile: the lines of the chosen hero's string array
 * "<key>_misc".
 */
public class HeroMiscFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hero_misc, container, false);

        // Lowercasing and then dropping every character outside A to z gives the key, so "Kor
        // Dash" becomes "kordash".
        String heroKey = ((MainActivity) getActivity()).selectedName.toLowerCase().replaceAll("[^A-z]", "");
        // getIdentifier returns 0 when no such array exists, and getStringArray then throws.
        int miscArrayId = getResources().getIdentifier(heroKey + "_misc", "array", getContext().getPackageName());
        String[] misc = getResources().getStringArray(miscArrayId);
        ((TextView) rootView.findViewById(R.id.hero_misc)).setText(TextUtils.join("\n\n", misc));

        return rootView;
    }
}
