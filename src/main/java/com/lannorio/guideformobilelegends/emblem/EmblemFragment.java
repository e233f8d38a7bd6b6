/*
 * Fills the fragment_emblem layout with one emblem's title, description, five stat rows, a talent
 * heading and three talent tiers. onCreateView reads the selected name from the hosting
 * MainActivity, binds all the views, and only then calls loadEmblem, which writes into them, so
 * the binding must come first. Texts come from one string array and images from drawables, all
 * found by name at runtime through getIdentifier.
 */
package com.lannorio.guideformobilelegends.emblem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.main.MainActivity;

/**
 * Shows one emblem loaded from resources named after MainActivity's selectedName.
 */
public class EmblemFragment extends Fragment {

    private String emblemKey;

    private ImageView titleImage;
    private TextView titleText;
    private TextView descText;

    private ImageView stat1Image;
    private TextView stat1Text;
    private ImageView stat2Image;
    private TextView stat2Text;
    private ImageView stat3Image;
    private TextView stat3Text;
    private ImageView stat4Image;
    private TextView stat4Text;
    private ImageView stat5Image;
    private TextView stat5Text;

    private TextView talentText;

    private ImageView tier1Image;
    private TextView tier1Text;
    private ImageView tier2Image;
    private TextView tier2Text;
    private ImageView tier3Image;
    private TextView tier3Text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_emblem, container, false);

        // Read afresh each time the view is created; the cast requires the fragment to be hosted
        // by MainActivity.
        emblemKey = ((MainActivity) getActivity()).selectedName;

        titleImage = (ImageView) rootView.findViewById(R.id.emblem_title_image);
        titleText = (TextView) rootView.findViewById(R.id.emblem_title);
        descText = (TextView) rootView.findViewById(R.id.emblem_desc);
        stat1Image = (ImageView) rootView.findViewById(R.id.emblem_stat1);
        stat1Text = (TextView) rootView.findViewById(R.id.emblem_stat1_text);
        stat2Image = (ImageView) rootView.findViewById(R.id.emblem_stat2);
        stat2Text = (TextView) rootView.findViewById(R.id.emblem_stat2_text);
        stat3Image = (ImageView) rootView.findViewById(R.id.emblem_stat3);
        stat3Text = (TextView) rootView.findViewById(R.id.emblem_stat3_text);
        stat4Image = (ImageView) rootView.findViewById(R.id.emblem_stat4);
        stat4Text = (TextView) rootView.findViewById(R.id.emblem_stat4_text);
        stat5Image = (ImageView) rootView.findViewById(R.id.emblem_stat5);
        stat5Text = (TextView) rootView.findViewById(R.id.emblem_stat5_text);
        talentText = (TextView) rootView.findViewById(R.id.emblem_talent);
        tier1Image = (ImageView) rootView.findViewById(R.id.emblem_talent_tier1);
        tier1Text = (TextView) rootView.findViewById(R.id.emblem_talent_tier1_text);
        tier2Image = (ImageView) rootView.findViewById(R.id.emblem_talent_tier2);
        tier2Text = (TextView) rootView.findViewById(R.id.emblem_talent_tier2_text);
        tier3Image = (ImageView) rootView.findViewById(R.id.emblem_talent_tier3);
        tier3Text = (TextView) rootView.findViewById(R.id.emblem_talent_tier3_text);

        loadEmblem();
        return rootView;
    }

    private void loadEmblem() {
        // Every resource name starts with "em_" plus the lowercased key: a key of "Tank" uses the
        // array em_tank, the title drawable em_tank and the icons em_tank1 to em_tank8.
        String prefix = "em_" + emblemKey.toLowerCase();
        // A missing array yields id 0, and getStringArray then throws Resources.NotFoundException,
        // so each emblem needs a matching array of at least 11 strings.
        int id = getResources().getIdentifier(prefix, "array", getContext().getPackageName());
        String[] params = getResources().getStringArray(id);
        titleImage.setImageResource(getResources().getIdentifier(prefix, "drawable", getContext().getPackageName()));
        // Array layout: entry 0 title, 1 description, 2 to 6 the five stat lines, 7 the talent
        // heading, 8 to 10 the three tiers.
        titleText.setText(params[0]);
        descText.setText(params[1]);

        stat1Image.setImageResource(getResources().getIdentifier(prefix + "1", "drawable", getContext().getPackageName()));
        stat1Text.setText(params[2]);
        stat2Image.setImageResource(getResources().getIdentifier(prefix + "2", "drawable", getContext().getPackageName()));
        stat2Text.setText(params[3]);
        stat3Image.setImageResource(getResources().getIdentifier(prefix + "3", "drawable", getContext().getPackageName()));
        stat3Text.setText(params[4]);
        stat4Image.setImageResource(getResources().getIdentifier(prefix + "4", "drawable", getContext().getPackageName()));
        stat4Text.setText(params[5]);
        stat5Image.setImageResource(getResources().getIdentifier(prefix + "5", "drawable", getContext().getPackageName()));
        stat5Text.setText(params[6]);

        // Drawable suffixes and array indexes diverge from here: tier icons use suffixes 6 to 8
        // while their texts come from entries 8 to 10, because entry 7 is the heading, which has
        // no icon.
        talentText.setText(params[7]);
        tier1Image.setImageResource(getResources().getIdentifier(prefix + "6", "drawable", getContext().getPackageName()));
        tier1Text.setText(params[8]);
        tier2Image.setImageResource(getResources().getIdentifier(prefix + "7", "drawable", getContext().getPackageName()));
        tier2Text.setText(params[9]);
        tier3Image.setImageResource(getResources().getIdentifier(prefix + "8", "drawable", getContext().getPackageName()));
        tier3Text.setText(params[10]);
    }
}
