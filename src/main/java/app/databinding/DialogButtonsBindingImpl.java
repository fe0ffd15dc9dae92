/*
 * Concrete binding for the dialog layout. The constructor maps five views, clears their tags and
 * marks fonts as pending, and setClickListener marks the listener as pending. executeBindings
 * later applies whatever the dirty bits say. One reusable DialogClickListener wraps the caller's
 * listener and is set on both buttons, and every read or write of mDirtyFlags is synchronized on
 * the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class DialogButtonsBindingImpl extends DialogButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings has no included layouts and no id-based slots to fill; all
        // five slots come from tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private DialogClickListener mClickListenerClickAndroidViewViewOnClickListener;

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // Setting bit 0x1 under the lock leaves bit 0x2 alone, so a new listener does not reapply
        // fonts.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags atomically, so a setter that races with this pass sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        app.databinding.DialogButtonsBindingImpl.DialogClickListener clickListenerClickAndroidViewViewOnClickListener = null;
        // Mask 0x3 accepts either bit. The first pass after construction sees 0x2, so the listener
        // (null if never set) is still applied. After only setClickListener the flags are 0x1,
        // which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickListener != null) {
                    // One wrapper instance is reused across passes, and wrap returns it for a
                    // non-null listener. With no caller listener the local stays null, which
                    // clears both buttons' listeners.
                    clickListenerClickAndroidViewViewOnClickListener = (((mClickListenerClickAndroidViewViewOnClickListener == null) ? (mClickListenerClickAndroidViewViewOnClickListener = new DialogClickListener()) : mClickListenerClickAndroidViewViewOnClickListener).wrap(clickListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstButton.setOnClickListener(clickListenerClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(clickListenerClickAndroidViewViewOnClickListener);
        }
        // Fonts are applied only when bit 0x2 is set by invalidateAll; a listener-only change
        // skips them.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewBindings.setButtonFont(this.firstButton, this.firstButton.getResources().getString(com.spireon.kahu.R.string.bold));
                ViewBindings.setButtonFont(this.secondButton, this.secondButton.getResources().getString(com.spireon.kahu.R.string.bold));
                ViewBindings.setTextViewFont(this.primaryText, this.primaryText.getResources().getString(com.spireon.kahu.R.string.regular));
                ViewBindings.setTextViewFont(this.secondaryText, this.secondaryText.getResources().getString(com.spireon.kahu.R.string.bold));
        }
    }
    // Reusable wrapper that forwards clicks to the current listener
    public static class DialogClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public DialogClickListener wrap(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // bit 0x1L: click listener changed, bit 0x2L: fonts need to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public DialogButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the container, slots 1 and 2 the secondary and primary texts, and slots 3 and 4
     * the first and second buttons.
     */
    private DialogButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
