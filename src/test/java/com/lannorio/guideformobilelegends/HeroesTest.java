/*
 * Walks the Heroes and Guides screens through taps: the unfiltered hero grid, filtering by a role
 * chosen in the spinner, the hero profile with its chart, stats, skills and misc tab, and the
 * guide screen of a chosen hero. openProfile also checks that the grid starts with all three
 * heroes and shrinks to the single hero of the chosen role before opening that hero's profile.
 */
package com.lannorio.guideformobilelegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.lannorio.guideformobilelegends.fragment.HeroFilterFragment;
import com.lannorio.guideformobilelegends.hero.GuidesFragment;
import com.lannorio.guideformobilelegends.heroprofile.HeroesFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeroesTest {

    /** From the main menu: Heroes, the role in the spinner, then the hero's profile. */
    private static MainActivity openProfile(int role, String hero) {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_heroes);
        assertTrue(AppDriver.screen(activity) instanceof HeroFilterFragment);
        RecyclerView grid = activity.findViewById(R.id.hero_recycler);
        assertEquals(Arrays.asList("Brakka", "Kor Dash", "Sel'vine"), AppDriver.labels(grid, R.id.txt_hero));
        ((Spinner) activity.findViewById(R.id.hero_spinner)).setSelection(role);
        AppDriver.idle(0);
        // The grid is looked up again rather than reused, so the check reads whatever list is on
        // screen after filtering.
        grid = activity.findViewById(R.id.hero_recycler);
        assertEquals(Arrays.asList(hero), AppDriver.labels(grid, R.id.txt_hero));
        AppDriver.tap(AppDriver.row(grid, R.id.txt_hero, hero));
        assertTrue(AppDriver.screen(activity) instanceof HeroesFragment);
        return activity;
    }

    @Test
    public void roleFilterListsItsHeroesAndTheProfileShowsTheChosenOne() {
        // Role index 1 of the spinner leaves only Kor Dash.
        MainActivity activity = openProfile(1, "Kor Dash"); // Assassin

        // The profile chart's first data set has five bars; only the first and last values are
        // checked.
        BarDataSet chart = ((HorizontalBarChart) activity.findViewById(R.id.hero_chart)).getData().getDataSetByIndex(0);
        assertEquals(5, chart.getEntryCount());
        assertEquals(80f, chart.getEntryForIndex(0).getY(), 0f);
        assertEquals(30f, chart.getEntryForIndex(4).getY(), 0f);
        assertEquals("Kor Dash", AppDriver.text(activity, R.id.hero_name));
        assertEquals("The Swift Arrow", AppDriver.text(activity, R.id.hero_title));
        assertEquals("Assassin / Marksman", AppDriver.text(activity, R.id.hero_category));
        assertTrue(AppDriver.text(activity, R.id.hero_background).startsWith("Kor Dash ran messages"));
        assertEquals("2100", AppDriver.text(activity, R.id.hp));
        assertEquals("15", AppDriver.text(activity, R.id.mana_regen));
        // Attack speed is stored in thousandths: 1150 shows as 1.15.
        assertEquals(1.15f, Float.parseFloat(AppDriver.text(activity, R.id.attack_speed)), 0.0001f);
        assertEquals("Long Shot", AppDriver.text(activity, R.id.skill_four_name));
        assertEquals("100 Mana", AppDriver.text(activity, R.id.skill_four_cost));
        // Four skills: the fifth row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.skill_five_all).getVisibility());
        // The misc tab joins its entries with a blank line, as HeroMiscFragment does.
        assertEquals("Best lane: gold lane.\n\nWeak when caught alone.", AppDriver.text(activity, R.id.hero_misc));
    }

    @Test
    public void aHeroWithFiveSkillsShowsTheFifthRow() {
        MainActivity activity = openProfile(6, "Brakka"); // Tank

        // Both the separator line and the row of the fifth skill become visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skill_five_line).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skill_five_all).getVisibility());
        assertEquals("Landslide", AppDriver.text(activity, R.id.skill_five_name));
        assertEquals("120 Mana", AppDriver.text(activity, R.id.skill_five_cost));
    }

    @Test
    public void guidesListAllHeroesAndOpenTheChosenHerosGuide() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_guides);
        RecyclerView grid = activity.findViewById(R.id.guide_recycler);
        // The guide grid lists every hero with no role filter, in the same order as the hero grid.
        assertEquals(Arrays.asList("Brakka", "Kor Dash", "Sel'vine"), AppDriver.labels(grid, R.id.txt_guide));

        AppDriver.tap(AppDriver.row(grid, R.id.txt_guide, "Sel'vine"));

        assertTrue(AppDriver.screen(activity) instanceof GuidesFragment);
        // The apostrophe in "Sel'vine" is dropped when the resource key is built, giving
        // "selvine", while the name itself shows unchanged.
        assertEquals("Sel'vine", AppDriver.text(activity, R.id.guide_hero_name));
        // Guide paragraphs are joined with a blank line between them.
        assertEquals("Heal your carry in lane and save Flare for team fights.\n\nEmber Tome gives her the most magic power.",
                AppDriver.text(activity, R.id.guide_text));
    }
}
