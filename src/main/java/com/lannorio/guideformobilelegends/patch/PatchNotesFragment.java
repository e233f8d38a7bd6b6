/*
 * Shows the four sections of one patch's notes. When the view is created, it reads a string-array
 * resource name from MainActivity's selectedName field and fills four text views from that array.
 */
package com.lannorio.guideformobilelegends.patch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.main.MainActivity;

/**
 * Fragment class to display patch notes for different patches
 *
 */
public class PatchNotesFragment extends Fragment {

    private TextView noteView;
    private TextView heroView;
    private TextView battleView;
    private TextView bugView;
    /**
     * Holds the array loaded by the latest onCreateView; it stays null until then.
     */
    public String[] patchNotes;
    private String arrayName;

    public PatchNotesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_patch, container, false);

        // Get array name from MainActivity

        arrayName = ((MainActivity) getActivity()).selectedName;

        // Initialize all the fields
        noteView = (TextView) v.findViewById(R.id.patch_note);
        heroView = (TextView) v.findViewById(R.id.patch_hero);
        battleView = (TextView) v.findViewById(R.id.patch_battle);
        bugView = (TextView) v.findViewById(R.id.patch_bug);

        loadPatchNotes();

        return v;
    }

    private void loadPatchNotes() {

        // getIdentifier returns 0 when no array has this name, and getStringArray then throws
        // Resources.NotFoundException.
        int arrayId = getResources().getIdentifier(arrayName, "array", getContext().getPackageName());
        // Entries 0 to 3 go to patch_note, patch_hero, patch_battle and patch_bug in that order,
        // so an array with fewer than four entries throws ArrayIndexOutOfBoundsException.
        patchNotes = getResources().getStringArray(arrayId);

        // Set the content
        noteView.setText(patchNotes[0]);
        heroView.setText(patchNotes[1]);
        battleView.setText(patchNotes[2]);
        bugView.setText(patchNotes[3]);

    }

}
