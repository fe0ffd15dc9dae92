// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served here):
// only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
