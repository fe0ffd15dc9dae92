/*
 * Maps twelve views into slots, keeps the listener variable, and on each rebind applies it to both
 * action texts. Setting the listener flags it dirty and schedules a rebind. executeBindings takes
 * a snapshot of the flags under the lock and clears them, then applies the listener only when one
 * of the two known bits was set. The text fields are exposed for reading only; nothing here binds
 * values into them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of vr_info_needed_support: four input fields with their layouts and the submit/cancel
 * actions (ids report_number_layout, officer_name_layout, officers_badge_layout, reportNumber,
 * officerName, officersBadge, officers_contact_info_layout, officersContactInfo, action_container,
 * submit_text, cancel_text). Dirty bits: 0x1 clickListener, 0x2 full invalidation. The listener
 * goes to both actions.
 */
public class FormBindingImpl extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids map to slots 1 to 11, and the root container is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.spireon.kahu.R.id.action_container, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.report_number_layout, 2);
        sViewsWithIds.put(com.spireon.kahu.R.id.officer_name_layout, 3);
        sViewsWithIds.put(com.spireon.kahu.R.id.officers_badge_layout, 4);
        sViewsWithIds.put(com.spireon.kahu.R.id.reportNumber, 5);
        sViewsWithIds.put(com.spireon.kahu.R.id.officerName, 6);
        sViewsWithIds.put(com.spireon.kahu.R.id.officersBadge, 7);
        sViewsWithIds.put(com.spireon.kahu.R.id.officers_contact_info_layout, 8);
        sViewsWithIds.put(com.spireon.kahu.R.id.officersContactInfo, 9);
        sViewsWithIds.put(com.spireon.kahu.R.id.submit_text, 10);
        sViewsWithIds.put(com.spireon.kahu.R.id.cancel_text, 11);
    }

    /**
     * Starts at -1, with every bit set, so the first executeBindings applies the listener even if
     * it was never set. In that case the listener is null.
     */
    private long mDirtyFlags = -1L;

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root plus eleven views by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidation bit is set, which is enough because the listener check
            // tests both bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // The bit is ORed in, so a full invalidation already pending is kept alongside it.
            mDirtyFlags |= 0x1L;
        }
        // The rebind is scheduled, not run now. Calling setClickListener twice before the next
        // frame applies only the second listener.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock. A setClickListener arriving
            // during the binding pass sets the bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // With flags of 0x1 (listener changed) or 0x2 (invalidated), the AND with 0x3 is non-zero
        // and both texts get the listener. A null listener clears their click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submitText.setOnClickListener(clickListener);
            this.cancelText.setOnClickListener(clickListener);
        }
    }
}
