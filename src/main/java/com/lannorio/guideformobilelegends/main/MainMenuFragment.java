/*
 * Shows the main menu and sends each of its seven image buttons to a section screen. onCreateView
 * inflates the layout, looks up the buttons and gives each a listener that calls one open method.
 * Each open method swaps the host's fragment_coordinator container for a new section fragment and
 * records the swap on the back stack, so Back or the toolbar arrow in MainActivity returns here.
 * The host must be MainActivity, since the builds button reaches into its app bar before
 * navigating.
 */
package com.lannorio.guideformobilelegends.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.fragment.BasicTabFragment;
import com.lannorio.guideformobilelegends.fragment.BuildFragment;
import com.lannorio.guideformobilelegends.fragment.EmblemFragment;
import com.lannorio.guideformobilelegends.fragment.HeroFilterFragment;
import com.lannorio.guideformobilelegends.fragment.HeroFragment;
import com.lannorio.guideformobilelegends.fragment.ItemFragment;
import com.lannorio.guideformobilelegends.fragment.PatchFragment;

/**
 * Displays the main menu with a button for each section of the app
 *
 */
public class MainMenuFragment extends Fragment {

    /**
     * These fields are looked up again on every onCreateView, so they hold only the views of the
     * most recently inflated layout.
     */
    private ImageView heroesButton;
    private ImageView buildsButton;
    private ImageView itemsButton;
    private ImageView guidesButton;
    private ImageView basicButton;
    private ImageView emblemsButton;
    private ImageView patchButton;

    /**
     * Kept empty because the framework rebuilds the fragment through this public no-argument
     * constructor after recreation.
     */
    public MainMenuFragment() {

    }

    /**
     * Runs again each time the menu comes back from the back stack, so every listener is
     * reattached to the new view each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_main_menu, container, false);

        // Initialize all the fields
        heroesButton = (ImageView) v.findViewById(R.id.main_heroes);
        buildsButton = (ImageView) v.findViewById(R.id.main_builds);
        itemsButton = (ImageView) v.findViewById(R.id.main_items);
        guidesButton = (ImageView) v.findViewById(R.id.main_guides);
        basicButton = (ImageView) v.findViewById(R.id.main_basic);
        emblemsButton = (ImageView) v.findViewById(R.id.main_emblems);
        patchButton = (ImageView) v.findViewById(R.id.main_patch);

        // Set different on-click action on each button
        heroesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openHeroes();

            }
        });

        buildsButton.setOnClickListener(new View.OnClickListener() {
            // Collapses the activity's app bar first, so the builds screen opens with the bar
            // folded away; the cast throws ClassCastException if the host activity is not
            // MainActivity.
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).appBar.setExpanded(false);

                openBuilds();

            }
        });

        itemsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openItems();

            }
        });

        guidesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openGuides();

            }
        });

        basicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openBasic();

            }
        });

        emblemsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openEmblems();

            }
        });

        patchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPatch();

            }
        });

        return v;
    }

    // Uses fragment manager to replace current fragment with a new one
    private void openHeroes() {

        // replace removes whatever fragment sits in the container, and addToBackStack(null) lets a
        // pop restore the menu; the resulting back stack change also drives MainActivity's drawer
        // arrow animation, and commit schedules the change rather than running it at once.
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new HeroFilterFragment())
                .addToBackStack(null)
                .commit();

    }

    private void openBuilds() {

        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new BuildFragment())
                .addToBackStack(null)
                .commit();

    }

    private void openItems() {

        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new ItemFragment())
                .addToBackStack(null)
                .commit();

    }

    /**
     * The guides button opens HeroFragment, a different screen from the HeroFilterFragment that
     * the heroes button opens.
     */
    private void openGuides() {

        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new HeroFragment())
                .addToBackStack(null)
                .commit();

    }

    private void openBasic() {

        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new BasicTabFragment())
                .addToBackStack(null)
                .commit();

    }

    private void openEmblems() {

        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new EmblemFragment())
                .addToBackStack(null)
                .commit();

    }

    /**
     * Unlike the builds path, this leaves the app bar as it is, and PatchFragment holds the screen
     * until it is popped.
     */
    private void openPatch() {

        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new PatchFragment())
                .addToBackStack(null)
                .commit();
    }
}
