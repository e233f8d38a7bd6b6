// Stand-in for the MPAndroidChart library, which this build cannot fetch: the axis that names each bar.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends ComponentBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private IndexAxisValueFormatter formatter;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    // The stand-in chart draws no grid, and writes each label once, before its bar; these three
    // settings change nothing there.
    public void setDrawGridLines(boolean enabled) {
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelCount(int count) {
    }
}
