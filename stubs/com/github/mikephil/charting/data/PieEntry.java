// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart, not served here): only
// the members this app calls, with getters for the values held. A slice has no x position.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
