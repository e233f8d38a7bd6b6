/*
 * Lets the user assemble, view or edit a build of one hero plus six item slots, and shows the
 * hero's base stats, the item bonuses and the combined totals. onCreateView binds the views and
 * reads the mode and index from MainActivity through loadBuildState. It then loads hero and item
 * names and icons from array resources and attaches pickers unless the mode is 2. Picking a hero
 * or an item goes through a debounced dialog whose click handler updates heroStats or the items
 * list and then calls refreshBuild, which clears and recomputes bonusStats and totalStats in a
 * fixed order before writing them to the views. Once a hero and six named items are present, the
 * save button stores the build in MainActivity's list, saves and leaves the fragment.
 */
package com.lannorio.guideformobilelegends.build;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.adapter.HeroAdapter;
import com.lannorio.guideformobilelegends.decor.BitmapUtils;
import com.lannorio.guideformobilelegends.decor.GridSpacingDecoration;
import com.lannorio.guideformobilelegends.main.MainActivity;

import java.util.ArrayList;

public class BuildFragment extends Fragment {
    /**
     * Time in elapsedRealtime milliseconds of the last accepted picker tap. The hero and item
     * pickers share it, so a tap on either within one second of an accepted tap on the other is
     * ignored too.
     */
    private long lastClickTime =0;
    /**
     * Filled by loadHeroArrays; heroNames[i] and heroIds[i] are paired by position and handed
     * together to HeroAdapter.
     */
    public String[] heroNames;
    public int[] heroIds;
    /**
     * Filled by loadItemArrays and paired by position in the same way for ItemAdapter.
     */
    public String[] itemNames;
    public int[] itemIds;
    /**
     * Item bonuses rebuilt by refreshBuild. Index 0 is the total cost, and 1 to 18 are flat
     * bonuses where bonusStats[i + 1] adds to heroStats[i]. Indices 19 to 22 are percent bonuses
     * on totals 2, 4, 10 and 11, and 23 to 25 keep only the largest single item value and are
     * folded into 3, 21 and 13 by applyBonuses. Each ItemStats.stats array is read with the same
     * 26 indices.
     */
    private int[] bonusStats = new int[26];
    /**
     * Base stats of the selected hero, copied from the hero's stats array resource; index 7 is
     * stored in thousandths and shown multiplied by 0.001.
     */
    private int[] heroStats = new int[18];
    /**
     * Final value per hero stat index, zeroed by clearTotals and accumulated by updateTotalStats.
     */
    private int[] totalStats = new int[18];
    /**
     * Holds six ItemStats after loadBuildState in modes 0 to 2, one per slot in slot order. An
     * empty name marks an empty slot, which is what setupSaveButton checks.
     */
    private ArrayList<ItemStats> items = new ArrayList<>(6);

