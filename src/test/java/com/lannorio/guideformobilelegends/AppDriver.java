package com.lannorio.guideformobilelegends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher does and drives it as a user would. */
public final class AppDriver {

    private AppDriver() {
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

    /** The text of the view with the given id on the screen now shown. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The drawable resource that an image view shows. */
    public static int imageOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The texts of the rows a list shows, read from each row's view with the given id. */
    public static List<String> labels(RecyclerView list, int textId) {
        layOut(list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return labels;
    }

    /** The row of a list whose view with the given id shows the label. */
    public static View row(RecyclerView list, int textId, String label) {
        int index = labels(list, textId).indexOf(label);
        if (index < 0) throw new AssertionError("no row " + label);
        return list.getChildAt(index);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The fragment shown in the activity's container. */
    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_coordinator);
    }
}
