/*
 * Drives the build planner through its real screens with AppDriver taps: creating a build, opening
 * one read-only, editing and deleting saved ones, stat bonuses and totals, recreation mid-edit,
 * the warning before a hero is picked and the build cap. Saved builds are seeded through
 * MainActivity.builds and saveBuilds. Persistence is checked by launching a second activity and
 * reading its builds list. Pickers are found with ShadowDialog.getLatestDialog, so each pick must
 * directly follow the tap that opened its dialog.
 */
package com.lannorio.guideformobilelegends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.build.Build;
import com.lannorio.guideformobilelegends.fragment.BuildFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildsTest {

    /**
     * Editor slot ids in item order; choose taps SLOTS[i] for items[i], so it takes at most six
     * items.
     */
    private static final int[] SLOTS = {R.id.build_item1, R.id.build_item2, R.id.build_item3,
            R.id.build_item4, R.id.build_item5, R.id.build_item6};
    private static final int[] GEARS = {R.id.gear1, R.id.gear2, R.id.gear3, R.id.gear4, R.id.gear5, R.id.gear6};
    /**
     * Six item names used as one full build in several tests; in the bonus test their cooldown
     * reductions add up to 65, above the 40 cap.
     */
    private static final String[] CDR_ITEMS = {"Iron Edge", "Stone Mail", "Moss Cloak", "Hunter Knife", "Ember Tome", "Glass Idol"};

    /**
     * Resolves a drawable id by name so it can be compared with the id an ImageView was created
     * from; an unknown name gives 0.
     */
    private static int drawable(MainActivity activity, String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    /** Picks the row with the label in the picker dialog now open. */
    private static void pick(int textId, String label) {
        // The latest dialog is taken to be the picker just opened; it must be showing before the
        // tap and closed after it, so picking a row also dismisses the dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        AppDriver.tap(AppDriver.row((RecyclerView) picker.findViewById(R.id.pop_up_recycler), textId, label));
        assertFalse(picker.isShowing());
    }

    /** From the main menu: Builds, then the add button. */
    private static MainActivity openNewBuild() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_builds);
        AppDriver.tap(activity, R.id.add_build);
        return activity;
    }

    /** In the open editor: picks the hero, then an item for each slot. */
    private static void choose(MainActivity activity, String hero, String... items) {
        // Tapping the hero portrait opens the hero picker dialog.
        AppDriver.tap(activity, R.id.build_hero_image);
        TextView title = ShadowDialog.getLatestDialog().findViewById(android.R.id.title);
        // A hidden title view is reported as "(no title shown)", so a failure says the title was
        // missing instead of printing text nobody sees.
        assertEquals("Choose a hero", title.isShown() ? title.getText().toString() : "(no title shown)");
        pick(R.id.txt_hero, hero);
        for (int i = 0; i < items.length; i++) {
            AppDriver.tap(activity, SLOTS[i]);
            pick(R.id.txt_item, items[i]);
        }
    }

    /** Saves builds as the planner does, for the jobs that start from a saved one. */
    private static MainActivity launchWithBuilds(int count) {
        MainActivity activity = AppDriver.launch().get();
        for (int i = 0; i < count; i++) {
            // Every seeded build has the same hero and items, with titles "Build 0" up to "Build
            // count-1", which the tests use to find rows.
            activity.builds.add(new Build("Kor Dash", "Build " + i, "Storm Bow", "Iron Edge", "Quick Boots",
                    "Hunter Knife", "Stone Mail", "Moss Cloak"));
        }
        // Saving before Builds opens lets the list screen and any later launch in the test see the
        // seeded builds.
        activity.saveBuilds();
        AppDriver.tap(activity, R.id.main_builds);
        return activity;
    }

    private static RecyclerView buildList(MainActivity activity) {
        return activity.findViewById(R.id.build_recycler);
    }

    @Test
    public void aNewBuildIsSavedListedAndKeptForTheNextRun() {
        MainActivity activity = openNewBuild();
        choose(activity, "Brakka", CDR_ITEMS);
        // With a hero and all six items chosen, the save button is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.save_button).getVisibility());
        ((EditText) activity.findViewById(R.id.build_title)).setText("Front line");

        AppDriver.tap(activity, R.id.save_button);

        // Saving returns to the build list screen.
        assertTrue(AppDriver.screen(activity) instanceof BuildFragment);
        View row = AppDriver.row(buildList(activity), R.id.build_set_name, "Front line");
        // The row's hero image and its sixth gear image use lowercase keys without spaces,
        // "brakka" and "glassidol".
        assertEquals(drawable(activity, "brakka"), AppDriver.imageOf(row.findViewById(R.id.build_set_hero)));
        assertEquals(drawable(activity, "glassidol"), AppDriver.imageOf(row.findViewById(R.id.gear6)));

        // A second launch is a new activity; finding exactly one build there shows the save
        // reached storage and not only the first activity's list.
        MainActivity nextRun = AppDriver.launch().get();
        assertEquals(1, nextRun.builds.size());
        Build kept = nextRun.builds.get(0);
        assertEquals("Brakka", kept.hero);
        assertEquals("Front line", kept.title);
        assertArrayEquals(CDR_ITEMS, kept.items);
    }

    @Test
    public void aRowOpensItsBuildReadOnly() {
        MainActivity activity = launchWithBuilds(2);

        AppDriver.tap(AppDriver.row(buildList(activity), R.id.build_set_name, "Build 1"));

        // The editor shows the hero name in capitals.
        assertEquals("KOR DASH", AppDriver.text(activity, R.id.build_hero_name));
        assertEquals("Build 1", AppDriver.text(activity, R.id.build_title));
        // A disabled title field marks the read-only mode.
        assertFalse(activity.findViewById(R.id.build_title).isEnabled());
        assertEquals(drawable(activity, "stormbow"), AppDriver.imageOf(activity.findViewById(R.id.build_item1)));
        assertEquals("Total Cost: 6700", AppDriver.text(activity, R.id.build_cost));
        // The HP total 2900 is Kor Dash's base 2100, checked in the hero test, plus 800 from this
        // build's items.
        assertEquals("2900", AppDriver.text(activity, R.id.hp_total));
        // Read-only: a slot opens no picker.
        AppDriver.tap(activity, R.id.build_item1);
        // getLatestDialog is null only if no dialog at all has opened during the test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void editingABuildReplacesItInItsPlace() {
        MainActivity activity = launchWithBuilds(3);
        // Build 1 is the middle of three, so the test sees whether the edit keeps its position.
        View row = AppDriver.row(buildList(activity), R.id.build_set_name, "Build 1");

        AppDriver.tap(row.findViewById(R.id.build_set_edit));
        AppDriver.tap(activity, R.id.build_item2);
        pick(R.id.txt_item, "Ember Tome");
        ((EditText) activity.findViewById(R.id.build_title)).setText("Build 1b");
        AppDriver.tap(activity, R.id.save_button);

        // The count stays 3, so saving replaced the entry at index 1 instead of adding one.
        assertEquals(3, activity.builds.size());
        assertEquals("Build 1b", activity.builds.get(1).title);
        assertEquals("Ember Tome", activity.builds.get(1).items[1]);
        // Child 1 of the list is read directly, which relies on the rows following the order of
        // builds.
        row = buildList(activity).getChildAt(1);
        assertEquals("Build 1b", ((TextView) row.findViewById(R.id.build_set_name)).getText().toString());
        assertEquals(drawable(activity, "embertome"), AppDriver.imageOf(row.findViewById(R.id.gear2)));
        // A fresh launch reading the new title shows the edit was stored as well.
        assertEquals("Build 1b", AppDriver.launch().get().builds.get(1).title);
    }

    @Test
    public void deletingAsksFirstAndYesRemovesTheBuildFromListAndStorage() {
        MainActivity activity = launchWithBuilds(2);

        AppDriver.tap(AppDriver.row(buildList(activity), R.id.build_set_name, "Build 0").findViewById(R.id.build_set_delete));
        // The negative button is the "No" answer, and nothing is removed.
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, activity.builds.size());

        AppDriver.tap(AppDriver.row(buildList(activity), R.id.build_set_name, "Build 0").findViewById(R.id.build_set_delete));
        AppDriver.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(1, activity.builds.size());
        // The adapter count drops with the list, so the row is gone from the screen too.
        assertEquals(1, buildList(activity).getAdapter().getItemCount());
        // The build left after a new launch is Build 1, so Build 0, the tapped row, was the one
        // removed.
        assertEquals("Build 1", AppDriver.launch().get().builds.get(0).title);
    }

    @Test
    public void bonusesAndTotalsFollowThePlannersRules() {
        MainActivity activity = openNewBuild();
        choose(activity, "Kor Dash", CDR_ITEMS);

        assertEquals("Total Cost: 7300", AppDriver.text(activity, R.id.build_cost));
        // Flat bonuses add up over the six items.
        assertEquals("+800", AppDriver.text(activity, R.id.hp_effect));
        // Kor Dash's base 2100 HP plus the +800 bonus gives 2900.
        assertEquals("2900", AppDriver.text(activity, R.id.hp_total));
        // Highest-only codes keep the largest single value: SV 10 and 15, CSC_RD 20 and 10.
        assertEquals("+15%", AppDriver.text(activity, R.id.sv_effect));
        assertEquals("+20%", AppDriver.text(activity, R.id.crit_rd_effect));
        // Percent after flat: (0 + 100) + 10% = 110 magic power; (0 + 10) + 20% = 12 magic penetration.
        assertEquals("+100+10%", AppDriver.text(activity, R.id.m_atk_effect));
        assertEquals("110", AppDriver.text(activity, R.id.m_atk_total));
        assertEquals("12", AppDriver.text(activity, R.id.m_pen_total));
        // Attack speed: 10% of the base 1150 thousandths.
        assertEquals("+10%", AppDriver.text(activity, R.id.as_effect));
        // 1150 plus 10%, that is 115, makes 1265 thousandths, shown as 1.265.
        assertEquals(1.265f, Float.parseFloat(AppDriver.text(activity, R.id.as_total)), 0.0001f);
        // Cooldown reduction 65 is capped at 40.
        assertEquals("+40%", AppDriver.text(activity, R.id.cd_rd_effect));
        assertEquals("40%", AppDriver.text(activity, R.id.cd_rd_total));
        // The HP effect line, which carries a bonus, is drawn in specialText, while the crit-rate
        // effect line here is in whitecoffee.
        assertEquals(activity.getColor(R.color.specialText), ((TextView) activity.findViewById(R.id.hp_effect)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.whitecoffee), ((TextView) activity.findViewById(R.id.crit_rate_effect)).getCurrentTextColor());
    }

    @Test
    public void uniqueCodesFoldIntoMovementPenetrationAndLifesteal() {
        MainActivity activity = openNewBuild();
        // Items repeat so that flat codes add twice while the highest-only codes still count once.
        choose(activity, "Kor Dash", "Storm Bow", "Storm Bow", "Quick Boots", "Quick Boots", "Iron Edge", "Hunter Knife");

        // MS 40 + 40 and the highest MS_U 20, then MSP 5 + 5: (250 + 100) + 10% = 385.
        assertEquals("+100+10%", AppDriver.text(activity, R.id.ms_effect));
        assertEquals("385", AppDriver.text(activity, R.id.ms_total));
        // P_PENP 10 and the highest P_PENP_U 10.
        assertEquals("+0+20%", AppDriver.text(activity, R.id.p_pen_effect));
        // LS 5 and the highest LS_U 5.
        assertEquals("+10%", AppDriver.text(activity, R.id.ls_effect));
        assertEquals("+20%", AppDriver.text(activity, R.id.crit_damage_effect));
    }

    @Test
    public void aNewBuildsEditorStaysEditableWhenTheScreenIsRecreated() {
        // The controller is kept so the same activity can be recreated in the middle of the edit.
        ActivityController<MainActivity> controller = AppDriver.launch();
        AppDriver.tap(controller.get(), R.id.main_builds);
        AppDriver.tap(controller.get(), R.id.add_build);

        // With no build saved, a read-only editor would look up a build that is not there.
        MainActivity activity = controller.recreate().get();

        // After recreation the title field is enabled and the hero picker opens, so the editor
        // came back as a new build.
        assertTrue(activity.findViewById(R.id.build_title).isEnabled());
        AppDriver.tap(activity, R.id.build_hero_image);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anItemSlotBeforeAHeroShowsTheWarning() {
        MainActivity activity = openNewBuild();

        AppDriver.tap(activity, R.id.build_item3);

        // The warning shows in a Snackbar, read through the design library's snackbar_text id.
        assertEquals(activity.getString(R.string.build_warning), AppDriver.text(activity, android.support.design.R.id.snackbar_text));
        // No dialog opened at all, so no picker appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withThirtyOneBuildsTheAddButtonOpensNothing() {
        // 31 saved builds are enough for the add button to refuse.
        MainActivity activity = launchWithBuilds(31);
        BuildFragment list = (BuildFragment) AppDriver.screen(activity);

        AppDriver.tap(activity, R.id.add_build);

        // The toast text is matched exactly, in capitals.
        assertEquals("MAX BUILDS REACHED", ShadowToast.getTextOfLatestToast());
        // The same list fragment is still shown, so no editor screen was pushed.
        assertSame(list, AppDriver.screen(activity));
    }
}
