// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart, not
// served here): the type LineData takes; the app calls none of its members.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
