// Stand-in for the MPAndroidChart library, which this build cannot fetch: what every chart part keeps.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected float textSize = 10f;
    protected int textColor = 0xff000000;

    // The stand-in chart draws no legend, description or axis line, so there is nothing to turn off.
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
