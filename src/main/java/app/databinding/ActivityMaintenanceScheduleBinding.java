/*
 * Maps the inflated layout into six binding slots once and keeps them as final view fields. Its
 * lifecycle is chained to the included header binding: invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding and then on header. A single dirty bit is enough
 * because the binding binds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_maintenance_schedule: toolbar with its title, the tabs with their pager
 * (ids toolbar, title_text, tab_layout, view_pager) and the maintenance_bottom_sheet include under
 * the root as header. No variables of its own; the header's pending bindings run with this one.
 */
public class ActivityMaintenanceScheduleBinding extends ViewDataBinding {

    /**
     * There are six slots: 0 is the root, 1 to 4 are the views found by id, and 5 is the include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    static {
        // The include sits under slot 0 (the root), and its binding lands in slot 5.
        sIncludes.setIncludes(0, new String[] {"maintenance_bottom_sheet"}, new int[] {5},
                new int[] {com.spireon.kahu.R.layout.maintenance_bottom_sheet});
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.spireon.kahu.R.id.toolbar, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.title_text, 2);
        sViewsWithIds.put(com.spireon.kahu.R.id.tab_layout, 3);
        sViewsWithIds.put(com.spireon.kahu.R.id.view_pager, 4);
    }

    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final DealerScheduleBinding header;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityMaintenanceScheduleBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the slot count. mapBindings fills an array of that size from the two tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMaintenanceScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.titleText = (AppCompatTextView) bindings[2];
        this.tabLayout = (TabLayout) bindings[3];
        this.viewPager = (ViewPager) bindings[4];
        this.header = (DealerScheduleBinding) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Links header to this binding as its container, so the included layout is bound as part
        // of this binding rather than on its own.
        setContainedBinding(this.header);
        setRootTag(root);
        // Runs last, after every field is assigned, because it reaches into header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in header alone also counts, so anything waiting for this binding also
        // waits for the include.
        return header.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs header's bindings in the same pass, after this binding's own flag is cleared.
        executeBindingsOn(header);
    }
}
