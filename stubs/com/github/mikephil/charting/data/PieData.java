// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, not served here): only
// the constructor this app calls; a pie has one data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
