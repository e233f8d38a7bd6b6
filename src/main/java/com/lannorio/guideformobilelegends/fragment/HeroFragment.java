/*
 * Shows every hero in a two-column grid for picking a guide. The names and icons come from the
 * "hero_name" and "hero" array resources, and each icon is decoded to a Bitmap when the view is
 * created. Tapping a hero stores its name in MainActivity.selectedName, opens GuidesFragment in
 * fragment_coordinator and logs the activity's adCounter.
 */
package com.lannorio.guideformobilelegends.fragment;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.GuideAdapter;
import com.lannorio.guideformobilelegends.hero.GuidesFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.decor.BitmapUtils;

public class HeroFragment extends Fragment implements GuideAdapter.GuideClickListener {

    private String[] names;
    private int[] ids;
    /**
     * Bitmaps decoded from ids, one per entry of the "hero" typed array, in the same order.
     */
    private Bitmap[] images;

    GuideAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab4, container, false);

        // Must run before the adapter below, which is built from names and images.
        loadHeroArrays("hero_name", "hero");

        recyclerView = view.findViewById(R.id.guide_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuideAdapter(getActivity(), images, names);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        return view;
    }

    @Override
    public void onItemClick(View view, String name) {
        ((MainActivity) getActivity()).countAdTrigger();
        ((MainActivity) getActivity()).selectedName = name;
        showHeroDetail();
        // Logged after the counter call and the transaction commit, so the value includes this
        // tap's countAdTrigger call.
        Log.i("HeroFragment", String.valueOf(((MainActivity) getActivity()).adCounter));
    }

    private void loadHeroArrays(String namesString, String iconsString) {
        // getIdentifier returns 0 when no array of that name exists in the app package.
        int arrayName = getResources().getIdentifier(namesString, "array", getContext().getPackageName());
        int arrayIcon = getResources().getIdentifier(iconsString, "array", getContext().getPackageName());

        names = getResources().getStringArray(arrayName);

        final TypedArray tA = getResources().obtainTypedArray(arrayIcon);
        final int N = tA.length();

        ids = new int[N];
        for (int i = 0; i < N; i++) {
            // -1 is stored for an entry that is not a resource reference.
            ids[i] = tA.getResourceId(i, -1);
        }
        // The TypedArray is released once its ids are copied, before the decoding loop.
        tA.recycle();

        images = new Bitmap[N];
        for (int i = 0; i < N; i++) {
            // Each hero icon is decoded through BitmapUtils.decodeScaled with 120 and 125, on the
            // calling thread.
            images[i] = BitmapUtils.decodeScaled(getResources(), ids[i], 120, 125);
        }
    }

    private void showHeroDetail() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new GuidesFragment())
                .addToBackStack(null)
                .commit();
    }
}
