/*
 * Shows a vertical list of emblems loaded from the "emblems_name" and "emblems" array resources.
 * Tapping an entry stores its name in MainActivity.selectedName and opens the emblem detail screen
 * in fragment_coordinator. That detail screen is a different class with the same simple name, from
 * the emblem package.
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

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.ItemAdapter;
import com.lannorio.guideformobilelegends.main.MainActivity;

public class EmblemFragment extends Fragment implements ItemAdapter.ItemClickListener {

    ItemAdapter adapter;
    /**
     * Drawable ids from the "emblems" typed array; -1 marks an entry that is not a resource
     * reference.
     */
    public int[] icons;
    public String[] names;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_emblems, container, false);
        // Fills icons and names before the adapter below is created from them.
        loadArrays("emblems_name", "emblems");
        recyclerView = view.findViewById(R.id.emblem_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(getActivity(), icons, names);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    private void loadArrays(String emblemsName, String emblems) {

        // Names and icons come from two separate array resources, so their lengths are set only by
        // those resource files.
        int arrayName = getResources().getIdentifier(emblemsName, "array", getContext().getPackageName());
        int arrayIcon = getResources().getIdentifier(emblems, "array", getContext().getPackageName());
        names = getResources().getStringArray(arrayName);
        final TypedArray tA = getResources().obtainTypedArray(arrayIcon);

        final int N = tA.length();
        icons = new int[N];

        for (int i = 0; i < N; ++i) {
            icons[i] = tA.getResourceId(i, -1);
        }
        // The TypedArray is released once its ids are copied; it must not be used afterwards.
        tA.recycle();
    }

    @Override
    public void onItemClick(View v, String name) {
        ((MainActivity) getActivity()).countAdTrigger();
        ((MainActivity) getActivity()).selectedName = name;
        showEmblemDetail();
    }

    private void showEmblemDetail() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new com.lannorio.guideformobilelegends.emblem.EmblemFragment())
                .addToBackStack(null)
                .commit();
    }
}
