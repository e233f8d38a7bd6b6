/*
 * Lists items vertically, with a spinner that narrows the list to one item category. Spinner
 * positions map to pairs of array resource names, nameKey and iconKey. loadArrays reads those
 * arrays into names and icons, and refreshAdapter installs a new ItemAdapter. The chosen position
 * and keys are kept in fields, so rebuilding the view restores the last category. Tapping an item
 * stores its name in MainActivity.selectedName and opens the item detail screen.
 */
package com.lannorio.guideformobilelegends.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.ItemAdapter;
import com.lannorio.guideformobilelegends.main.MainActivity;

public class ItemFragment extends Fragment implements AdapterView.OnItemSelectedListener,
        ItemAdapter.ItemClickListener {

    private Spinner spinner;
    public String[] names;
    /**
     * Drawable ids for the current category; -1 marks an entry that is not a resource reference.
     */
    public int[] icons;

    ItemAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Null until the spinner first reports a selection; loadSelectedArrays then falls back to
     * "item_name" and "item".
     */
    private String nameKey;
    private String iconKey;
    private int selectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab2, container, false);

        spinner = view.findViewById(R.id.item_spinner);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(view.getContext(),
                R.array.item_spinner, R.layout.custom_spinner);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // Restores the last chosen category without animation when the view is recreated; the
        // field starts at 0.
        spinner.setSelection(selectedPosition, false);
        spinner.setOnItemSelectedListener(this);

        // Fills names and icons before the adapter below is created from them.
        loadSelectedArrays();

        recyclerView = view.findViewById(R.id.item_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(getActivity(), icons, names);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onItemClick(View view, String name) {
        ((MainActivity) getActivity()).countAdTrigger();
        ((MainActivity) getActivity()).selectedName = name;
        showItemDetail();
    }

    private void loadArrays(String itemName, String item) {
        // Both names are resolved at run time; getIdentifier returns 0 for a name that does not
        // exist.
        int arrayName = getResources().getIdentifier(itemName, "array", getContext().getPackageName());
        int arrayIcon = getResources().getIdentifier(item, "array", getContext().getPackageName());
        names = getResources().getStringArray(arrayName);
        final TypedArray tA = getResources().obtainTypedArray(arrayIcon);

        final int N = tA.length();
        icons = new int[N];

        for (int i = 0; i < N; ++i) {
            icons[i] = tA.getResourceId(i, -1);
        }
        // Releases the TypedArray; its ids have all been copied into icons.
        tA.recycle();
    }

    /**
     * A fresh adapter is built because loadArrays assigns new array objects to names and icons.
     */
    private void refreshAdapter() {
        adapter = new ItemAdapter(getActivity(), icons, names);
        recyclerView.setAdapter(adapter);
    }

    private void showItemDetail() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new com.lannorio.guideformobilelegends.item.ItemFragment())
                .addToBackStack(null)
                .commit();
    }

    private void loadSelectedArrays() {
        if (nameKey == null && iconKey == null) {
            loadArrays("item_name", "item");
        } else {
            loadArrays(nameKey, iconKey);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        selectedPosition = pos;
        // Position 2, for example, sets "item_name_defense" and "item_defense". A position outside
        // 0 to 5 keeps the previous keys, and that category is reloaded.
        switch (pos) {
            case 0:
                nameKey = "item_name";
                iconKey = "item";
                break;
            case 1:
                nameKey = "item_name_attack";
                iconKey = "item_attack";
                break;
            case 2:
                nameKey = "item_name_defense";
                iconKey = "item_defense";
                break;
            case 3:
                nameKey = "item_name_jungle";
                iconKey = "item_jungle";
                break;
            case 4:
                nameKey = "item_name_magic";
                iconKey = "item_magic";
                break;
            case 5:
                nameKey = "item_name_movement";
                iconKey = "item_movement";
                break;
        }
        // Must come before refreshAdapter, which reads the arrays this call replaces.
        loadArrays(nameKey, iconKey);
        refreshAdapter();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
