/*
 * Lists the saved builds kept on MainActivity and routes the user to add, edit, view or delete
 * one. onCreateView reads MainActivity.builds and hands it to a BuildAdapter, which reports button
 * taps to onButtonClick with a button type. Before opening the build screen, the code stores
 * buildIndex and a buildMode value on the activity: 0 for a new build, 1 to edit, 2 for details.
 * Deleting goes through a confirmation dialog, removes the entry from the activity's list,
 * notifies the adapter and calls saveBuilds.
 */
package com.lannorio.guideformobilelegends.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.BuildAdapter;
import com.lannorio.guideformobilelegends.build.Build;
import com.lannorio.guideformobilelegends.main.MainActivity;

import java.util.ArrayList;

public class BuildFragment extends Fragment implements BuildAdapter.BuildButtonListener {

    /**
     * Holds the list reference read from MainActivity when the view is created.
     */
    public ArrayList<Build> builds;
    BuildAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_build, container, false);

        FloatingActionButton fab = v.findViewById(R.id.add_build);
        builds = ((MainActivity) getActivity()).builds;

        RecyclerView recyclerView = v.findViewById(R.id.build_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BuildAdapter(getActivity(), builds);
        adapter.setOnBuildClickListener(this);
        recyclerView.setAdapter(adapter);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new build is allowed only while fewer than 31 exist; at 30 the tap opens the
                // editor, at 31 it shows the toast instead.
                if (((MainActivity) getActivity()).builds.size() < 31) {
                    ((MainActivity) getActivity()).buildMode = 0;
                    // The class name is fully qualified because the build package class shares the
                    // simple name BuildFragment with this class.
                    getFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fragment_coordinator, new com.lannorio.guideformobilelegends.build.BuildFragment())
                    .addToBackStack(null)
                    .commit();
                } else {
                    Toast.makeText(getContext(), "MAX BUILDS REACHED", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return v;
    }

    @Override
    public void onButtonClick(View view, final int index, int btnType) {
        ((MainActivity) getActivity()).countAdTrigger();
        ((MainActivity) getActivity()).buildIndex = index;
        // btnType 0 deletes, 1 edits and 2 shows details. Any other value only counts the ad
        // trigger and stores buildIndex.
        if (btnType == 0) {
            // buildIndex has already been set above, even on this delete path.
            showDeleteDialog(index);
        } else if (btnType == 1) {
            ((MainActivity) getActivity()).buildMode = 1;
            showBuildEditor();
        } else if (btnType == 2) {
            ((MainActivity) getActivity()).buildMode = 2;
            showBuildDetails();
        }
    }

    /**
     * index is final so the anonymous listener can capture it.
     */
    private void showDeleteDialog(final int index) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        dialog.setTitle(R.string.delete_title);
        dialog.setMessage(R.string.delete_text);
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Yes closes the dialog before deleting; No only closes it.
                dialog.cancel();
                deleteBuild(index);
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * The entry is removed from the activity's list before notifyItemRemoved, so the adapter is
     * notified after the change has been made. saveBuilds runs last, after the removal.
     */
    private void deleteBuild(int index) {
        ((MainActivity) getActivity()).builds.remove(index);
        adapter.notifyItemRemoved(index);
        ((MainActivity) getActivity()).saveBuilds();
    }

    private void showBuildEditor() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragment_coordinator, new com.lannorio.guideformobilelegends.build.BuildFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * This opens the same class as showBuildEditor. The two paths differ only by the buildMode
     * value set in onButtonClick.
     */
    private void showBuildDetails() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragment_coordinator, new com.lannorio.guideformobilelegends.build.BuildFragment())
                .addToBackStack(null)
                .commit();
    }
}
