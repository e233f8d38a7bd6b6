package com.lannorio.guideformobilelegends.main;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.build.Build;
import com.lannorio.guideformobilelegends.navigation.NavAdapter;
import com.lannorio.guideformobilelegends.navigation.NavItem;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Random;

/**
 * Main Activity class of this app that provides main access to all other modes in this app
 *
 */
public class MainActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, View.OnClickListener {

    // Name (for a patch, its id) of the row last tapped on a list, read by the screen it opens
    public String selectedName = "akai";

    // Navigation Fields
    private ImageView coverImage;
    /**
     * The navigation icon on this toolbar is drawerToggle, whose progress tracks the back stack.
     */
    private Toolbar toolbar;

    private ListView navList;
    private DrawerLayout drawerLayout;
    private String[] navTitles;
    private TypedArray navIcons;

    // App bar for builds layout
    public AppBarLayout appBar;

    private DrawerArrowDrawable drawerToggle;

    private FirebaseAnalytics analytics;

    // AdMob fields and variables
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Written to and restored from the saved instance state together with adCounter.
     */
    public int buildIndex = 0;
    public int buildMode = 2;
    public int adCounter = 0;
    /**
     * The first threshold is 8; after each shown ad it is redrawn between 17 and 24.
     */
    private int adThreshold = 8;

    // ArrayList variable for Builds

    public ArrayList<Build> builds;
    /**
     * Static, but reassigned on every onCreate before any load or save uses it.
     */
    private static SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize firebase instance
        analytics = FirebaseAnalytics.getInstance(this);

        // Initialize the ArrayList builds and shared preference
        builds = new ArrayList<>();
        // The preference file and the key inside it share the name "SetBuilds"; builds stays empty
        // when nothing was saved.
        prefs = getSharedPreferences("SetBuilds", Context.MODE_PRIVATE);

        // Check if there's anything saved in the shared preference and load if available
        if (prefs.contains("SetBuilds")) loadBuilds();

        // Check and restore data from savedInstanceState
        if (savedInstanceState != null) {

            // These keys must match the ones written in onSaveInstanceState.
            selectedName = savedInstanceState.getString("akai");
            adCounter = savedInstanceState.getInt("1");
            buildIndex = savedInstanceState.getInt("0");
            buildMode = savedInstanceState.getInt("2");
        }

        appBar = (AppBarLayout) findViewById(R.id.app_bar);

        // Initialize the back button
        drawerToggle = new DrawerArrowDrawable(this);
        drawerToggle.setColor(ContextCompat.getColor(this, R.color.white));

        coverImage = (ImageView) findViewById(R.id.image_cover);

        // Setup toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(drawerToggle);
        // Clicks on the navigation icon are handled by onClick below.
        toolbar.setNavigationOnClickListener(this);

        // Initializes the Ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000"); // App ID for AdMob

        // Initializes banner ad
        adView = (AdView) findViewById(R.id.ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Initializes interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); // Ad unit ID for interstitial ad
        // Loaded up front so an ad can already be ready when countAdTrigger first reaches the
        // threshold.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Creates variable for navigation items title and icons
        navTitles = getResources().getStringArray(R.array.navigationList);
        // Icons are read by the same index as navTitles, so this array needs at least as many
        // entries.
        navIcons = getResources().obtainTypedArray(R.array.navImage);

        // Initializes the navigation drawer list
        navList = (ListView) findViewById(R.id.list_nav);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Initialize back stack and set up specific navigation functions
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Must follow the navTitles, navIcons and navList setup above, because building the list
        // reads all three.
        setupNavigation();
        navIcons.recycle();

