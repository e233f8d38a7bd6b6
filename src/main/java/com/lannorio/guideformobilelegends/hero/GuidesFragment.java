package com.lannorio.guideformobilelegends.hero;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.main.MainActivity;

/**
 * Shows the guide of the hero whose name HeroFragment stored in MainActivity's selectedName:
 * the portrait drawable "<key>", the name and the paragraphs of the string array "<key>_guide".
 */
public class GuidesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_guide, container, false);

        String heroName = ((MainActivity) getActivity()).selectedName;
        // Same key rule as the other hero screens, e.g. "Ab-Cd" gives "abcd".
        String heroKey = heroName.toLowerCase().replaceAll("[^A-z]", "");
        String packageName = getContext().getPackageName();

        ImageView heroImage = (ImageView) rootView.findViewById(R.id.guide_hero_image);
        heroImage.setImageResource(getResources().getIdentifier(heroKey, "drawable", packageName));
        ((TextView) rootView.findViewById(R.id.guide_hero_name)).setText(heroName);
        int guideArrayId = getResources().getIdentifier(heroKey + "_guide", "array", packageName);
        String[] guide = getResources().getStringArray(guideArrayId);
        ((TextView) rootView.findViewById(R.id.guide_text)).setText(TextUtils.join("\n\n", guide));

        return rootView;
    }
}
