/*
 * Shows a two-column grid of basic guide topics and opens the matching topic screen when a cell is
 * tapped. The labels and icons come from the "basic_name" and "basic" array resources.
 * onCreateView fills the names and icons fields through loadArrays, then hands both to a
 * BasicAdapter that reports taps back through onItemClick. onItemClick maps the tapped label to
 * one of five show methods. Each show method replaces the content of fragment_coordinator with a
 * new screen and pushes the change onto the back stack.
 */
package com.lannorio.guideformobilelegends.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.BasicAdapter;
import com.lannorio.guideformobilelegends.fragments.BattleSpellsFragment;
import com.lannorio.guideformobilelegends.fragments.HeroRoleFragment;
import com.lannorio.guideformobilelegends.fragments.IntroductionFragment;
import com.lannorio.guideformobilelegends.fragments.JungleMonsterFragment;
import com.lannorio.guideformobilelegends.fragments.LanesFragment;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.lannorio.guideformobilelegends.decor.GridSpacingDecoration;

public class BasicTabFragment extends Fragment implements BasicAdapter.BasicClickListener {

    /**
     * Drawable resource ids read from the "basic" typed array, in resource order; an entry that is
     * not a resource reference is stored as -1.
     */
    public int[] icons;
    public String[] names;

    BasicAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab3, container, false);

        // Must run before the adapter is created below, because the adapter is built from the
        // icons and names fields that this call fills.
        loadArrays("basic_name", "basic");

        recyclerView = view.findViewById(R.id.basic_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // getDimension returns pixels, so dividing by density gives a dp count, truncated by the
        // cast; for example 24 px at density 1.5 gives 16.
        int spacingInDp = (int) (getResources().getDimension(R.dimen.medium_margin) / getResources().getDisplayMetrics().density);
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, spacingInDp,
                false, 0));
        adapter = new BasicAdapter(getActivity(), icons, names);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(View view, String label) {
        ((MainActivity) getActivity()).countAdTrigger();
        // Matching is on the exact, case-sensitive label text, so these strings must equal the
        // entries of the "basic_name" array; an unmatched label opens nothing. "Abilities" leads
        // to BattleSpellsFragment.
        switch (label) {
            case "Introduction":
                showIntroduction();
                break;
            case "Abilities":
                showAbilities();
                break;
            case "Hero Role":
                showHeroRole();
                break;
            case "Buff & Monster":
                showBuffMonster();
                break;
            case "Lanes":
                showLanes();
                break;
        }
    }

    private void loadArrays(String basic_name, String basic) {
        // Resources are looked up by name at run time; getIdentifier returns 0 when no array of
        // that name exists in the app package.
        int arrayName = getResources().getIdentifier(basic_name, "array", getContext().getPackageName());
        int arrayIcon = getResources().getIdentifier(basic, "array", getContext().getPackageName());
        names = getResources().getStringArray(arrayName);
        final TypedArray tA = getResources().obtainTypedArray(arrayIcon);

        final int N = tA.length();
        icons = new int[N];

        for (int i = 0; i < N; ++i) {
            icons[i] = tA.getResourceId(i, -1);
        }
        // Releases the TypedArray once every id has been copied out; it must not be read after
        // this call.
        tA.recycle();
    }

    private void showIntroduction() {
        // replace removes whatever fragment_coordinator holds, and addToBackStack(null) lets the
        // back button return to this grid.
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new IntroductionFragment())
                .addToBackStack(null)
                .commit();
    }

    private void showAbilities() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new BattleSpellsFragment())
                .addToBackStack(null)
                .commit();
    }

    private void showHeroRole() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new HeroRoleFragment())
                .addToBackStack(null)
                .commit();
    }

    private void showBuffMonster() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new JungleMonsterFragment())
                .addToBackStack(null)
                .commit();
    }

    private void showLanes() {
        getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.fragment_coordinator, new LanesFragment())
                .addToBackStack(null)
                .commit();
    }
}
