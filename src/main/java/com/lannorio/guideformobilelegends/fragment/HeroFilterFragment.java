/*
 * Shows heroes in a three-column grid, with a spinner that narrows the list to one role. Spinner
 * positions map to pairs of array resource names, nameKey and iconKey; loadHeroArrays reads those
 * arrays and decodes each icon into a Bitmap. refreshAdapter then swaps in a new HeroAdapter.
 * selectedPosition and the keys are instance fields, so a later onCreateView restores the spinner
 * position and reloads the same category. Tapping a hero stores its name in
 * MainActivity.selectedName and opens HeroesFragment.
 */
package com.lannorio.guideformobilelegends.fragment;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.HeroAdapter;
import com.lannorio.guideformobilelegends.heroprofile.HeroesFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.decor.BitmapUtils;
import com.lannorio.guideformobilelegends.decor.GridSpacingDecoration;

public class HeroFilterFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        HeroAdapter.HeroClickListener {

    private String[] names;
    private int[] ids;
    /**
     * Decoded bitmaps parallel to ids; every entry in the current category is decoded at once.
     */
    private Bitmap[] images;

    private Spinner spinner;
    HeroAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Both keys stay null until the spinner first reports a selection; loadSelectedArrays then
     * falls back to the full hero list.
     */
    private String nameKey;
    private String iconKey;
    /**
     * Starts at 0, the first spinner entry, which maps to the full hero list.
     */
    private int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab1, container, false);

        spinner = view.findViewById(R.id.hero_spinner);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.hero_spinner, R.layout.custom_spinner);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // Passing false selects without animation; the stored position restores the last chosen
        // category when the view is rebuilt.
        spinner.setSelection(selectedPosition, false);
        spinner.setOnItemSelectedListener(this);

        // Fills names and images before the adapter below is created from them.
        loadSelectedArrays();

        recyclerView = view.findViewById(R.id.hero_recycler);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Converts the pixel dimension to a truncated dp count; for example 24 px at density 2.0
        // gives 12.
        int spacingInDp = (int) (getResources().getDimension(R.dimen.medium_margin) / getResources().getDisplayMetrics().density);

        recyclerView.addItemDecoration(new GridSpacingDecoration(3, spacingInDp, false, 0));
        adapter = new HeroAdapter(getActivity(), images, names);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(View view, String name) {
        ((MainActivity) getActivity()).countAdTrigger();
        ((MainActivity) getActivity()).selectedName = name;
        showHeroProfile();
    }

    /**
     * Resolves both array names at run time; getIdentifier returns 0 when a name does not exist.
     */
    private void loadHeroArrays(String namesString, String iconsString) {
        int arrayName = getResources().getIdentifier(namesString, "array", getContext().getPackageName());
        int arrayIcon = getResources().getIdentifier(iconsString, "array", getContext().getPackageName());

        names = getResources().getStringArray(arrayName);

        final TypedArray tA = getResources().obtainTypedArray(arrayIcon);
        final int N = tA.length();

        ids = new int[N];
        for (int i = 0; i < N; i++) {
            // -1 is stored for any entry that is not a resource reference.
            ids[i] = tA.getResourceId(i, -1);
        }
        // ids are copied out first, so the TypedArray can be released before the slower decoding
        // loop.
        tA.recycle();

        images = new Bitmap[N];
        for (int i = 0; i < N; i++) {
            // Each id is passed to BitmapUtils.decodeScaled with 120 and 125.
            images[i] = BitmapUtils.decodeScaled(getResources(), ids[i], 120, 125);
        }
    }

    /**
     * A new adapter is built because the arrays were replaced with new objects.
     */
    private void refreshAdapter() {
        adapter = new HeroAdapter(getActivity(), images, names);
        recyclerView.setAdapter(adapter);
    }

    private void showHeroProfile() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new HeroesFragment())
                .addToBackStack(null)
                .commit();
    }

    private void loadSelectedArrays() {
        // Both keys are null only before any spinner selection; after that, the chosen category is
        // reloaded.
        if (nameKey == null && iconKey == null) {
            loadHeroArrays("hero_name", "hero");

        } else {
            loadHeroArrays(nameKey, iconKey);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        selectedPosition = pos;
        // Position 3, for example, sets "hero_name_mage" and "hero_mage". A position outside 0 to
        // 6 leaves the previous keys, and that category is loaded again.
        switch (pos) {
            case 0:
                nameKey = "hero_name";
                iconKey = "hero";
                break;
            case 1:
                nameKey = "hero_name_assassin";
                iconKey = "hero_assassin";
                break;
            case 2:
                nameKey = "hero_name_fighter";
                iconKey = "hero_fighter";
                break;
            case 3:
                nameKey = "hero_name_mage";
                iconKey = "hero_mage";
                break;
            case 4:
                nameKey = "hero_name_marksman";
                iconKey = "hero_marksman";
                break;
            case 5:
                nameKey = "hero_name_support";
                iconKey = "hero_support";
                break;
            case 6:
                nameKey = "hero_name_tank";
                iconKey = "hero_tank";
                break;
        }
        // Loading must come before refreshAdapter, which reads the freshly assigned names and
        // images.
        loadHeroArrays(nameKey, iconKey);
        refreshAdapter();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
