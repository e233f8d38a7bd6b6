// Stand-in for the MPAndroidChart library, which this build cannot fetch: the axis that names each bar.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends ComponentBase {

    public enum XAxisPosition { TOP, BOTTOM }

    private boolean drawGridLines = true;
    private IndexAxisValueFormatter formatter;
    private XAxisPosition position = XAxisPosition.TOP;
    private int labelCount = 6;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }
}
