/*
 * Launches the app under Robolectric and checks that it opens on the main menu with its seven
 * buttons and a five-row navigation drawer. It then taps the builds button and expects the build
 * screen with an empty list.
 */
package com.lannorio.guideformobilelegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.lannorio.guideformobilelegends.fragment.BuildFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.main.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheMainMenuAndOpensTheSavedBuilds() {
        MainActivity activity = AppDriver.launch().get();

        assertTrue(AppDriver.screen(activity) instanceof MainMenuFragment);
        int[] buttons = {R.id.main_heroes, R.id.main_builds, R.id.main_items, R.id.main_guides,
                R.id.main_basic, R.id.main_emblems, R.id.main_patch};
        // findViewById gives null for an id not in the shown layout, so each assertion proves that
        // button is on the menu screen.
        for (int id : buttons) assertNotNull(activity.findViewById(id));
        // The drawer holds its header and the four actions.
        ListView nav = activity.findViewById(R.id.list_nav);
        assertEquals(5, nav.getAdapter().getCount());
        // Index 1 is the first action after the header row, so "Share" must come first among the
        // four.
        assertEquals("Share", ((com.lannorio.guideformobilelegends.navigation.NavItem) nav.getAdapter().getItem(1)).title);

        AppDriver.tap(activity, R.id.main_builds);

        assertTrue(AppDriver.screen(activity) instanceof BuildFragment);
        RecyclerView list = activity.findViewById(R.id.build_recycler);
        // The test expects a freshly launched app to list no saved builds.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
