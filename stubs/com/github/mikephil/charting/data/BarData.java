// Stand-in for the MPAndroidChart library, which this build cannot fetch: the data a bar chart shows.
package com.github.mikephil.charting.data;

public class BarData {

    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSetByIndex(int index) {
        return dataSet;
    }
}