    /**
     * Empty until a hero is chosen or loaded; the item slot taps and setupSaveButton both test it
     * against "".
     */
    private String selectedHero = "";
    /**
     * Name from the last item dialog click, read by the replaceItem method that the click handler
     * calls right after setting it.
     */
    private String selectedItem;
    /**
     * Pending-slot flags: a slot tap sets its flag before the item dialog opens, and the dialog's
     * click handler replaces the first slot whose flag is set. They are cleared again by the
     * matching replaceItem, a cancel or a dropped tap.
     */
    private Boolean pickingSlot1 = false;
    private Boolean pickingSlot2 = false;
    private Boolean pickingSlot3 = false;
    private Boolean pickingSlot4 = false;
    private Boolean pickingSlot5 = false;
    private Boolean pickingSlot6 = false;
    /**
     * Position in MainActivity.builds of the build being shown; used when buildMode is 1 or 2, and
     * by updateBuild when saving in mode 1.
     */
    private int buildIndex;
    /**
     * Read from MainActivity: 0 starts from six empty slots, 1 loads a build that is saved back at
     * buildIndex, and 2 loads it with no click listeners attached.
     */
    private int buildMode;
    /**
     * Most recently created hero or item dialog; its isShowing state decides whether a dropped
     * item tap clears the slot flags.
     */
    private Dialog pickerDialog;
    private ImageView itemImage1, itemImage2, itemImage3, itemImage4, itemImage5, itemImage6;
    private ImageView heroImage;
    private TextView heroName;
    private TextView buildCost;
    private EditText titleField;
    private TextView uniqueText;
    private Button saveButton;
    /**
     * For each stat, the Total view shows the combined value, the Build view the hero base and the
     * Effect view the item bonus.
     */
    private TextView hpTotal, hpRTotal, pAtkTotal, armorTotal, asTotal, cdRdTotal,critRateTotal, mRTotal, mAtkTotal, mResTotal, msTotal, critRdTotal, critDamageTotal, lsTotal, svTotal;
    private TextView manaTotal, pPenTotal, mPenTotal;
    private TextView hpBuild, hpRBuild, pAtkBuild, armorBuild, asBuild, manaBuild, mRBuild, mAtkBuild, mResBuild;
    private TextView hpEffect, hpREffect, pAtkEffect, armorEffect, asEffect, manaEffect, mREffect, mAtkEffect, mResEffect;
    private TextView msBuild, cdRdBuild,critRateBuild, msEffect, cdRdEffect, critRateEffect;
    private TextView critRdBuild, lsBuild, svBuild, pPenBuild, mPenBuild,critDamageBuild;
    private TextView critRdEffect, lsEffect, svEffect, pPenEffect, mPenEffect,critDamageEffect;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_customize, container, false);

        // Initialize view references.
        heroImage = (ImageView) rootView.findViewById(R.id.build_hero_image);
        heroName = (TextView) rootView.findViewById(R.id.build_hero_name);
        buildCost = (TextView) rootView.findViewById(R.id.build_cost);
        titleField = (EditText) rootView.findViewById(R.id.build_title);
        uniqueText = (TextView) rootView.findViewById(R.id.build_unique);
        saveButton = (Button) rootView.findViewById(R.id.save_button);

        itemImage1 = (ImageView) rootView.findViewById(R.id.build_item1);
        itemImage2 = (ImageView) rootView.findViewById(R.id.build_item2);
        itemImage3 = (ImageView) rootView.findViewById(R.id.build_item3);
        itemImage4 = (ImageView) rootView.findViewById(R.id.build_item4);
        itemImage5 = (ImageView) rootView.findViewById(R.id.build_item5);
        itemImage6 = (ImageView) rootView.findViewById(R.id.build_item6);

        hpBuild = (TextView) rootView.findViewById(R.id.hp_build);
        hpRBuild = (TextView) rootView.findViewById(R.id.hp_r_build);
        pAtkBuild = (TextView) rootView.findViewById(R.id.p_atk_build);
        armorBuild = (TextView) rootView.findViewById(R.id.armor_build);
        asBuild = (TextView) rootView.findViewById(R.id.as_build);
        manaBuild = (TextView) rootView.findViewById(R.id.mana_build);
        mRBuild = (TextView) rootView.findViewById(R.id.m_r_build);
        mAtkBuild = (TextView) rootView.findViewById(R.id.m_atk_build);
        mResBuild = (TextView) rootView.findViewById(R.id.m_res_build);
        msBuild = (TextView) rootView.findViewById(R.id.ms_build);
        pPenBuild = (TextView) rootView.findViewById(R.id.p_pen_build);
        mPenBuild = (TextView) rootView.findViewById(R.id.m_pen_build);
        lsBuild = (TextView) rootView.findViewById(R.id.ls_build);
        svBuild = (TextView) rootView.findViewById(R.id.sv_build);
        cdRdBuild = (TextView) rootView.findViewById(R.id.cd_rd_build);
        critRateBuild = (TextView) rootView.findViewById(R.id.crit_rate_build);
        critRdBuild = (TextView) rootView.findViewById(R.id.crit_rd_build);
        critDamageBuild = (TextView) rootView.findViewById(R.id.crit_damage_build);

        hpEffect = (TextView) rootView.findViewById(R.id.hp_effect);
        hpREffect = (TextView) rootView.findViewById(R.id.hp_r_effect);
        pAtkEffect = (TextView) rootView.findViewById(R.id.p_atk_effect);
        armorEffect = (TextView) rootView.findViewById(R.id.armor_effect);
        asEffect = (TextView) rootView.findViewById(R.id.as_effect);
        manaEffect = (TextView) rootView.findViewById(R.id.mana_effect);
        mREffect = (TextView) rootView.findViewById(R.id.m_r_effect);
        mAtkEffect = (TextView) rootView.findViewById(R.id.m_atk_effect);
        mResEffect = (TextView) rootView.findViewById(R.id.m_res_effect);
        msEffect = (TextView) rootView.findViewById(R.id.ms_effect);
        pPenEffect = (TextView) rootView.findViewById(R.id.p_pen_effect);
        mPenEffect = (TextView) rootView.findViewById(R.id.m_pen_effect);
        lsEffect = (TextView) rootView.findViewById(R.id.ls_effect);
        svEffect = (TextView) rootView.findViewById(R.id.sv_effect);
        cdRdEffect = (TextView) rootView.findViewById(R.id.cd_rd_effect);
        critRateEffect = (TextView) rootView.findViewById(R.id.crit_rate_effect);
        critRdEffect = (TextView) rootView.findViewById(R.id.crit_rd_effect);
        critDamageEffect = (TextView) rootView.findViewById(R.id.crit_damage_effect);

        hpTotal = (TextView) rootView.findViewById(R.id.hp_total);
        hpRTotal = (TextView) rootView.findViewById(R.id.hp_r_total);
        pAtkTotal = (TextView) rootView.findViewById(R.id.p_atk_total);
        armorTotal = (TextView) rootView.findViewById(R.id.armor_total);
        asTotal = (TextView) rootView.findViewById(R.id.as_total);
        manaTotal = (TextView) rootView.findViewById(R.id.mana_total);
        mRTotal = (TextView) rootView.findViewById(R.id.m_r_total);
        mAtkTotal = (TextView) rootView.findViewById(R.id.m_atk_total);
        mResTotal = (TextView) rootView.findViewById(R.id.m_res_total);
        msTotal = (TextView) rootView.findViewById(R.id.ms_total);
        pPenTotal = (TextView) rootView.findViewById(R.id.p_pen_total);
        mPenTotal = (TextView) rootView.findViewById(R.id.m_pen_total);
        lsTotal = (TextView) rootView.findViewById(R.id.ls_total);
        svTotal = (TextView) rootView.findViewById(R.id.sv_total);
        cdRdTotal = (TextView) rootView.findViewById(R.id.cd_rd_total);
        critRateTotal = (TextView) rootView.findViewById(R.id.crit_rate_total);
        critRdTotal = (TextView) rootView.findViewById(R.id.crit_rd_total);
        critDamageTotal = (TextView) rootView.findViewById(R.id.crit_damage_total);

        // Disable title field.
        titleField.setEnabled(false);

        // Load build state.
        loadBuildState();

        // Load arrays.
        loadHeroArrays("hero_name", "hero");
        // The name and icon arrays are needed only once a picker opens, so they may load after
        // loadBuildState, which looks up hero and item resources by name on its own.
        loadItemArrays("item_name", "item");

        // Set onClickListeners on the hero image and item slots, unless the build is read-only.
        if (buildMode != 2) {
            // Only modes other than 2 reach here, so in mode 2 the title stays disabled and taps
            // on the hero and slots do nothing.
            titleField.setEnabled(true);
            heroImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHeroPicker();
                }
            });
            itemImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An item slot needs a hero first; while selectedHero is still "", the
                    // Snackbar is shown instead of the picker.
                    if (selectedHero.equals("")) {
                        showBuildWarning();
                    } else {
                        // The flag tells the item dialog's click handler which slot to replace. It
                        // is cleared in replaceItem1, when the dialog is cancelled or when
                        // showItemPicker drops the tap.
                        pickingSlot1 = true;
                        showItemPicker();
                    }
                }
            });
            // Slots two to six repeat the slot one handler, each with its own flag.
            itemImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedHero.equals("")) {
                        showBuildWarning();
                    } else {
                        pickingSlot2 = true;
                        showItemPicker();
                    }
                }
            });
            itemImage3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedHero.equals("")) {
                        showBuildWarning();
                    } else {
                        pickingSlot3 = true;
                        showItemPicker();
                    }
                }
            });
            itemImage4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedHero.equals("")) {
                        showBuildWarning();
                    } else {
                        pickingSlot4 = true;
                        showItemPicker();
                    }
                }
            });
            itemImage5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedHero.equals("")) {
                        showBuildWarning();
                    } else {
                        pickingSlot5 = true;
                        showItemPicker();
                    }
                }
            });
            itemImage6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedHero.equals("")) {
                        showBuildWarning();
                    } else {
                        pickingSlot6 = true;
                        showItemPicker();
                    }
                }
            });
        }

        // Return the root view.
        return rootView;
    }


    //private member functions
    //Load the fragment state from MainActivity
    private void loadBuildState(){

        // Both values are read from the hosting activity, so this fragment must be attached to
        // MainActivity; any other host fails the cast.
        buildIndex = ((MainActivity) getActivity()).buildIndex;
        buildMode  = ((MainActivity) getActivity()).buildMode;

        // The six empty ItemStats keep items at six entries, which updateItemImages, showStats and
        // setupSaveButton index directly.
        if (buildMode == 0) {
            // Starting a new build.
                for (int i = 0; i < 6; i++) {
                    items.add(i, new ItemStats(getContext(),""));
                }
            } else {
            if (buildMode == 1)
            {
                // Order matters: updateHeroStats fills heroStats and fillItems fills items before
                // refreshBuild combines them. setupSaveButton is called only from the picker click
                // handlers, not here.
                Build selectedBuild = ((MainActivity) getActivity()).builds.get(buildIndex);
                selectedHero = selectedBuild.hero;
                updateHeroStats();
                setBuildTitle(selectedBuild.title);
                fillItems(selectedBuild.items);
                updateItemImages();
                refreshBuild();
            } else if (buildMode == 2) {
                // Load the selected build, and update fragment views.
                Build selectedBuild = ((MainActivity) getActivity()).builds.get(buildIndex);
                // Mode 2 loads the same way as mode 1; the difference lies only in onCreateView,
                // which attaches no listeners for it.
                selectedHero = selectedBuild.hero;
                updateHeroStats();
                setBuildTitle(selectedBuild.title);
                fillItems(selectedBuild.items);
                updateItemImages();
                refreshBuild();
            }
        }
    }
    //get references to data resources the application has
    private void loadHeroArrays(String heroNamesArrayName, String heroIconsArrayName)
    {
        //return the app resource id of heroNames
        int namesResourceId = getResources().getIdentifier(heroNamesArrayName, "array", getContext().getPackageName());
        // getIdentifier returns 0 when no resource of that name and type exists, and
        // getStringArray or obtainTypedArray then throw Resources.NotFoundException, so both
        // arrays must exist under the given names.
        int iconsId = getResources().getIdentifier(heroIconsArrayName, "array", getContext().getPackageName());
        // Return the string array of hero names.
        heroNames = getResources().getStringArray(namesResourceId);
        // Return a typed array of hero resource IDs.
        TypedArray iconsArray = getResources().obtainTypedArray(iconsId);
        // Loop through the array and retrieve each resource ID into the int array,
        // using the TypedArray index.
        int count = iconsArray.length();
        // Entries that are not resource references come back as -1 from getResourceId.
        heroIds = new int[count];
        for (int i = 0; i < count; i++){
            heroIds[i] = iconsArray.getResourceId(i, -1);
        }
        // The TypedArray is released once read and must not be used after recycle.
        iconsArray.recycle();

    }

    /**
     * Same steps as loadHeroArrays, applied to the item name and icon arrays, filling itemNames
     * and itemIds.
     */
    private void loadItemArrays(String itemNamesArrayName, String itemIconsArrayName){
        //return the app resource id of itemNames
        int namesResourceId = getResources().getIdentifier(itemNamesArrayName, "array", getContext().getPackageName());
        int iconsId = getResources().getIdentifier(itemIconsArrayName, "array", getContext().getPackageName());
        // Return the string array of item names.
        itemNames = getResources().getStringArray(namesResourceId);
        // Return a typed array of item resource IDs.
        TypedArray iconsArray = getResources().obtainTypedArray(iconsId);
        // Loop through the array and retrieve each resource ID into the int array,
        // using the TypedArray index.
        int count = iconsArray.length();
        itemIds = new int[count];
        for (int i = 0; i < count; i++){
            itemIds[i] = iconsArray.getResourceId(i, -1);
        }
        iconsArray.recycle();

    }

    private void setBuildTitle(String title){
        titleField.setText(title);
    }

    private void updateHeroStats(){
        // The label shows the name upper-cased, while resources are looked up by a separate key
        // built from it.
        String displayName = selectedHero.toUpperCase();
        heroName.setText(displayName);
        // The key is the lower-cased name with every character outside the A to z range removed.
        // For example, "Ab Cd" gives "abcd", which names both the drawable and the "abcd_stats"
        // int array.
        String heroIconName = selectedHero.toLowerCase().replaceAll("[^A-z]","");
        int resID = getResources().getIdentifier(heroIconName, "drawable", getContext().getPackageName());
        heroImage.setImageResource(resID);
        // Get new stats.
        int statsArrayID = getResources().getIdentifier(heroIconName + "_stats", "array",getContext().getPackageName());
        // The stats array is expected to hold exactly 18 ints, in the order the setText calls
        // below read them for indices 0 to 17.
        int[] heroStatsArray = getResources().getIntArray(statsArrayID);
        for (int i = 0; i < heroStatsArray.length; i++) {
            heroStats[i] = heroStatsArray[i];
        }
        // Update stats in the build fragment.
        hpBuild.setText(String.valueOf(heroStats[0]));
        manaBuild.setText(String.valueOf(heroStats[1]));
        msBuild.setText(String.valueOf(heroStats[2]));
        pAtkBuild.setText(String.valueOf(heroStats[3]));
        mAtkBuild.setText(String.valueOf(heroStats[4]));
        armorBuild.setText(String.valueOf(heroStats[5]));
        mResBuild.setText(String.valueOf(heroStats[6]));
        // Index 7 is stored in thousandths, so a stored 1200 displays as "1.2".
        float realAs = ((float) heroStats[7]) * 0.001f;
        asBuild.setText(String.valueOf(realAs));
        hpRBuild.setText(String.valueOf(heroStats[8]));
        mRBuild.setText(String.valueOf(heroStats[9]));
        pPenBuild.setText(String.valueOf(heroStats[10]));
        mPenBuild.setText(String.valueOf(heroStats[11]));
        // Indices 12 to 17 are shown as percentages.
        lsBuild.setText(String.valueOf(heroStats[12]) + "%");
        svBuild.setText(String.valueOf(heroStats[13]) + "%");
        cdRdBuild.setText(String.valueOf(heroStats[14]) + "%");
        critRateBuild.setText(String.valueOf(heroStats[15]) + "%");
        critRdBuild.setText(String.valueOf(heroStats[16]) + "%");
        critDamageBuild.setText(String.valueOf(heroStats[17]) + "%");
    }

    /**
     * Precondition: items is empty and names has at least six entries. add(i, ...) inserts rather
     * than replaces, so calling this on a filled list would push the old entries past index 5.
     */
    private void fillItems(String[] names){
            // Fill the ArrayList from the received item names.
            for (int i = 0; i < 6; i++) {
                ItemStats newItem = new ItemStats(getContext(),names[i]);
                items.add(i, newItem);
            }
    }

    private void updateItemImages(){
        // Each slot icon is the drawable named by that item's getImageName().
        itemImage1.setImageResource(getResources().getIdentifier(items.get(0).getImageName(), "drawable", getContext().getPackageName()));
        itemImage2.setImageResource(getResources().getIdentifier(items.get(1).getImageName(), "drawable", getContext().getPackageName()));
        itemImage3.setImageResource(getResources().getIdentifier(items.get(2).getImageName(), "drawable", getContext().getPackageName()));
        itemImage4.setImageResource(getResources().getIdentifier(items.get(3).getImageName(), "drawable", getContext().getPackageName()));
        itemImage5.setImageResource(getResources().getIdentifier(items.get(4).getImageName(), "drawable", getContext().getPackageName()));
        itemImage6.setImageResource(getResources().getIdentifier(items.get(5).getImageName(), "drawable", getContext().getPackageName()));
    }

    //Update the totalstats which have final % calculations
    private void updateTotalStats()
    {
        // Each total is the hero base plus the flat bonus one index higher in bonusStats. Because
        // += adds onto the zeros left by clearTotals, this must run exactly once per clearTotals.
        totalStats[0] += heroStats[0] + bonusStats[1];
        totalStats[1] += heroStats[1] + bonusStats[2];
        totalStats[2] += heroStats[2] + bonusStats[3];
        // The percent bonus applies to base plus flat, truncated to int: base 240, flat 10 and
        // bonusStats[19] of 10 give 250 plus (int) 25.0 = 275.
        totalStats[2] += (int) ((float) bonusStats[19] / 100 * totalStats[2]);
        totalStats[3] += heroStats[3] + bonusStats[4];
        totalStats[4] += heroStats[4] + bonusStats[5];
        // Same for index 4 with bonusStats[20]: 105 with 15 percent adds (int) 15.75, which is 15,
        // giving 120.
        totalStats[4] += (int) ((float) bonusStats[20] / 100 * totalStats[4]);
        totalStats[5] += heroStats[5] + bonusStats[6];
        totalStats[6] += heroStats[6] + bonusStats[7];
        // This stat takes no flat bonus; bonusStats[8] is a percent of the hero base only. A base
        // of 1200 with 20 percent gives 1200 + 240 = 1440, shown as 1.44.
        totalStats[7] += heroStats[7] + (int) ((float) bonusStats[8] / 100 * heroStats[7]);
        totalStats[8] += heroStats[8] + bonusStats[9];
        totalStats[9] += heroStats[9] + bonusStats[10];
        totalStats[10] += heroStats[10] + bonusStats[11];
        // By now bonusStats[21] already includes bonusStats[24] through applyBonuses.
        totalStats[10] += (int) ((float) bonusStats[21] / 100 * totalStats[10]);
        totalStats[11] += heroStats[11] + bonusStats[12];
        // Index 11 uses bonusStats[22], which holds the largest single item value rather than a
        // sum.
        totalStats[11] += (int) ((float) bonusStats[22] / 100 * totalStats[11]);
        totalStats[12] += heroStats[12] + bonusStats[13];
        totalStats[13] += heroStats[13] + bonusStats[14];
        // bonusStats[15] was already capped at 40 inside showStats, which refreshBuild calls just
        // before this method.
        totalStats[14] += heroStats[14] + bonusStats[15];
        totalStats[15] += heroStats[15] + bonusStats[16];
        totalStats[16] += heroStats[16] + bonusStats[17];
        totalStats[17] += heroStats[17] + bonusStats[18];

        // Update stats in each view.
        hpTotal.setText(String.valueOf(totalStats[0]));
        manaTotal.setText(String.valueOf(totalStats[1]));
        msTotal.setText(String.valueOf(totalStats[2]));
        pAtkTotal.setText(String.valueOf(totalStats[3]));
        mAtkTotal.setText(String.valueOf(totalStats[4]));
        armorTotal.setText(String.valueOf(totalStats[5]));
        mResTotal.setText(String.valueOf(totalStats[6]));
        // Same thousandths scaling as in updateHeroStats.
        float realAs = ((float) totalStats[7]) * 0.001f;
        asTotal.setText(String.valueOf(realAs));
        hpRTotal.setText(String.valueOf(totalStats[8]));
        mRTotal.setText(String.valueOf(totalStats[9]));
        pPenTotal.setText(String.valueOf(totalStats[10]));
        mPenTotal.setText(String.valueOf(totalStats[11]));
        lsTotal.setText(String.valueOf(totalStats[12]) + "%");
        svTotal.setText(String.valueOf(totalStats[13]) + "%");
        cdRdTotal.setText(String.valueOf(totalStats[14]) + "%");
        critRateTotal.setText(String.valueOf(totalStats[15]) + "%");
        critRdTotal.setText(String.valueOf(totalStats[16]) + "%");
        critDamageTotal.setText(String.valueOf(totalStats[17]) + "%");
    }

    /**
     * clearTotals zeroes both arrays so the += steps do not add onto the previous refresh.
     * sumItemStats then fills bonusStats, applyBonuses folds 23 to 25 into their targets, and
     * showStats caps index 15 and shows the bonuses. updateTotalStats runs last so it reads the
     * final bonuses; moving applyBonuses or showStats after it would leave folded or capped values
     * out of the totals.
     */
    private void refreshBuild(){
        clearTotals();
        sumItemStats();
        applyBonuses();
        showStats();
        updateTotalStats();
    }

    /**
     * Clears its flag first, then rebuilds slot 0 from selectedItem and updates only that icon;
     * the caller's refreshBuild recomputes the stats. replaceItem2 to replaceItem6 do the same for
     * slots 1 to 5.
     */
    private void replaceItem1(){
        pickingSlot1 = false;
        ItemStats newItem = new ItemStats(getContext(),selectedItem);
        items.set(0, newItem);
        String newIconName = newItem.getImageName();
        itemImage1.setImageResource(getResources().getIdentifier(newIconName, "drawable", getContext().getPackageName()));
    }

    private void replaceItem2(){
        pickingSlot2 = false;
        ItemStats newItem = new ItemStats(getContext(),selectedItem);
        items.set(1, newItem);
        String newIconName = newItem.getImageName();
        itemImage2.setImageResource(getResources().getIdentifier(newIconName, "drawable", getContext().getPackageName()));
    }

    private void replaceItem3(){
        pickingSlot3 = false;
        ItemStats newItem = new ItemStats(getContext(),selectedItem);
        items.set(2, newItem);
        String newIconName = newItem.getImageName();
        itemImage3.setImageResource(getResources().getIdentifier(newIconName, "drawable", getContext().getPackageName()));
    }

    private void replaceItem4(){
        pickingSlot4 = false;
        ItemStats newItem = new ItemStats(getContext(),selectedItem);
        items.set(3, newItem);
        String newIconName = newItem.getImageName();
        itemImage4.setImageResource(getResources().getIdentifier(newIconName, "drawable", getContext().getPackageName()));
    }

    private void replaceItem5(){
        pickingSlot5 = false;
        ItemStats newItem = new ItemStats(getContext(),selectedItem);
        items.set(4, newItem);
        String newIconName = newItem.getImageName();
        itemImage5.setImageResource(getResources().getIdentifier(newIconName, "drawable", getContext().getPackageName()));
    }

    private void replaceItem6(){
        pickingSlot6 = false;
        ItemStats newItem = new ItemStats(getContext(),selectedItem);
        items.set(5, newItem);
        String newIconName = newItem.getImageName();
        itemImage6.setImageResource(getResources().getIdentifier(newIconName, "drawable", getContext().getPackageName()));
    }

    //Reset all running totals

    private void clearTotals()
    {
        // Both arrays restart from zero on every refresh, which sumItemStats and updateTotalStats
        // rely on.
        for (int j = 0; j<bonusStats.length; j++)
        {
            bonusStats[j] = 0;
        }
        for (int k = 0; k<totalStats.length; k++)
        {
            totalStats[k] = 0;
        }
    }
    //calculate the sums of all stats bonuses
    private void sumItemStats() {

        // Runs over each item and each of the 26 indices. Most indices are summed, but 14, 17, 18,
        // 22, 23, 24 and 25 keep the largest value any single item has: with 10 and 15 on two
        // items, a summed index gets 25 and a max-kept index gets 15.
        for (int i = 0; i < items.size(); i++) {
            for (int j = 0; j < bonusStats.length; j++) {

                // The running value starts at 0 after clearTotals, so a max-kept index stays 0
                // unless some item has a positive value there.
                if (j == 23) {
                    if (items.get(i).stats[j] > bonusStats[23])
                    {
                        bonusStats[23] = items.get(i).stats[23];
                    }
                } else if (j == 24) {
                    if (items.get(i).stats[j] > bonusStats[24])
                    {
                        bonusStats[24] = items.get(i).stats[24];
                    }
                } else if (j == 22){
                    if (items.get(i).stats[j] > bonusStats[22])
                    {
                        bonusStats[22] = items.get(i).stats[22];
                    }
                }else if (j == 14){
                    if (items.get(i).stats[j] > bonusStats[14])
                    {
                        bonusStats[14] = items.get(i).stats[14];
                    }
                }else if (j == 25){
                    if (items.get(i).stats[j] > bonusStats[25])
                    {
                        bonusStats[25] = items.get(i).stats[25];
                    }
                }else if (j == 17){
                    if (items.get(i).stats[j] > bonusStats[17])
                    {
                        bonusStats[17] = items.get(i).stats[17];
                    }
                }else if (j == 18){
                    if (items.get(i).stats[j] > bonusStats[18])
                    {
                        bonusStats[18] = items.get(i).stats[18];
                    }
                }
                else {
                    // Summed indices include index 0, so bonusStats[0] becomes the total cost of
                    // the six items.
                    bonusStats[j] += items.get(i).stats[j];
                }
            }
        }
    }

    /**
     * Runs after sumItemStats so the max-kept values are final. bonusStats[23] is added to the
     * flat bonus at 3, [24] to the percent at 21 and [25] to 13; for example, a flat 20 at index 3
     * plus a largest 40 at index 23 gives 60.
     */
    private void applyBonuses() {

        bonusStats[3] = bonusStats[3] + bonusStats[23];
        bonusStats[21] = bonusStats[21] + bonusStats[24];
        bonusStats[13] = bonusStats[13] + bonusStats[25];

    }

    //positive bonuses use the special colour, everything else the default colour
    private int colorFor(int bonus) {
        // Both colour resources are looked up on every call, so showStats makes one pair of
        // lookups per stat line.
        int special = ContextCompat.getColor(getContext(), R.color.specialText);
        int oldWhite = ContextCompat.getColor(getContext(), R.color.whitecoffee);
        if (bonus <= 0) {
            return oldWhite;
        } else {
            return special;
        }
    }

    /**
     * Returns the special colour when either part is positive, for example flat 0 with 5 percent.
     * The default is returned only when both are 0 or less.
     */
    private int colorForPair(int bonusFlat, int bonusPercent){
        int special = ContextCompat.getColor(getContext(), R.color.specialText);
        int oldWhite = ContextCompat.getColor(getContext(), R.color.whitecoffee);
        if (bonusFlat <= 0 && bonusPercent <= 0) {
            return oldWhite;
        } else {
            return special;
        }
    }
    private void showStats() {
        // Capping first means the capped index 15 is what the effect line shows and what
        // updateTotalStats later adds to its total.
        capCritRate();
        // bonusStats[0] is the summed cost of all six items.
        buildCost.setText("Total Cost: " + bonusStats[0]);

        int specialHp = colorFor(bonusStats[1]);
        hpEffect.setTextColor(specialHp);
        hpEffect.setText("+" + bonusStats[1]);

        int specialMana = colorFor(bonusStats[2]);
        manaEffect.setTextColor(specialMana);
        manaEffect.setText("+" + bonusStats[2]);

        // Paired stats show the flat and the percent part together, for example "+20+10%".
        int specialMs = colorForPair(bonusStats[3],bonusStats[19]);
        msEffect.setTextColor(specialMs);
        msEffect.setText("+" + bonusStats[3]+"+"+bonusStats[19]+"%");

        int specialPAtk = colorFor(bonusStats[4]);
        pAtkEffect.setTextColor(specialPAtk);
        pAtkEffect.setText("+" + bonusStats[4]);

        int specialMAtk = colorForPair(bonusStats[5], bonusStats[20]);
        mAtkEffect.setTextColor(specialMAtk);
        mAtkEffect.setText("+" + bonusStats[5]+"+"+bonusStats[20]+"%");

        int specialArmor = colorFor(bonusStats[6]);
        armorEffect.setTextColor(specialArmor);
        armorEffect.setText("+" + bonusStats[6]);

        int specialMRes = colorFor(bonusStats[7]);
        mResEffect.setTextColor(specialMRes);
        mResEffect.setText("+" + bonusStats[7]);

        int specialAs = colorFor(bonusStats[8]);
        asEffect.setTextColor(specialAs);
        // Index 8 is shown as a percent because updateTotalStats applies it as a percent of the
        // hero base.
        asEffect.setText("+" + bonusStats[8] + "%");

        int specialHpR = colorFor(bonusStats[9]);
        hpREffect.setTextColor(specialHpR);
        hpREffect.setText("+" + bonusStats[9]);

        int specialMR = colorFor(bonusStats[10]);
        mREffect.setTextColor(specialMR);
        mREffect.setText("+" + bonusStats[10]);

        int specialPPen = colorForPair(bonusStats[11],bonusStats[21]);
        pPenEffect.setTextColor(specialPPen);
        pPenEffect.setText("+" + bonusStats[11] +"+"+ bonusStats[21]+"%");

        int specialMPen = colorForPair(bonusStats[12],bonusStats[22]);
        mPenEffect.setTextColor(specialMPen);
        mPenEffect.setText("+" + bonusStats[12] +"+"+ bonusStats[22]+"%");

        int specialLs = colorFor(bonusStats[13]);
        lsEffect.setTextColor(specialLs);
        // Index 13 already includes bonusStats[25] after applyBonuses.
        lsEffect.setText("+" + bonusStats[13] + "%");

        int specialSv = colorFor(bonusStats[14]);
        svEffect.setTextColor(specialSv);
        svEffect.setText("+" + bonusStats[14] + "%");

        int specialCdR = colorFor(bonusStats[15]);
        cdRdEffect.setTextColor(specialCdR);
        cdRdEffect.setText("+" + bonusStats[15] + "%");

        int specialCritRate = colorFor(bonusStats[16]);
        critRateEffect.setTextColor(specialCritRate);
        critRateEffect.setText("+" + bonusStats[16] + "%");

        int specialCritRd = colorFor(bonusStats[17]);
        critRdEffect.setTextColor(specialCritRd);
        critRdEffect.setText("+" + bonusStats[17] + "%");

        int specialCritDam = colorFor(bonusStats[18]);
        critDamageEffect.setTextColor(specialCritDam);
        critDamageEffect.setText("+" + bonusStats[18] + "%");

        // Unique values
        uniqueText.setText("1. " + items.get(0).description + "\n\n2. " + items.get(1).description
                + "\n\n3. " + items.get(2).description + "\n\n4. " + items.get(3).description
                + "\n\n5. " + items.get(4).description +"\n\n6. " + items.get(5).description);
    }

    // Caps the item bonus at index 15 at 40.
    private void capCritRate(){
        // A sum of 45 becomes 40; values below 40 pass unchanged.
        if(bonusStats[15] >=40){
            bonusStats[15] = 40;
        }
    }

    private void showHeroPicker() {
        // At most one dialog opens per second: after an accepted tap at 5000 ms, a tap at 5600 ms
        // returns here and one at 6100 ms opens.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // The timestamp updates only on accepted taps, so a run of rapid taps does not keep
        // extending the wait.
        lastClickTime = SystemClock.elapsedRealtime();
        openHeroDialog();

    }

    private void showItemPicker() {
        // Same one-second window as showHeroPicker, shared through lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            // A dropped tap opens no picker, so the flag it set must not steer a later pick. A
            // picker still open for the tap before keeps its flag.
            if (pickerDialog == null || !pickerDialog.isShowing()) {
                pickingSlot1 = pickingSlot2 = pickingSlot3 = pickingSlot4 = pickingSlot5 = pickingSlot6 = false;
            }
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        openItemDialog();
    }

    /**
     * Called from a slot tap while no hero is chosen; the Snackbar anchors on this fragment's root
     * view from getView().
     */
    private void showBuildWarning() {
        // Display a Snackbar to let user know to select a hero first.
        Snackbar.make(getView(), R.string.build_warning, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Appends at the end of MainActivity.builds; nothing is persisted until the save handler calls
     * saveBuilds.
     */
    private void addBuild(Build newBuild) {
        // Add the current build to the ArrayList in MainActivity.
        ((MainActivity) getActivity()).builds.add(newBuild);
    }

    /**
     * Overwrites the entry at buildIndex in place, so the list keeps its size and order.
     */
    private void updateBuild(Build newBuild) {
        // Replace the build at the loaded index.
        ((MainActivity) getActivity()).builds.set(buildIndex, newBuild);
    }

    private void setupSaveButton(){
        // The button is made visible only when a hero and all six slot names are non-empty; this
        // method never hides it.
        if (!selectedHero.equals("")){
            if(!items.get(0).name.equals("")){
                if(!items.get(1).name.equals("")){
                    if(!items.get(2).name.equals("")){
                        if(!items.get(3).name.equals("")){
                            if(!items.get(4).name.equals("")){
                                if(!items.get(5).name.equals("")){
                                    saveButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
        }
        // setOnClickListener replaces any earlier listener. The handler reads the hero, title and
        // items at click time, so it saves whatever the latest pick left.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Create a build from the selected hero, title and items.
                Build newBuild = new Build(selectedHero, titleField.getText().toString(),items.get(0).name,items.get(1).name, items.get(2).name, items.get(3).name, items.get(4).name, items.get(5).name);

                // Add the new build to the builds ArrayList that has been loaded
                if (buildMode == 0) {
                    // Mode 0 appends and mode 1 replaces at buildIndex; for any other mode the
                    // list is left as it is before saveBuilds runs.
                    addBuild(newBuild);
                } else if (buildMode == 1) {
                    // Otherwise, replace the existing build in the builds array.
                    updateBuild(newBuild);
                }

                // Save the builds.
                ((MainActivity) getActivity()).saveBuilds();
                // Leaves the fragment by popping the back stack once MainActivity has saved.
                getFragmentManager().popBackStack();

            }
        });
    }

    private void openHeroDialog() {

        // Inflate the view.
        View popup = getActivity().getLayoutInflater().inflate(R.layout.pop_up, null);

        // Create an array of bitmapped hero icons to be passed into the adapter.
        int arraySize = heroIds.length;
        // Every hero icon is decoded and scaled to 120 by 125 each time the dialog opens, before
        // the adapter gets the array.
        Bitmap[] heroIcons = new Bitmap[arraySize];
        for (int i = 0; i < arraySize; i++){
            heroIcons[i] = BitmapUtils.decodeScaled(getResources(), heroIds[i], 120, 125);
        }

        // Create a dialog window
        pickerDialog = new Dialog(getActivity(), R.style.Base_DialogWindowTitle_AppCompat_);
        RecyclerView popRecycler = (RecyclerView) popup.findViewById(R.id.pop_up_recycler);
        popRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Matches the 3 columns given to the GridLayoutManager above, so the decoration spaces the
        // same grid the layout manager draws.
        int spanCount = 3;
        // Dividing the dimension in pixels by the screen density turns it back into its dp number,
        // for example 32 px at density 2.0 gives 16.
        int spacing = (int) (getResources().getDimension(R.dimen.medium_margin) / getResources().getDisplayMetrics().density);
        boolean includeEdge = false;
        popRecycler.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge, 0));
        HeroAdapter heroAdapter = new HeroAdapter(getContext(), heroIcons, heroNames);
        popRecycler.setAdapter(heroAdapter);

        // Performance caching.
        popRecycler.setDrawingCacheEnabled(true);
        popRecycler.setHasFixedSize(true);

        // Set popup variables and display.
        pickerDialog.setContentView(popup);
        pickerDialog.setTitle(R.string.pop_hero);
        // pickerDialog now refers to this dialog, so the click handler below and showItemPicker
        // both check its isShowing state.
        pickerDialog.show();

        // When a hero is picked, close the dialog and load that hero into the build.
        heroAdapter.setOnItemClickListener(new HeroAdapter.HeroClickListener() {
            @Override
            public void onItemClick(View v, String heroName) {
                // Close the dialog.
                if (pickerDialog.isShowing()) {
                    // The isShowing check makes a second tap on a closing dialog do nothing, so a
                    // pick is applied once.
                    pickerDialog.dismiss();
                    // updateHeroStats must run before refreshBuild, because the totals read
                    // heroStats.
                    selectedHero = heroName;
                    updateHeroStats();
                    refreshBuild();
                    setupSaveButton();
                    ((MainActivity) getActivity()).countAdTrigger();
                }
            }
        });
    }

    /**
     * Works like openHeroDialog but with ItemAdapter, which takes icon ids rather than decoded
     * bitmaps, and with no spacing decoration; it also clears the slot flags on cancel.
     */
    private void openItemDialog() {

        // Inflate the view.
        View popup = getActivity().getLayoutInflater().inflate(R.layout.pop_up, null);

        // Create a dialog window
        pickerDialog = new Dialog(getActivity(), R.style.Base_DialogWindowTitle_AppCompat_);
        RecyclerView popRecycler = (RecyclerView) popup.findViewById(R.id.pop_up_recycler);
        popRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ItemAdapter itemAdapter = new ItemAdapter(getContext(), itemIds, itemNames);
        popRecycler.setAdapter(itemAdapter);

        // Performance caching.
        popRecycler.setDrawingCacheEnabled(true);
        popRecycler.setHasFixedSize(true);

        // Set popup variables and display.
        pickerDialog.setContentView(popup);
        pickerDialog.setTitle(R.string.pop_item);
        pickerDialog.show();

        // Check for if the user cancels the dialog, (for example by hitting the back button).
        // If so, the pending slot flags are cleared.
        pickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancel fires on back press or a tap outside, not on dismiss(), so a pick made
                // below keeps its flag until replaceItem clears it.
                pickingSlot1 = false;
                pickingSlot2 = false;
                pickingSlot3 = false;
                pickingSlot4 = false;
                pickingSlot5 = false;
                pickingSlot6 = false;
            }
        });

        itemAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, String itemName) {
                // Close the dialog.
                if (pickerDialog.isShowing()) {
                    pickerDialog.dismiss();

                    // selectedItem must be set before the replaceItem call, which reads it.
                    selectedItem = itemName;
                    // Find out which slot you are replacing and replace it.
                    if(pickingSlot1) {
                        // Flags are checked from slot 1 to 6 and the first set flag wins; if none
                        // is set, no slot changes, but the build is still refreshed.
                        replaceItem1();
                    } else if(pickingSlot2) {
                        replaceItem2();
                    } else if(pickingSlot3) {
                        replaceItem3();
                    } else if(pickingSlot4) {
                        replaceItem4();
                    } else if(pickingSlot5) {
                        replaceItem5();
                    } else if(pickingSlot6) {
                        replaceItem6();
                    }
                    // Recomputes bonuses and totals from the updated items, then re-checks whether
                    // all six slots are filled.
                    refreshBuild();
                    setupSaveButton();
                    ((MainActivity) getActivity()).countAdTrigger();
                }
            }
        });
    }
}
