/*
 * Concrete binding for one trip-event row. The constructor maps nine views, clears the tags of the
 * four tagged ones and marks fonts as pending, and setClickListener marks the listener as pending.
 * executeBindings takes a snapshot of the dirty bits. It wraps the caller's listener in one
 * reusable TripClickListener set on the row's root, then applies fonts to the three text views.
 * mDirtyFlags is only touched under the binding's lock, and view work happens only in
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class TripEventBindingImpl extends TripEventBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are the tagged root and text views; slots 4 to 8 are found by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.spireon.kahu.R.id.space, 4);
        sViewsWithIds.put(com.spireon.kahu.R.id.v_trip_line_start, 5);
        sViewsWithIds.put(com.spireon.kahu.R.id.v_trip_line_end, 6);
        sViewsWithIds.put(com.spireon.kahu.R.id.v_trip_line_middle, 7);
        sViewsWithIds.put(com.spireon.kahu.R.id.iv_trip_event, 8);
    }
    // views
    private final ConstraintLayout mboundView0;
    private TripClickListener mClickListenerClickAndroidViewViewOnClickListener;

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 flags only the listener, so a listener change rebinds without restyling
            // fonts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swap out the flags under the lock, so a concurrent setter's bit lands in the next
            // pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        app.databinding.TripEventBindingImpl.TripClickListener clickListenerClickAndroidViewViewOnClickListener = null;
        // Either bit runs the listener step. The flags are 0x2 after invalidateAll, or 0x3 if
        // setClickListener also ran before the pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickListener != null) {
                    clickListenerClickAndroidViewViewOnClickListener = (((mClickListenerClickAndroidViewViewOnClickListener == null) ? (mClickListenerClickAndroidViewViewOnClickListener = new TripClickListener()) : mClickListenerClickAndroidViewViewOnClickListener).wrap(clickListener));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null local removes any listener from the row, since no wrapper is made without a
            // caller listener.
            this.mboundView0.setOnClickListener(clickListenerClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                ViewBindings.setTextViewFont(this.timeText, this.timeText.getResources().getString(com.spireon.kahu.R.string.medium));
                ViewBindings.setTextViewFont(this.dateText, this.dateText.getResources().getString(com.spireon.kahu.R.string.medium));
                ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(com.spireon.kahu.R.string.medium));
        }
    }
    // Reusable wrapper that forwards clicks to the current listener
    public static class TripClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null listener, so a wrapper with nothing to forward to is never set
         * on a view; onClick relies on that.
         */
        public TripClickListener wrap(android.view.View.OnClickListener value) {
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
    public TripEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TripEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.titleText.setTag(null);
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
