/*
 * Binds a subscription banner that contains an included banner layout as a child binding.
 * setClickListener stores the listener, sets bit 2 and requests a rebind; invalidateAll sets bit 4
 * and also invalidates the child. When either bit is set, executeBindings attaches the listener
 * directly to the subscription banner container. It then runs the child's pending bindings, and
 * hasPendingBindings reports the child's pending state as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class SubscriptionInfoBinding2 extends AbstractAlertBannerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: slot 0, the root container, includes the banner layout whose binding lands in
        // slot 2, and view ids fill slots 3 to 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"no_device_install_banner"}, new int[]{2}, new int[]{R.layout.no_device_install_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_message, 3);
        sViewsWithIds.put(R.id.tvSubscriptionDescription, 4);
        sViewsWithIds.put(R.id.tvSubscriptionInfo, 5);
    }

    private long dirtyFlags = -1L;

    public SubscriptionInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, sViewsWithIds));
    }

    private SubscriptionInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed to the base as the banner container, so the root view here is a base
        // field rather than a local one.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (TextView) bindings[3], (LinearTextBinding) bindings[2], (LinearLayout) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        this.bannerContainer.setTag(null);
        setContainedBinding(this.noDeviceInstalled);
        this.subscriptionBannerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener listener = this.clickListener;
        // No wrapper is used, so the listener itself is attached, and a null listener removes the
        // container's handler.
        if ((dirtyFlags & 6) != 0) {
            this.subscriptionBannerContainer.setOnClickListener(listener);
        }
        // Runs on every pass so the included banner is brought up to date whenever this binding
        // rebinds.
        executeBindingsOn(this.noDeviceInstalled);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.noDeviceInstalled.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.noDeviceInstalled.invalidateAll();
        super.requestRebind();
    }
}
