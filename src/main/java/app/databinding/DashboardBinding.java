/*
 * Holds direct references to a dashboard layout's views, along with a DashboardSummary view-model
 * variable. The views include a pie chart and a line chart from the MPAndroidChart library, a
 * swipe-refresh container around a nested scroll view, linear, relative and constraint layouts,
 * ten labels, four dividers and three nested TwoTextBinding objects. A subclass finds each view in
 * the inflated hierarchy and hands it to the protected constructor, which stores it in a final
 * field. The view-model reaches the layout only through setViewModel, whose implementation decides
 * which views it updates.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trips.DashboardSummary;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public abstract class DashboardBinding extends ViewDataBinding {
    public final LinearLayout summaryLayout;
    public final LinearLayout detailLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout legendLayout;
    public final PieChart pieChart;
    public final LinearLayout chartLayout;
    public final TextView totalText;
    public final TextView averageText;
    public final LinearLayout statsLayout;
    /**
     * A nested binding object, not a view, so its inner views are reached through its own fields;
     * statCardTwo and statCardThree have the same type and are used the same way.
     */
    public final TwoTextBinding statCardOne;
    public final RelativeLayout headerLayout;
    public final LineChart lineChart;
    public final TwoTextBinding statCardTwo;
    public final TwoTextBinding statCardThree;
    public final LinearLayout footerLayout;
    public final NestedScrollView scrollContainer;
    /**
     * Typed as SwipeRefreshLayout, so code holding this binding can attach a refresh listener or
     * stop the spinner directly through this field.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final LinearLayout listLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    /**
     * The four dividers are typed as plain View, so only general View operations such as
     * visibility changes are available on them without a cast.
     */
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final View dividerFour;
    /**
     * The last DashboardSummary given to setViewModel; it is protected so the implementing
     * subclass can read it while binding.
     */
    protected DashboardSummary viewModel;

    /**
     * Parameters are stored in the order the subclass passes its resolved views, with no null
     * checks, so a view the subclass does not supply leaves its field null.
     */
    protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout summaryLayout, LinearLayout detailLayout, ConstraintLayout contentLayout, LinearLayout legendLayout, PieChart pieChart, LinearLayout chartLayout, TextView totalText, TextView averageText, LinearLayout statsLayout, TwoTextBinding statCardOne, RelativeLayout headerLayout, LineChart lineChart, TwoTextBinding statCardTwo, TwoTextBinding statCardThree, LinearLayout footerLayout, NestedScrollView scrollContainer, SwipeRefreshLayout refreshLayout, LinearLayout listLayout, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen, View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
        this.contentLayout = contentLayout;
        this.legendLayout = legendLayout;
        this.pieChart = pieChart;
        this.chartLayout = chartLayout;
        this.totalText = totalText;
        this.averageText = averageText;
        this.statsLayout = statsLayout;
        this.statCardOne = statCardOne;
        this.headerLayout = headerLayout;
        this.lineChart = lineChart;
        this.statCardTwo = statCardTwo;
        this.statCardThree = statCardThree;
        this.footerLayout = footerLayout;
        this.scrollContainer = scrollContainer;
        this.refreshLayout = refreshLayout;
        this.listLayout = listLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    /**
     * Declared here so callers can replace the summary without knowing the concrete binding class.
     */
    public abstract void setViewModel(DashboardSummary viewModel);
}
