package com.lannorio.guideformobilelegends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lannorio.guideformobilelegends.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as a launcher does and drives it as a user would. */
public final class AppRule {

    private AppRule() {
    }

    /** Builds the activity that the manifest's launcher intent names, and runs it to resumed. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (ActivityController<MainActivity>) (ActivityController<?>) Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view after the time a person takes between taps, then lets the app settle. */
    public static void tap(View view) {
        idle(2);
        view.performClick();
        idle(0);
    }

    /** Taps the view with the given id on the screen now shown. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The fragment shown in the activity's container. */
    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_coordinator);
    }
}