        // Display the main menu
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores its
            // fragments, and adding again would show a second menu.
            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE) // Set animation
                    .add(R.id.fragment_coordinator, new MainMenuFragment()) // Set fragment
                    .commit(); // Commit the transaction
        }

    }

    // Utility method to check whether the back stack is empty
    private boolean isBackStackEmpty() {

        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    /**
     * Adds all the appropriate list item and corresponding icon into each list item position
     *
     * @return ArrayList of navigation list item
     */
    private ArrayList<NavItem> buildNavItems() {

        ArrayList<NavItem> navItems = new ArrayList<>();

        for (int i = 0; i < navTitles.length; i++) {

            // Falls back to -1 when the icon array has no resource at index i.
            final int iconRes = navIcons.getResourceId(i, -1);
            final NavItem nav = new NavItem(iconRes, navTitles[i]);

            navItems.add(nav);
        }

        return navItems;
    }

    /**
     * Place and adapter into the list view and set action on different navigation items
     *
     */
    private void setupNavigation() {

        final ArrayList<NavItem> navItems = buildNavItems();
        final NavAdapter navAdapter = new NavAdapter(this, navItems);

        // Setup the navigation drawers header
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header_navigation, navList, false);
        // The header takes list position 0, so position 1 is the first nav item.
        navList.addHeaderView(header);
        navList.setAdapter(navAdapter);
        navList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 1 to 4 map to the first four navTitles entries, which must stay in
                // this order; the header and any later rows do nothing.
                switch (position) {

                    case 1:
                        shareApp();
                        break;
                    case 2:
                        rateApp();
                        break;
                    case 3:
                        openDeveloperPage();
                        break;
                    case 4:
                        contactSupport();
                        break;
                }
            }
        });
    }

    /**
     * Open an intent to allow user to share this application to others
     *
     */
    private void shareApp() {

        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("text/plain");

        // Shows a toast instead of crashing when no activity can handle the intent.
        try {
            startActivity(Intent.createChooser(intent, getText(R.string.share)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Unable to open app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Open an intent to allow user to go to rate this application
     *
     */
    private void rateApp() {

        // The market scheme needs a store app to be installed; without one the catch below shows a
        // toast.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Open an intent to allow user to visit the developer page
     *
     */
    private void openDeveloperPage() {

        Uri uri = Uri.parse("market://search?q=pub:Example%20Publisher");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Unable to find market app", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Open an intent to allow user to contact the developer regarding any problems or questions
     *
     */
    private void contactSupport() {

        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "User");
        intent.putExtra(Intent.EXTRA_TEXT, "Fill this");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ getString(R.string.email) });
        // This MIME type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822");

        try {
            startActivity(Intent.createChooser(intent, getText(R.string.contact)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " Unable to open app", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer, then offers to exit at the root, and otherwise returns
        // to the previous fragment.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {

            drawerLayout.closeDrawer(Gravity.START);

        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

            showExitDialog();

        } else {

            super.onBackPressed();

        }

    }

    /**
     * Displays the alert dialog when user reaches the end of the fragment stack
     *
     */
    private void showExitDialog() {

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        dialog.setTitle(R.string.exit_title);
        dialog.setMessage(R.string.exit_text);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
                MainActivity.this.finish();
            }
        });

        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        });

        dialog.show();

    }


    @Override
    public void onBackStackChanged() {

        float end = isBackStackEmpty() ? 0 : 1;
        // Progress 0 draws the menu icon and 1 the back arrow, so the icon turns into an arrow
        // whenever a fragment is stacked.
        ObjectAnimator.ofFloat(drawerToggle, "progress", end).start();
    }

    @Override
    public void onClick(View v) {

        // Uses the same back-stack test that drives the icon's progress, so the action always
        // matches the icon shown.
        if (isBackStackEmpty()) {

            if (drawerLayout.isDrawerOpen(Gravity.START)) {

                drawerLayout.closeDrawer(Gravity.START);

            } else {

                drawerLayout.openDrawer(Gravity.START);

            }
        } else {

            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Methods that track how often the interstitial ad is shown and request a new one
     */

    private void loadInterstitial() {

        // Request a new ad from the listener callback
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // The next ad is requested from inside the listener, so another one is loading
                // after each ad is shown.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                super.onAdClosed();
            }
        });
    }

    public void countAdTrigger() {

        // When the threshold is reached but no ad is ready, the counter keeps growing and every
        // later call checks again.
        adCounter++;
        if (adCounter >= adThreshold) {

            if (interstitialAd.isLoaded()){

                showAdAndReset();
            }

        }

    }

    private void showAdAndReset() {

        interstitialAd.show();
        // Counting starts over with a new threshold after each shown ad.
        adCounter = 0;
        randomizeAdThreshold();
        loadInterstitial();
    }

    private void randomizeAdThreshold() {

        final Random rand = new Random();
        // nextInt(8) gives 0 to 7, so the threshold is 17 to 24.
        adThreshold = rand.nextInt(8) + 17;
    }


    /**
     * Saves builds to shared preferences as JSON
     */
    public void saveBuilds() {

        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(builds);
        editor.putString("SetBuilds", json);
        // commit writes synchronously and returns only after the preferences are stored.
        editor.commit();

    }

    // Retrieves builds from shared preferences
    public void loadBuilds() {

        Gson gson = new Gson();
        String json = prefs.getString("SetBuilds", "");
        // An anonymous TypeToken keeps the generic element type, so entries come back as Build
        // objects rather than maps.
        Type type = new TypeToken<ArrayList<Build>>() {}.getType();
        // This replaces the list object; anything holding the old builds reference keeps the old
        // list.
        builds = gson.fromJson(json, type);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Save state for restoring after recreation
        outState.putString("akai", selectedName);
        // Read back in onCreate when the activity is recreated.
        outState.putInt("1", adCounter);
        outState.putInt("0", buildIndex);
        outState.putInt("2", buildMode);
        super.onSaveInstanceState(outState);

    }
}
