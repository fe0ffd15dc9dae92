/*
 * Binds a tabbed screen with two included layouts, showing or hiding an icon and attaching one
 * click listener to the icon and a root layout. setExpanded sets bit 8, setClickListener bit 4 and
 * setVisible bit 16; each notifies the property change and requests a rebind. setExpanded stores
 * into the visible field and setVisible into the expanded field. invalidateAll sets bit 32 and
 * also invalidates both included bindings. executeBindings picks the views to update from those
 * bits, then always flushes the two included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.util.ViewBindings;
import com.spireon.kahu.R;

public class TripTabsBinding extends HomeTabsBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private TripClickWrapper cachedClickListener;
    private long dirtyFlags = -1L;
    private final CoordinatorLayout coordinatorLayout;
    private final LinearLayout contentLayout;

    static {
        sIncludes = new IncludedLayouts(13);
        // partial_sales_card is included in the view at index 5, and its binding goes to slot 7
        // (tabContent).
        sIncludes.setIncludes(5, new String[] { "partial_sales_card" }, new int[] { 7 }, new int[] { R.layout.partial_sales_card });
        // toolbar_trip is included in the view at index 1, and its binding goes to slot 6
        // (toolbarInclude).
        sIncludes.setIncludes(1, new String[] { "toolbar_trip" }, new int[] { 6 }, new int[] { R.layout.toolbar_trip });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_sale_ui_container, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.partial_sales_container, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
    }

    public TripTabsBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, TripTabsBinding.sIncludes, TripTabsBinding.sViewsWithIds));
    }

    private TripTabsBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 2, (AppCompatImageView)array[4], (RelativeLayout)array[2], (ConstraintLayout)array[8], (ImageView)array[12], (LinearLayout)array[1], (LabelsBinding)array[7], (ConstraintLayout)array[11], (AppCompatTextView)array[3], (TabLayout)array[9], (ToolbarLayoutBinding)array[6], (ViewPager)array[10]);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        (this.coordinatorLayout = (CoordinatorLayout)array[0]).setTag(null);
        (this.contentLayout = (LinearLayout)array[5]).setTag(null);
        this.navLayout.setTag(null);
        // Both included bindings are registered, so invalidateAll and hasPendingBindings below
        // also reach into them.
        this.setContainedBinding(this.toolbarInclude);
        this.titleText.setTag(null);
        this.setContainedBinding(this.tabContent);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setExpanded(final Boolean visible) {
        // The value is read in executeBindings as the clickable flag for the icon and root layout.
        this.visible = visible;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setVisible(final Boolean expanded) {
        // The value decides whether the icon is shown; executeBindings reads it under mask 0x30.
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener clickListener = this.clickListener;
        final Boolean visible = this.visible;
        final Boolean expanded = this.expanded;
        boolean visibleValue = false;
        TripClickWrapper wrapper = null;
        // 0x2C is bits 4, 8 and 32: a new listener, a new visible value or a full invalidation
        // rebuilds the wrapper and reads visible again, and safeUnbox turns null into false.
        if ((dirtyFlags & 0x2CL) != 0x0L) {
            if (clickListener != null) {
                TripClickWrapper cachedClickListener;
                if ((cachedClickListener = this.cachedClickListener) == null) {
                    cachedClickListener = (this.cachedClickListener = new TripClickWrapper());
                }
                wrapper = cachedClickListener.wrap(clickListener);
            }
            visibleValue = safeUnbox(visible);
        }
        int visibility = 0;
        if ((dirtyFlags & 0x30L) != 0x0L) {
            final boolean expandedValue = safeUnbox(expanded);
            // The 128 or 64 branch bit is set only in the local copy, and no later test reads it.
            if ((dirtyFlags & 0x30L) != 0x0L) {
                long branchFlag;
                if (expandedValue) {
                    branchFlag = 128L;
                }
                else {
                    branchFlag = 64L;
                }
                dirtyFlags |= branchFlag;
            }
            if (!expandedValue) {
                // A false or null expanded hides the icon with View.GONE; for example,
                // setVisible(null) and then a rebind give visibility 8.
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            this.iconImage.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x2CL) != 0x0L) {
            // The wrapper is installed on both views, and each view is made clickable only when
            // visibleValue is true.
            ViewBindingAdapter.setClickListener(this.iconImage, wrapper, visibleValue);
            ViewBindingAdapter.setClickListener(this.rootLayout, wrapper, visibleValue);
        }
        // Only bit 32 sets the title font, so the font is applied on full invalidation and not
        // when a setter changes a value.
        if ((dirtyFlags & 0x20L) != 0x0L) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.medium));
        }
        // Both included bindings are flushed on every rebind, whatever the local bits are.
        ViewDataBinding.executeBindingsOn(this.tabContent);
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.tabContent.hasPendingBindings()) {
            return true;
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone still reaches every block of executeBindings, because each mask there
            // includes bit 32.
            this.dirtyFlags = 32L;
        }
        this.tabContent.invalidateAll();
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    /**
     * Keeps one listener object on the views while the delegate changes; wrap returns null for a
     * null delegate, so the views then get no wrapper.
     */
    public static class TripClickWrapper implements View.OnClickListener
    {
        private View.OnClickListener value;

        @Override
        public void onClick(final View view) {
            // executeBindings calls wrap with a non-null listener before installing the wrapper,
            // so value is set whenever a view holds this wrapper.
            this.value.onClick(view);
        }

        public TripClickWrapper wrap(final View.OnClickListener value) {
            this.value = value;
            TripClickWrapper tripClickWrapper;
            if (this.value == null) {
                tripClickWrapper = null;
            }
            else {
                tripClickWrapper = this;
            }
            return tripClickWrapper;
        }
    }
}
