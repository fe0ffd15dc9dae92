/*
 * Binds a DashboardSummary to a drive-statistics screen: five value labels, whether the legend and
 * stats layouts are shown, fonts on the text views, and three included sub-bindings. Setters and
 * invalidateAll only raise bits in mDirtyFlags and call requestRebind. executeBindings later takes
 * a snapshot of those bits and touches only the views those bits cover. Bit 0x8 marks a new view
 * model and bit 0x10 marks a full invalidation; either one refreshes text and visibility, but only
 * 0x10 reapplies fonts. The three included bindings are invalidated, checked for pending work and
 * executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.trips.DashboardSummary;
import app.util.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.spireon.kahu.R;

public class DriveStatsBinding extends DashboardBinding 
{
    /**
     * Describes includes for mapBindings: an array of 33 slots in which the view at slot 15 holds
     * three inclusions of drive_shift_layout, whose bindings land in slots 16, 17 and 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that take part in no expression to fixed slots 19 to 32 of the same
     * array, so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        final String[] layoutNames = { "drive_shift_layout", "drive_shift_layout", "drive_shift_layout" };
        final int[] indexes = { 16, 17, 18 };
        final int[] layoutIds = { R.layout.drive_shift_layout, R.layout.drive_shift_layout, R.layout.drive_shift_layout };
        (sIncludes = new ViewDataBinding.IncludedLayouts(33)).setIncludes(15, layoutNames, indexes, layoutIds);
        (sViewsWithIds = new SparseIntArray()).put(R.id.swipeDetails, 19);
        DriveStatsBinding.sViewsWithIds.put(R.id.sv_root, 20);
        DriveStatsBinding.sViewsWithIds.put(R.id.milesDrivenContainer, 21);
        DriveStatsBinding.sViewsWithIds.put(R.id.miles_driven_per_hour_chart, 22);
        DriveStatsBinding.sViewsWithIds.put(R.id.speedContainer, 23);
        DriveStatsBinding.sViewsWithIds.put(R.id.view1, 24);
        DriveStatsBinding.sViewsWithIds.put(R.id.avgSpeedContainer, 25);
        DriveStatsBinding.sViewsWithIds.put(R.id.view2, 26);
        DriveStatsBinding.sViewsWithIds.put(R.id.topSpeedContainer, 27);
        DriveStatsBinding.sViewsWithIds.put(R.id.alertTripContainer, 28);
        DriveStatsBinding.sViewsWithIds.put(R.id.view3, 29);
        DriveStatsBinding.sViewsWithIds.put(R.id.view4, 30);
        DriveStatsBinding.sViewsWithIds.put(R.id.driveTimeContainer, 31);
        DriveStatsBinding.sViewsWithIds.put(R.id.drive_per_day_chart, 32);
    }
    /**
     * Pending work as bits: setViewModel raises 0x8 and invalidateAll assigns 0x10. The wider bits
     * seen in executeBindings exist only in its local copy.
     */
    private long mDirtyFlags;
    /**
     * The layout at slot 15 that hosts the three included cards. It is kept here because no
     * superclass field receives it.
     */
    private final LinearLayout shiftLayout;
    /**
     * mapBindings walks the root's view tree once and fills a 33-element array, indexed by the
     * slots set up in the static block.
     */
    public DriveStatsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, DriveStatsBinding.sIncludes, DriveStatsBinding.sViewsWithIds));
    }
    private DriveStatsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot numbers decide which view each superclass field gets, so they must stay in step
        // with sIncludes and sViewsWithIds. Slots 16 to 18 are cast to TwoTextBinding because they
        // hold included bindings.
        super(bindingComponent, root, 3, (LinearLayout)bindings[28], (LinearLayout)bindings[25], (ConstraintLayout)bindings[0], (LinearLayout)bindings[3], (PieChart)bindings[32], (LinearLayout)bindings[31], (TextView)bindings[14], (TextView)bindings[4], (LinearLayout)bindings[1], (TwoTextBinding)bindings[17], (RelativeLayout)bindings[21], (LineChart)bindings[22], (TwoTextBinding)bindings[16], (TwoTextBinding)bindings[18], (LinearLayout)bindings[23], (NestedScrollView)bindings[20], (SwipeRefreshLayout)bindings[19], (LinearLayout)bindings[27], (TextView)bindings[9], (TextView)bindings[10], (TextView)bindings[12], (TextView)bindings[13], (TextView)bindings[11], (TextView)bindings[8], (TextView)bindings[7], (TextView)bindings[2], (TextView)bindings[6], (TextView)bindings[5], (View)bindings[24], (View)bindings[26], (View)bindings[29], (View)bindings[30]);
        // All bits start set, until invalidateAll below replaces them with 0x10.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate each bound view.
        this.contentLayout.setTag((Object)null);
        this.legendLayout.setTag((Object)null);
        this.totalText.setTag((Object)null);
        this.averageText.setTag((Object)null);
        this.statsLayout.setTag((Object)null);
        this.shiftLayout = (LinearLayout)bindings[15];
        this.shiftLayout.setTag((Object)null);
        // Registers each included card binding as contained by this one, so its rebind requests go
        // through this binding.
        this.setContainedBinding(this.statCardOne);
        this.setContainedBinding(this.statCardTwo);
        this.setContainedBinding(this.statCardThree);
        this.labelOne.setTag((Object)null);
        this.labelTwo.setTag((Object)null);
        this.labelThree.setTag((Object)null);
        this.labelFour.setTag((Object)null);
        this.labelFive.setTag((Object)null);
        this.labelSix.setTag((Object)null);
        this.labelSeven.setTag((Object)null);
        this.labelEight.setTag((Object)null);
        this.labelNine.setTag((Object)null);
        this.labelTen.setTag((Object)null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        this.setRootTag(root);
        // Assigns 0x10 and schedules the first pass, which fills text, visibility and fonts.
        this.invalidateAll();
    }
    @Override
    public void setViewModel(@Nullable final DashboardSummary summary) {
        // The field is written before the bit is raised under the lock, so a pass that sees bit
        // 0x8 also sees the new summary.
        this.viewModel = summary;
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = (0x8L | mDirtyFlags);
        }
        // Notifies property-change listeners with this property's id before the rebind is
        // scheduled.
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Reads the flags and resets them to zero under the lock. A setter that runs during this
        // pass then raises bits for the next pass, and its change is not lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DashboardSummary viewModel = this.viewModel;
        // Nonzero when the summary changed (0x8) or everything was invalidated (0x10). For
        // example, after invalidateAll alone, 0x10 & 0x18 gives 0x10.
        final long summaryDirty = mDirtyFlags & 0x18L;
        String topSpeedText = null;
        String averageSpeedText = null;
        String distanceText = null;
        String tripCountText = null;
        String alertCountText = null;
        int statsVisibility = 0;
        boolean checkEmptyState = false;
        int flagBit = 0;
        int legendVisibility = 0;
        boolean emptyStats = false;
        // Widens the local bits to choose which getters to call. With a summary, bits 0x40, 0x100,
        // 0x400, 0x10000 and 0x40000 select the five text getters and 0x80000 selects
        // checkEmptyState. With no summary, other bits are set and no getter runs.
        if (summaryDirty != 0L) {
            final boolean hasSummary = viewModel != null;
            emptyStats = viewModel == null;
            long mDirtyFlags2;
            if ((mDirtyFlags & 0x18L) != 0x0L) {
                if (hasSummary) {
                    mDirtyFlags2 = (mDirtyFlags | 0x40L | 0x100L | 0x400L | 0x10000L | 0x40000L);
                }
                else {
                    mDirtyFlags2 = (mDirtyFlags | 0x20L | 0x80L | 0x200L | 0x8000L | 0x20000L);
                }
            }
            else {
                mDirtyFlags2 = mDirtyFlags;
            }
            if ((mDirtyFlags2 & 0x18L) != 0x0L) {
                if (emptyStats) {
                    mDirtyFlags2 = (mDirtyFlags2 | 0x100000L);
                }
                else {
                    mDirtyFlags2 = (mDirtyFlags2 | 0x80000L);
                }
            }
            mDirtyFlags = mDirtyFlags2;
        }
        // Each getter runs only when its bit was set above and the summary is present, so no
        // method is ever called on a null summary.
        if ((mDirtyFlags & 0x10000L) != 0x0L && viewModel != null) {
            topSpeedText = viewModel.getTopSpeedText();
        }
        if ((mDirtyFlags & 0x80000L) != 0x0L && viewModel != null) {
            checkEmptyState = viewModel.checkEmptyState();
        }
        if ((mDirtyFlags & 0x100L) != 0x0L && viewModel != null) {
            averageSpeedText = viewModel.getAverageSpeedText();
        }
        if ((mDirtyFlags & 0x40L) != 0x0L && viewModel != null) {
            alertCountText = viewModel.getAlertCountText();
        }
        if ((mDirtyFlags & 0x400L) != 0x0L && viewModel != null) {
            distanceText = viewModel.getDistanceText();
        }
        if ((mDirtyFlags & 0x40000L) != 0x0L && viewModel != null) {
            tripCountText = viewModel.getTripCountText();
        }
        String alertValue = null;
        String averageSpeedValue = null;
        String distanceValue = null;
        String topSpeedValue = null;
        String tripCountValue = null;
        // A null summary shows "0" in every value label and is always treated as empty.
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            if (viewModel != null) {
                alertValue = alertCountText;
            }
            else {
                alertValue = "0";
            }
            if (viewModel != null) {
                averageSpeedValue = averageSpeedText;
            }
            else {
                averageSpeedValue = "0";
            }
            if (viewModel != null) {
                distanceValue = distanceText;
            }
            else {
                distanceValue = "0";
            }
            if (viewModel != null) {
                topSpeedValue = topSpeedText;
            }
            else {
                topSpeedValue = "0";
            }
            if (viewModel != null) {
                tripCountValue = tripCountText;
            }
            else {
                tripCountValue = "0";
            }
            // The empty state comes from checkEmptyState only when a summary exists; with no
            // summary it is forced on.
            boolean showEmptyState;
            if (emptyStats) {
                showEmptyState = true;
            }
            else {
                showEmptyState = checkEmptyState;
            }
            if ((mDirtyFlags & 0x18L) != 0x0L) {
                if (showEmptyState) {
                    mDirtyFlags |= 0x1000L;
                    flagBit = 16384;
                }
                else {
                    mDirtyFlags |= 0x800L;
                    flagBit = 8192;
                }
                mDirtyFlags |= flagBit;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. When empty, the legend is hidden and the stats
            // layout shown; otherwise the stats layout is hidden and the legend shown.
            if (showEmptyState) {
                legendVisibility = 8;
            }
            if (!showEmptyState) {
                statsVisibility = 8;
            }
        }
        // Text and visibility are pushed to the views only when bit 0x8 or 0x10 was set. A pass
        // with neither bit leaves these views untouched.
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            this.legendLayout.setVisibility(legendVisibility);
            this.statsLayout.setVisibility(statsVisibility);
            TextViewBindingAdapter.setText(this.labelTwo, alertValue);
            TextViewBindingAdapter.setText(this.labelThree, tripCountValue);
            TextViewBindingAdapter.setText(this.labelSix, topSpeedValue);
            TextViewBindingAdapter.setText(this.labelNine, averageSpeedValue);
            TextViewBindingAdapter.setText(this.labelTen, distanceValue);
        }
        // Fonts come from fixed string resources, so they are set only on a full invalidation
        // (0x10). A setViewModel call alone leaves bit 0x8, which skips this block.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            ViewBindings.setTextViewFont(this.totalText, this.totalText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.averageText, this.averageText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelOne, this.labelOne.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelTwo, this.labelTwo.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelThree, this.labelThree.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelFour, this.labelFour.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelFive, this.labelFive.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelSix, this.labelSix.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelSeven, this.labelSeven.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelEight, this.labelEight.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelNine, this.labelNine.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelTen, this.labelTen.getResources().getString(R.string.regular));
        }
        // The included cards are run on every pass, whatever this binding's own bits are.
        ViewDataBinding.executeBindingsOn(this.statCardTwo);
        ViewDataBinding.executeBindingsOn(this.statCardOne);
        ViewDataBinding.executeBindingsOn(this.statCardThree);
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has any bit set or any of the three included
        // cards still has bindings to run.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.statCardTwo.hasPendingBindings() || this.statCardOne.hasPendingBindings() || this.statCardThree.hasPendingBindings();
    }
    @Override
    public void invalidateAll() {
        // Assigns 0x10 instead of ORing it in, which drops 0x8. That is fine because the 0x18 mask
        // covers the 0x8 work too.
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The included cards are invalidated as well, so their bindings rerun along with this one.
        this.statCardTwo.invalidateAll();
        this.statCardOne.invalidateAll();
        this.statCardThree.invalidateAll();
        this.requestRebind();
    }
}
