// Stand-in for the MPAndroidChart library, which this build cannot fetch: a value axis, whose range bounds the bars.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    private float minimum = 0f;
    private float maximum = 100f;

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public float getAxisMaximum() {
        return maximum;
    }
}
