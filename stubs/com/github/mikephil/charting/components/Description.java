// Stand-in for the MPAndroidChart library, which this build cannot fetch: the description, which the stand-in chart never draws.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
