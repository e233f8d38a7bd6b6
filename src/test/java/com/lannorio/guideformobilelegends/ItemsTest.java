/*
 * Checks the item list with its category spinner and item detail screen, the emblem list and
 * emblem detail, and ItemStats on its own. ItemStats is built from an application context and an
 * item name; its stats array has 26 int slots filled from the item's stat codes, and statsText
 * holds one line for each code that writes text. Unknown codes, segments without a colon and an
 * empty name leave slots at zero.
 */
package com.lannorio.guideformobilelegends;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.lannorio.guideformobilelegends.build.ItemStats;
import com.lannorio.guideformobilelegends.emblem.EmblemFragment;
import com.lannorio.guideformobilelegends.item.ItemFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    @Test
    public void categoryFilterListsItsItemsAndTheDetailShowsTheChosenOne() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_items);
        RecyclerView list = activity.findViewById(R.id.item_recycler);
        // With no category picked, all eight items are listed.
        assertEquals(8, AppDriver.labels(list, R.id.txt_item).size());
        ((Spinner) activity.findViewById(R.id.item_spinner)).setSelection(4); // Magic
        // Idling lets the spinner's selection reach the list before it is read.
        AppDriver.idle(0);
        list = activity.findViewById(R.id.item_recycler);
        assertEquals(Arrays.asList("Ember Tome", "Glass Idol"), AppDriver.labels(list, R.id.txt_item));

        AppDriver.tap(AppDriver.row(list, R.id.txt_item, "Ember Tome"));

        assertTrue(AppDriver.screen(activity) instanceof ItemFragment);
        // The detail image is the drawable named after the item, lowercased and without spaces.
        assertEquals(R.drawable.embertome, AppDriver.imageOf(activity.findViewById(R.id.item_image)));
        assertEquals("Ember Tome", AppDriver.text(activity, R.id.item_name));
        assertEquals("2100", AppDriver.text(activity, R.id.item_price));
        // Each stat line ends in a newline, the last one included.
        assertEquals("+70 Magic Power\n+400 Mana\n+10 Magic Penetration\n+10% Cooldown Reduction\n",
                AppDriver.text(activity, R.id.item_stats));
        assertEquals("Unique Passive: skills burn the target for two seconds.", AppDriver.text(activity, R.id.item_description));
    }

    @Test
    public void emblemListOpensTheChosenEmblem() {
        MainActivity activity = AppDriver.launch().get();
        AppDriver.tap(activity, R.id.main_emblems);
        RecyclerView list = activity.findViewById(R.id.emblem_recycler);
        // Two emblems are listed, Guardian and then Arcane.
        assertEquals(Arrays.asList("Guardian", "Arcane"), AppDriver.labels(list, R.id.txt_item));

        AppDriver.tap(AppDriver.row(list, R.id.txt_item, "Arcane"));

        assertTrue(AppDriver.screen(activity) instanceof EmblemFragment);
        // The emblem's stat and talent images are numbered drawables after em_arcane.
        assertEquals(R.drawable.em_arcane, AppDriver.imageOf(activity.findViewById(R.id.emblem_title_image)));
        assertEquals("Arcane Emblem", AppDriver.text(activity, R.id.emblem_title));
        assertEquals("For heroes who fight with skills.", AppDriver.text(activity, R.id.emblem_desc));
        assertEquals("+10 Magic Power", AppDriver.text(activity, R.id.emblem_stat1_text));
        assertEquals(R.drawable.em_arcane5, AppDriver.imageOf(activity.findViewById(R.id.emblem_stat5)));
        assertEquals("+2 Mana Regen", AppDriver.text(activity, R.id.emblem_stat5_text));
        assertEquals("Talents", AppDriver.text(activity, R.id.emblem_talent));
        assertEquals(R.drawable.em_arcane6, AppDriver.imageOf(activity.findViewById(R.id.emblem_talent_tier1)));
        assertEquals("Tier 1: +5 Magic Power", AppDriver.text(activity, R.id.emblem_talent_tier1_text));
        assertEquals(R.drawable.em_arcane8, AppDriver.imageOf(activity.findViewById(R.id.emblem_talent_tier3)));
        assertEquals("Tier 3: skills burn the target", AppDriver.text(activity, R.id.emblem_talent_tier3_text));
    }

    @Test
    public void statCodesFillTheirSlotsAndOnlySomeWriteALine() {
        // A direct check of ItemStats, with no screen involved.
        ItemStats item = new ItemStats(RuntimeEnvironment.getApplication(), "Ember Tome");

        // Slot 0 holds the price; the other indexes follow the code names noted beside each value.
        int[] expected = new int[26];
        expected[0] = 2100; // price
        expected[2] = 400; // MP
        expected[5] = 70; // M_ATK
        expected[12] = 10; // M_PEN
        expected[14] = 10; // SV, no line
        expected[15] = 10; // CD_RD
        expected[20] = 10; // M_ATKP, no line
        expected[22] = 20; // M_PENP, no line
        // The whole array is compared, so any stray filled slot fails the test.
        assertArrayEquals(expected, item.stats);
        // Only the flat codes and CD_RD write a line here; SV, M_ATKP and M_PENP only fill their
        // slots.
        assertEquals("+70 Magic Power\n+400 Mana\n+10 Magic Penetration\n+10% Cooldown Reduction\n", item.statsText);
        // The image name lowercases and drops the space, so "Ember Tome" gives "embertome".
        assertEquals("embertome", item.getImageName());
    }

    @Test
    public void aSegmentWithoutColonIsSkippedAndAnUnknownCodeIgnored() {
        // Glass Idol's codes: M_ATK:30/SV:15/CD_RD:15/MP:200/UNIQUE/AURA:5
        ItemStats item = new ItemStats(RuntimeEnvironment.getApplication(), "Glass Idol");

        // UNIQUE has no colon, so it is skipped, and AURA is not a known code, so neither fills a
        // slot.
        int[] expected = new int[26];
        expected[0] = 1000;
        expected[2] = 200;
        expected[5] = 30;
        expected[14] = 15;
        expected[15] = 15;
        assertArrayEquals(expected, item.stats);
        // The lines follow the order of the codes in the item's text, and SV writes none.
        assertEquals("+30 Magic Power\n+15% Cooldown Reduction\n+200 Mana\n", item.statsText);
    }

    @Test
    public void anEmptyNameLeavesEverythingAtZero() {
        // An empty name finds no item data.
        ItemStats item = new ItemStats(RuntimeEnvironment.getApplication(), "");

        assertArrayEquals(new int[26], item.stats);
        assertEquals("", item.statsText);
        assertEquals("", item.description);
        // statArray stays null for an empty name, so code that reads it must allow for that.
        assertNull(item.statArray);
    }
}
