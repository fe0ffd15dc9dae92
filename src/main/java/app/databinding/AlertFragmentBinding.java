/*
 * Binds a layout whose root RelativeLayout holds an included banner layout, a toolbar and a
 * fragment container, and keeps the banner's binding in step with this one. The constructor maps
 * the views into a four-slot array, hands them to AlertToolbarBinding, links the banner as a
 * contained binding and calls invalidateAll. invalidateAll marks this binding dirty, invalidates
 * the banner and requests a rebind. executeBindings then clears the flag and runs the banner's
 * bindings. No variables are bound here, so the flag only records that a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.spireon.kahu.R;

public class AlertFragmentBinding extends AlertToolbarBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and the banner layout is included into it at slot 1, so bindings[1]
        // holds the banner's binding rather than a plain view.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"app_alert_banner"}
            , new int[] {1}
            , new int[] {R.layout.app_alert_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.fragmentContainer, 3);
    }
    private long mDirtyFlags = -1L;

    public AlertFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AlertFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (AbstractAlertBannerBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.root.setTag(null);
        setContainedBinding(this.alertBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(alertBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner counts too, so a caller waiting on this binding also
        // waits for the banner.
        if (alertBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        alertBanner.invalidateAll();
        requestRebind();
    }

}
