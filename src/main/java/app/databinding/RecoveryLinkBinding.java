/*
 * Binds a recovery-link form. The constructor maps eight slots into the superclass and clears tags
 * on the five bound views. setClickListener sets 0x1 and invalidateAll sets 0x4 in a lock-guarded
 * mask. executeBindings snapshots and clears the mask. On 0x4 it applies fonts to the title,
 * address input, hint and action text; on 0x1 or 0x4 it attaches the click delegate to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.spireon.kahu.R;

import app.util.ViewBindings;

public class RecoveryLinkBinding extends AddressFormBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The expiry container, spinner and input layout are resolved by id into slots 5 to 7. The
     * rest are found by tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llExpiryTimeContainer, 5);
        viewsWithIds.put(R.id.spinnerExpiry, 6);
        viewsWithIds.put(R.id.tilRecoveryLink, 7);
    }

    /**
     * The constructor's invalidateAll overwrites this with 0x4.
     */
    private long dirtyFlags = -1L;
    private ClickDelegate clickDelegate;

    public RecoveryLinkBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewsWithIds));
    }
    private RecoveryLinkBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (AppCompatTextView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextInputEditText) bindings[3]
                , (LinearLayout) bindings[5]
                , (AppCompatSpinner) bindings[6]
                , (TextInputLayout) bindings[7]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.containerLayout.setTag(null);
        this.addressInput.setTag(null);
        this.hintText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // Only the listener bit is set, so fonts are not reapplied for a listener change.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask atomically keeps concurrent updates for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListener clickListener = this.clickListener;
        // Mask 0x5 is 0x1 combined with 0x4. With a null listener the result is null, which clears
        // the title's handler.
        RecoveryLinkBinding.ClickDelegate clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener = (dirtyFlags & 0x5L) != 0 ? (clickListener != null) ? ((this.clickDelegate == null) ? (this.clickDelegate = new ClickDelegate()) : this.clickDelegate).wrap(clickListener) : null : null;
        android.content.res.Resources resources2 = null;
        android.content.res.Resources resources3 = null;
        android.content.res.Resources resources4 = null;
        android.content.res.Resources resources5 = null;
        // Resources are read only under the font bit, matching the guard below, so none are used
        // while null.
        if ((dirtyFlags & 0x4L) != 0) {

                resources2 = this.titleText.getResources();
            resources3 = this.addressInput.getResources();
            resources4 = this.hintText.getResources();
            resources5 = this.actionText.getResources();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, resources2.getString(R.string.medium));
            // The address input is an edit text, so it goes through setEditTextFont rather than
            // the text-view variant.
            ViewBindings.setEditTextFont(this.addressInput, resources3.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.hintText, resources4.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.actionText, resources5.getString(R.string.medium));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // titleText is the only view that receives the click delegate.
            this.titleText.setOnClickListener(clickListenerAndroidxDatabindingViewDataBindingSafeUnboxClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1. This is still covered, because 0x5 includes 0x4.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public static class ClickDelegate implements OnClickListener {
        private OnClickListener delegate;

        public ClickDelegate wrap(OnClickListener value) {
            this.delegate = value;
            // A null listener yields null, so the view's handler is removed rather than delegated.
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
