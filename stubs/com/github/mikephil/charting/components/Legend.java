// Stand-in for the MPAndroidChart library, which this build cannot fetch: the legend, which the stand-in chart never draws.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
