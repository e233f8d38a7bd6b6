/*
 * Lists patch notes vertically from three parallel array resources: "patch_id", "patch_name" and
 * "patch". All three are handed to a PatchAdapter. A tap reports the patch's id string, which is
 * stored in MainActivity.selectedName, the same field other lists use for names.
 * PatchNotesFragment then replaces the content of fragment_coordinator.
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
import com.lannorio.guideformobilelegends.adapter.PatchAdapter;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.patch.PatchNotesFragment;

public class PatchFragment extends Fragment implements PatchAdapter.PatchClickListener {

    public int[] icons;
    /**
     * Id strings from "patch_id"; these, not the display names, are passed to onItemClick.
     */
    public String[] ids;
    public String[] names;

    PatchAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab5, container, false);

        // Must run before the adapter is created, since the adapter takes icons, names and ids.
        loadPatchArrays("patch_id", "patch_name", "patch");

        recyclerView = view.findViewById(R.id.patch_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PatchAdapter(getActivity(), icons, names, ids);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view, String patchId) {
        ((MainActivity) getActivity()).countAdTrigger();
        ((MainActivity) getActivity()).selectedName = patchId;
        showPatchDetail();
    }

    private void loadPatchArrays(String patchId, String patchName, String patch) {
        // Each array name is resolved at run time; getIdentifier returns 0 when it does not exist.
        int arrayId = getResources().getIdentifier(patchId, "array", getContext().getPackageName());
        int arrayName = getResources().getIdentifier(patchName, "array", getContext().getPackageName());
        int arrayIcon = getResources().getIdentifier(patch, "array", getContext().getPackageName());

        // The three arrays are loaded independently, so their lengths are set only by the resource
        // files.
        ids = getResources().getStringArray(arrayId);
        names = getResources().getStringArray(arrayName);
        final TypedArray tA = getResources().obtainTypedArray(arrayIcon);

        final int N = tA.length();
        icons = new int[N];

        for (int i = 0; i < N; ++i) {
            // -1 is stored when an entry is not a resource reference.
            icons[i] = tA.getResourceId(i, -1);
        }
        // The TypedArray must not be read after recycle; icons already holds every id.
        tA.recycle();
    }

    private void showPatchDetail() {
        // addToBackStack(null) lets the back button return to this list.
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new PatchNotesFragment())
                .addToBackStack(null)
                .commit();
    }
}
