/*
 * Builds one hero's detail page: it takes the name selected in MainActivity, turns it into a
 * resource key, and looks up arrays and drawables named after that key to fill a bar chart, the
 * hero's info, stats and skill rows. onCreateView runs these steps in order, because each depends
 * on an earlier one. It sets the key and text colour, then fills the chart labels before styling
 * reads them, then finds every view, and only then calls the three bind methods. A fifth skill row
 * is shown only when the hero's skill image array has more than four entries.
 */
package com.lannorio.guideformobilelegends.heroprofile;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannorio.guideformobilelegends.R;
import com.lannorio.guideformobilelegends.main.MainActivity;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class HeroDetailFragment extends Fragment {
    private HorizontalBarChart chart;
    private String[] heroInfo, skillNames, skillCosts, skillDescriptions;
    private String heroName, heroKey;
    private int[] skillImageIds, chartValues, heroStats;
    private int textColor;

    //Bar chart
    private ArrayList<BarEntry> chartEntries;
    private ArrayList<String> chartLabels;

    //Hero Info
    private ImageView heroImage;
    private TextView heroNameView,
            heroTitleView,
            heroCategoryView,
            heroBackgroundView;

    //Hero Stats
    private TextView hpView,
            manaView,
            movementSpeedView,
            physicalView,
            magicView,
            armorView,
            magicResView,
            attackSpeedView,
            hpRegenView,
            manaRegenView;

    //Hero Skills
    private ImageView skillOneImage,
            skillTwoImage,
            skillThreeImage,
            skillFourImage,
            skillFiveImage;

    private TextView skillOneName,
            skillOneCost,
            skillOneDescription,
            skillTwoName,
            skillTwoCost,
            skillTwoDescription,
            skillThreeName,
            skillThreeCost,
            skillThreeDescription,
            skillFourName,
            skillFourCost,
            skillFourDescription,
            skillFiveCost,
            skillFiveName,
            skillFiveDescription;

    private View skillFiveLine;
    private LinearLayout skillFiveAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hero_primary, container, false);
        heroName = ((MainActivity)getActivity()).selectedName;
        // The key is lowercased and loses every character outside the regex range A to z. For
        // example, "Ab Cd-Ef" becomes "abcdef". Every resource lookup below appends a suffix to
        // this key, so names that reduce to the same key share resources.
        heroKey = ((MainActivity)getActivity()).selectedName.toLowerCase().replaceAll("[^A-z]", "");
        // Set before the chart is built, because createChartDataSet and styleChart both read
        // textColor.
        textColor = ContextCompat.getColor(getContext(), R.color.whitecoffee);

        chart = (HorizontalBarChart)rootView.findViewById(R.id.hero_chart);
        // Must run before styleChart, because the X axis formatter is built from chartLabels.
        fillChartLabels();
        BarData barData = new BarData(createChartDataSet());
        chart.setData(barData);
        styleChart();

        //Info
        heroImage = (ImageView)rootView.findViewById(R.id.hero_image);
        heroNameView = (TextView)rootView.findViewById(R.id.hero_name);
        heroTitleView = (TextView)rootView.findViewById(R.id.hero_title);
        heroCategoryView = (TextView)rootView.findViewById(R.id.hero_category);

        //STATS
        hpView = (TextView)rootView.findViewById(R.id.hp);
        manaView = (TextView)rootView.findViewById(R.id.mana);
        movementSpeedView = (TextView)rootView.findViewById(R.id.movement_speed);
        physicalView = (TextView)rootView.findViewById(R.id.physical);
        magicView = (TextView)rootView.findViewById(R.id.magic);
        armorView = (TextView)rootView.findViewById(R.id.armor);
        magicResView = (TextView)rootView.findViewById(R.id.magic_res);
        attackSpeedView = (TextView)rootView.findViewById(R.id.attack_speed);
        hpRegenView = (TextView)rootView.findViewById(R.id.hp_regen);
        manaRegenView = (TextView)rootView.findViewById(R.id.mana_regen);

        //SKILL ONE
        skillOneImage = (ImageView)rootView.findViewById(R.id.skill_one_image);
        skillOneName = (TextView)rootView.findViewById(R.id.skill_one_name);
        skillOneCost = (TextView)rootView.findViewById(R.id.skill_one_cost);
        skillOneDescription = (TextView)rootView.findViewById(R.id.skill_one_description);

        //SKILL TWO
        skillTwoImage = (ImageView)rootView.findViewById(R.id.skill_two_image);
        skillTwoName = (TextView)rootView.findViewById(R.id.skill_two_name);
        skillTwoCost = (TextView)rootView.findViewById(R.id.skill_two_cost);
        skillTwoDescription = (TextView)rootView.findViewById(R.id.skill_two_description);

        //SKILL THREE
        skillThreeImage = (ImageView)rootView.findViewById(R.id.skill_three_image);
        skillThreeName = (TextView)rootView.findViewById(R.id.skill_three_name);
        skillThreeCost = (TextView)rootView.findViewById(R.id.skill_three_cost);
        skillThreeDescription = (TextView)rootView.findViewById(R.id.skill_three_description);

        //SKILL FOUR
        skillFourImage = (ImageView)rootView.findViewById(R.id.skill_four_image);
        skillFourName = (TextView)rootView.findViewById(R.id.skill_four_name);
        skillFourCost = (TextView)rootView.findViewById(R.id.skill_four_cost);
        skillFourDescription = (TextView)rootView.findViewById(R.id.skill_four_description);

        //SKILL FIVE
        skillFiveLine = rootView.findViewById(R.id.skill_five_line);
        skillFiveAll = (LinearLayout)rootView.findViewById(R.id.skill_five_all);
        skillFiveImage = (ImageView)rootView.findViewById(R.id.skill_five_image);
        skillFiveName = (TextView)rootView.findViewById(R.id.skill_five_name);
        skillFiveCost = (TextView)rootView.findViewById(R.id.skill_five_cost);
        skillFiveDescription = (TextView)rootView.findViewById(R.id.skill_five_description);

        //FINALIZING
        heroBackgroundView = (TextView)rootView.findViewById(R.id.hero_background);
        bindHeroInfo();
        bindHeroStats();
        bindSkills();
        return rootView;
    }

    /**
     * Reads the "<key>_chart" int array and turns its first five values into bars at x = 0 to 4.
     * Those positions are the indices of chartLabels, so value 0 is "Jungle" and value 4 is
     * "Durability". getIdentifier returns 0 when no such array exists, and getIntArray then
     * throws. An array shorter than five ints also throws.
     */
    private BarDataSet createChartDataSet() {
        int chartArrayId = getResources().getIdentifier(heroKey+"_chart", "array", getContext().getPackageName());
        chartValues = getResources().getIntArray(chartArrayId);
        chartEntries = new ArrayList<>();
        chartEntries.add(new BarEntry(0f, chartValues[0]));
        chartEntries.add(new BarEntry(1f, chartValues[1]));
        chartEntries.add(new BarEntry(2f, chartValues[2]));
        chartEntries.add(new BarEntry(3f, chartValues[3]));
        chartEntries.add(new BarEntry(4f, chartValues[4]));
        // The empty label is never displayed, because styleChart turns the legend off.
        BarDataSet barDataSet = new BarDataSet(chartEntries, "");
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setValueTextSize(10f);
        barDataSet.setValueTextColor(textColor);
        return barDataSet;
    }

    private void fillChartLabels() {
        chartLabels = new ArrayList<>();
        chartLabels.add(0, "Jungle");
        chartLabels.add(1, "Difficulty");
        chartLabels.add(2, "Ability Effects");
        chartLabels.add(3, "Offense");
        chartLabels.add(4, "Durability");
    }

    /**
     * Makes the chart static, since touch is disabled, and draws the five labels as category names
     * on the X axis. Both value axes are fixed to 0 to 110, so charts for different heroes share
     * one scale. The left axis keeps the same bounds even though it is hidden, so both axes scale
     * the bars the same way.
     */
    private void styleChart() {
        chart.setTouchEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);

        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMaximum(110f);
        chart.getAxisRight().setTextSize(14f);
        chart.getAxisRight().setTextColor(textColor);

        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisLeft().setAxisMaximum(110f);
        chart.getAxisLeft().setEnabled(false);

        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(chartLabels));
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Five labels, one for each bar, so every index from 0 to 4 gets its own category name.
        chart.getXAxis().setLabelCount(5);
        chart.getXAxis().setTextColor(textColor);
        chart.getXAxis().setTextSize(14f);

        // Bars grow along Y over 2000 ms each time the view is created.
        chart.animateY(2000);
    }

    /**
     * The bare key names both a string array and a drawable. The array must hold the title,
     * category and background text at indices 0, 1 and 2.
     */
    private void bindHeroInfo() {
        int arrayId = getResources().getIdentifier(heroKey, "array", getContext().getPackageName());
        heroInfo = getResources().getStringArray(arrayId);
        int imageId = getResources().getIdentifier(heroKey, "drawable", getContext().getPackageName());
        heroImage.setImageResource(imageId);
        heroNameView.setText(heroName);
        heroTitleView.setText(heroInfo[0]);
        heroCategoryView.setText(heroInfo[1]);
        heroBackgroundView.setText(heroInfo[2]);
    }

    private void bindHeroStats() {
        // "<key>_stats" must hold ten ints, in the same order as the views below: hp, mana,
        // movement speed, physical, magic, armor, magic resistance, attack speed, hp regen and
        // mana regen.
        int arrayId = getResources().getIdentifier(heroKey+"_stats", "array", getContext().getPackageName());
        heroStats = getResources().getIntArray(arrayId);
        hpView.setText(String.valueOf(heroStats[0]));
        manaView.setText(String.valueOf(heroStats[1]));
        movementSpeedView.setText(String.valueOf(heroStats[2]));
        physicalView.setText(String.valueOf(heroStats[3]));
        magicView.setText(String.valueOf(heroStats[4]));
        armorView.setText(String.valueOf(heroStats[5]));
        magicResView.setText(String.valueOf(heroStats[6]));
        // Attack speed is stored as a whole number of thousandths. For example, 1000 gives 1000 *
        // 0.001 = 1.0 on screen.
        float attackSpeed = (float)heroStats[7]*.001f;
        attackSpeedView.setText(String.valueOf(attackSpeed));
        hpRegenView.setText(String.valueOf(heroStats[8]));
        manaRegenView.setText(String.valueOf(heroStats[9]));
    }

    /**
     * Loads four parallel arrays, "<key>_skill_image", "_skill", "_cost" and "_skill_desc", and
     * binds index i of each to skill row i+1. The name, cost and description arrays are indexed by
     * position only, so their order must match the image array.
     */
    private void bindSkills() {
        //IMAGES
        int imageArrayId = getResources().getIdentifier(heroKey+"_skill_image", "array", getContext().getPackageName());
        // A TypedArray is used because the entries are drawable references, which getIntArray
        // cannot resolve. getResourceId returns -1 for an entry that is not a reference.
        TypedArray ta = getResources().obtainTypedArray(imageArrayId);
        int count = ta.length();
        skillImageIds = new int[count];
        for (int i = 0; i < count; ++i)
            skillImageIds[i] = ta.getResourceId(i, -1);
        // The TypedArray is released once all the IDs have been copied out. It must not be read
        // after this point.
        ta.recycle();

        //NAMES
        int nameArrayId = getResources().getIdentifier(heroKey + "_skill", "array", getContext().getPackageName());
        skillNames = getResources().getStringArray(nameArrayId);

        //COST
        int costArrayId = getResources().getIdentifier(heroKey + "_cost", "array", getContext().getPackageName());
        skillCosts = getResources().getStringArray(costArrayId);

        //DESCRIPTION
        int descArrayId = getResources().getIdentifier(heroKey + "_skill_desc", "array", getContext().getPackageName());
        skillDescriptions = getResources().getStringArray(descArrayId);

        //BIND SKILL ONE
        skillOneImage.setImageResource(skillImageIds[0]);
        skillOneName.setText(skillNames[0]);
        skillOneCost.setText(skillCosts[0]);
        skillOneDescription.setText(skillDescriptions[0]);

        //BIND SKILL TWO
        skillTwoImage.setImageResource(skillImageIds[1]);
        skillTwoName.setText(skillNames[1]);
        skillTwoCost.setText(skillCosts[1]);
        skillTwoDescription.setText(skillDescriptions[1]);

        //BIND SKILL THREE
        skillThreeImage.setImageResource(skillImageIds[2]);
        skillThreeName.setText(skillNames[2]);
        skillThreeCost.setText(skillCosts[2]);
        skillThreeDescription.setText(skillDescriptions[2]);

        //BIND SKILL FOUR
        skillFourImage.setImageResource(skillImageIds[3]);
        skillFourName.setText(skillNames[3]);
        skillFourCost.setText(skillCosts[3]);
        skillFourDescription.setText(skillDescriptions[3]);

        //BIND SKILL FIVE
        if (skillImageIds.length > 4) {
            skillFiveLine.setVisibility(View.VISIBLE);
            skillFiveAll.setVisibility(View.VISIBLE);
            skillFiveImage.setImageResource(skillImageIds[4]);
            skillFiveName.setText(skillNames[4]);
            skillFiveCost.setText(skillCosts[4]);
            skillFiveDescription.setText(skillDescriptions[4]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button pops the back stack, and the call still falls through to the
        // superclass, whose result is returned.
        if(item.getItemId()==android.R.id.home) getFragmentManager().popBackStack();
        return super.onOptionsItemSelected(item);
    }
}
