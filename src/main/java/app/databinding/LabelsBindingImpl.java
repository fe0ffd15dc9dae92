/*
 * Binds the sales card layout's six views into the base and keeps one variable, the click
 * listener. setClickListener stores the listener, marks bit 0x1 and requests a rebind.
 * executeBindings then snapshots and clears the flags, and attaches the listener to labelTwo and
 * labelThree whenever bit 0x1 or the full-invalidation bit 0x2 is set. The constructor calls
 * invalidateAll, so the first bind always runs that step and attaches a null listener if none has
 * been set yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of partial_sales_card: title, subtitle, a label and the call/email support actions (ids
 * title_text, subtitle_text, label_one, button_container, action_call_support,
 * action_email_support). Dirty bits: 0x1 clickListener, 0x2 full invalidation. The listener goes
 * to both actions, whose ids tell the callers' onClick which one was tapped.
 */
public class LabelsBindingImpl extends LabelsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.spireon.kahu.R.id.title_text, 1);
        sViewsWithIds.put(com.spireon.kahu.R.id.subtitle_text, 2);
        sViewsWithIds.put(com.spireon.kahu.R.id.button_container, 3);
        sViewsWithIds.put(com.spireon.kahu.R.id.label_one, 4);
        sViewsWithIds.put(com.spireon.kahu.R.id.action_call_support, 5);
        sViewsWithIds.put(com.spireon.kahu.R.id.action_email_support, 6);
    }

    private long mDirtyFlags = -1L;

    public LabelsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the array size: index 0 for the root plus the six indices listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LabelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's parameter order, and each array index comes from
        // sViewsWithIds, so a new view needs both an entry there and a matching parameter.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The field is written before the flag, so the rebind that follows reads the new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a setter called after this
            // point sets its bit again and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 is 0x1 | 0x2. For example, after setClickListener alone the flags are 0x1, 0x1 & 0x3
        // = 0x1, so both views get the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.labelTwo.setOnClickListener(clickListener);
            this.labelThree.setOnClickListener(clickListener);
        }
    }
}
