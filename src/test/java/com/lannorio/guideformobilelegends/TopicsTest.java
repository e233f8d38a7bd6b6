/*
 * Drives the basic-guide and patch-note screens through AppDriver; each test launches MainActivity
 * and taps one main-menu button first. The first test opens each of the five topic rows in turn.
 * For each it checks the fragment class and compares all the text shown with one string resource,
 * then presses back to reach the grid again. The second test passes an unknown label straight to
 * the grid's click handler. The third opens one patch and checks its four note fields against a
 * string array.
 */
package com.lannorio.guideformobilelegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.fragment.BasicTabFragment;
import com.lannorio.guideformobilelegends.fragments.BattleSpellsFragment;
import com.lannorio.guideformobilelegends.fragments.HeroRoleFragment;
import com.lannorio.guideformobilelegends.fragments.IntroductionFragment;
import com.lannorio.guideformobilelegends.fragments.JungleMonsterFragment;
import com.lannorio.guideformobilelegends.fragments.LanesFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.patch.PatchNotesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /** All the text a view shows, its TextViews' texts joined by new lines. */
    private static String shownText(View view) {
        // A TextView ends the walk with its text and a newline. Any other view gives nothing
        // unless it is a ViewGroup, whose children are visited depth first; a layout holding
        // TextViews "A" and "B" gives "A\nB\n".
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(shownText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void eachTopicOpensItsScreenAndBackReturnsToTheGrid() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_basic);
        assertEquals(Arrays.asList("Introduction", "Abilities", "Hero Role", "Buff & Monster", "Lanes"),
                AppDriver.labels((RecyclerView) activity.findViewById(R.id.basic_recycler), R.id.txt_basic));

        Object[][] topics = {
                {"Introduction", IntroductionFragment.class, R.string.topic_introduction},
                {"Abilities", BattleSpellsFragment.class, R.string.topic_battle_spells},
                {"Hero Role", HeroRoleFragment.class, R.string.topic_hero_role},
                {"Buff & Monster", JungleMonsterFragment.class, R.string.topic_jungle_monster},
                {"Lanes", LanesFragment.class, R.string.topic_lanes}};
        for (Object[] topic : topics) {
            // The grid is found again on each pass, so the tap goes to the grid that is on screen
            // after the previous back press.
            RecyclerView grid = activity.findViewById(R.id.basic_recycler);
            AppDriver.tap(AppDriver.row(grid, R.id.txt_basic, (String) topic[0]));

            Fragment screen = AppDriver.screen(activity);
            assertSame(topic[1], screen.getClass());
            // This only passes if the topic screen shows exactly one TextView, or several whose
            // joined texts equal the resource plus a newline.
            assertEquals(activity.getString((Integer) topic[2]) + "\n", shownText(screen.getView()));

            activity.onBackPressed();
            AppDriver.idle(0);
            assertTrue(AppDriver.screen(activity) instanceof BasicTabFragment);
        }
    }

    @Test
    public void aLabelOutsideTheFiveCountsTowardTheAdAndOpensNothing() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_basic);
        BasicTabFragment grid = (BasicTabFragment) AppDriver.screen(activity);

        // "Lane" differs from the row "Lanes", so it matches none of the five topics. A null view
        // is passed because only the label is being tested.
        grid.onItemClick(null, "Lane");
        // Pending work runs before the checks, so a screen change that was posted rather than done
        // at once would still be caught.
        AppDriver.idle(0);

        // A count of 1 means this click counted toward the ad even though it opened no screen.
        assertEquals(1, activity.adCounter);
        assertSame(grid, AppDriver.screen(activity));
    }

    @Test
    public void patchListOpensTheNotesOfTheChosenPatch() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_patch);
        RecyclerView list = activity.findViewById(R.id.patch_recycler);
        // The newest patch is expected first.
        assertEquals(Arrays.asList("Patch 1.2", "Patch 1.1"), AppDriver.labels(list, R.id.txt_patch));

        AppDriver.tap(AppDriver.row(list, R.id.txt_patch, "Patch 1.1"));

        assertTrue(AppDriver.screen(activity) instanceof PatchNotesFragment);
        // The chosen row's label maps to a resource name: "Patch 1.1" becomes "patch_1_1", which
        // also names the array read below.
        assertEquals("patch_1_1", activity.selectedName);
        // The array's entries must be in the order note, hero, battle, bug, the order these four
        // TextViews are read.
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.patch_1_1)), Arrays.asList(
                ((TextView) activity.findViewById(R.id.patch_note)).getText().toString(),
                ((TextView) activity.findViewById(R.id.patch_hero)).getText().toString(),
                ((TextView) activity.findViewById(R.id.patch_battle)).getText().toString(),
                ((TextView) activity.findViewById(R.id.patch_bug)).getText().toString()));
    }
}
