// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served here):
// the app only switches it off (see ComponentBase).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
