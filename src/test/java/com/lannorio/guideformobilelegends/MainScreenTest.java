/*
 * Checks the main activity's frame: the toolbar icon that opens the drawer or goes back, the
 * drawer rows that start share, rate, more-apps and contact intents, the toast shown when no app
 * takes an intent, Back handling with its exit dialog, the interstitial ad counter, and state
 * restored after recreation. Drawer moves and the icon's arrow animation only finish when frames
 * are drawn, so those checks call settle, while the rest just idle the main looper.
 */
package com.lannorio.guideformobilelegends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.lannorio.guideformobilelegends.fragment.HeroFilterFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.main.MainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The navigation button is found as the Toolbar child whose drawable is the navigation icon;
     * an AssertionError is thrown if none matches.
     */
    private static View toolbarIcon(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) return child;
        }
        throw new AssertionError("no navigation icon");
    }

    /** Draws frames for a second, as a screen does, so that the drawer's slide runs to its end. */
    private static void settle(MainActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // Drawing the decor view into an offscreen bitmap each frame is what advances the drawer
        // animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms cover about 0.96 seconds.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    private static void tapDrawerRow(MainActivity activity, int position) {
        ListView nav = activity.findViewById(R.id.list_nav);
        // performItemClick runs the ListView's item listener with no row view and the position as
        // id; the idle then lets any posted work run.
        nav.performItemClick(null, position, position);
        AppDriver.idle(0);
    }

    @Test
    public void theIconOpensAndClosesTheDrawer() {
        MainActivity activity = AppDriver.launch().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        AppDriver.tap(toolbarIcon(activity));
        settle(activity);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        AppDriver.tap(toolbarIcon(activity));
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void drawerRowsStartTheirIntents() {
        MainActivity activity = AppDriver.launch().get();
        String pkg = activity.getPackageName();

        // Row 1 shares: a chooser around ACTION_SEND carrying this package's store page as plain
        // text.
        tapDrawerRow(activity, 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, send.getStringExtra(Intent.EXTRA_TEXT));

        // Row 2 opens this package's store page through a market: URI.
        tapDrawerRow(activity, 2);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        // Row 3 opens a publisher search through a market: URI.
        tapDrawerRow(activity, 3);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Example%20Publisher", more.getDataString());

        // Row 4 sends mail to the support address through a chooser.
        tapDrawerRow(activity, 4);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
        Intent mail = contact.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void withNoAppForTheIntentAToastShowsInstead() {
        MainActivity activity = AppDriver.launch().get();
        // checkActivities(true) makes startActivity fail when no activity resolves the intent, so
        // the app's fallback runs.
        shadowOf(activity.getApplication()).checkActivities(true);

        tapDrawerRow(activity, 2);

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The toast text, with its leading space, is matched exactly.
        assertEquals(" Unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theIconAndBackFollowTheStackAndBackAsksBeforeLeaving() {
        MainActivity activity = AppDriver.launch().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        DrawerArrowDrawable icon = (DrawerArrowDrawable) ((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon();

        // With a screen stacked the icon turns to an arrow, and tapping it pops the stack.
        AppDriver.tap(activity, R.id.main_heroes);
        settle(activity);
        // Progress 1 is the full arrow shown while a screen is stacked, and 0 is the drawer icon
        // on the main menu.
        assertEquals(1f, icon.getProgress(), 0f);
        AppDriver.tap(toolbarIcon(activity));
        settle(activity);
        assertTrue(AppDriver.screen(activity) instanceof MainMenuFragment);
        assertEquals(0f, icon.getProgress(), 0f);

        // Back closes an open drawer first.
        AppDriver.tap(toolbarIcon(activity));
        settle(activity);
        // Back with the drawer open only closes the drawer, and the menu stays shown.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(AppDriver.screen(activity) instanceof MainMenuFragment);

        // Back pops a stacked screen.
        AppDriver.tap(activity, R.id.main_heroes);
        assertTrue(AppDriver.screen(activity) instanceof HeroFilterFragment);
        activity.onBackPressed();
        // Popping the back stack needs the looper idled before the screen is checked.
        AppDriver.idle(0);
        assertTrue(AppDriver.screen(activity) instanceof MainMenuFragment);

        // On the main menu Back asks: "No" stays, "Yes" leaves.
        activity.onBackPressed();
        // On the main menu Back shows an AlertDialog instead of leaving at once.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative answer leaves the activity running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        AppDriver.tap(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive answer finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** Counts taps until the interstitial shows, which starts the counter over. */
    private static int tapsUntilAd(MainActivity activity) {
        // Each round calls countAdTrigger as a tap would, and adCounter going back to 0 marks the
        // ad shown; up to 30 taps are tried.
        for (int taps = 1; taps <= 30; taps++) {
            activity.countAdTrigger();
            AppDriver.idle(0);
            if (activity.adCounter == 0) return taps;
        }
        throw new AssertionError("no ad shown in 30 taps");
    }

    @Test
    public void theInterstitialShowsAtTheEighthTapThenAfterANewThreshold() {
        MainActivity activity = AppDriver.launch().get();

        // The first ad comes on the eighth tap.
        assertEquals(8, tapsUntilAd(activity));
        // A new ad is requested after each one shown, so the next thresholds are reached too.
        for (int round = 0; round < 3; round++) {
            int taps = tapsUntilAd(activity);
            // Later thresholds fall between 17 and 24 taps inclusive, each counted from the last
            // reset.
            assertTrue(taps + " taps", taps >= 17 && taps <= 24);
        }
    }

    @Test
    public void stateComesBackAfterTheActivityIsRecreated() {
        ActivityController<MainActivity> controller = AppDriver.launch();
        MainActivity activity = controller.get();
        // Fields are set directly, so the test does not depend on the screens that normally set
        // them.
        activity.selectedName = "Kor Dash";
        activity.adCounter = 5;
        activity.buildIndex = 3;

        MainActivity recreated = controller.recreate().get();

        assertEquals("Kor Dash", recreated.selectedName);
        assertEquals(5, recreated.adCounter);
        assertEquals(3, recreated.buildIndex);
        // After recreation the container shows the main menu fragment while the fields keep their
        // values.
        assertTrue(AppDriver.screen(recreated) instanceof MainMenuFragment);
    }
}
