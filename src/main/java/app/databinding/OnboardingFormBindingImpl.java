/*
 * Binds the onboarding form layout: it locates its views once through a slot table, then applies
 * listeners and fixed styling lazily. Each setter stores its value, sets a bit in dirtyFlags and
 * requests a rebind; executeBindings later snapshots and clears those bits and touches only the
 * views whose bits are set. Bit 2 marks the touch listener, bit 4 the click listener and bit 8 a
 * full invalidation, which also restyles the email field. The included toolbar binding is
 * invalidated, checked and executed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class OnboardingFormBindingImpl extends OnboardingFormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Nine slots in total: slot 0 is the root, which includes the toolbar_onboarding layout in
        // slot 5, and the three ids below are looked up into slots 6 to 8; mapBindings fills slots
        // 1 to 4 from the layout itself.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(0, new String[]{"toolbar_onboarding"}, new int[]{5}, new int[]{R.layout.toolbar_onboarding});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtTitle, 6);
        viewsWithIds.put(R.id.txtStep, 7);
        viewsWithIds.put(R.id.txtLbl, 8);
    }

    private TouchListenerImpl touchListenerImpl;
    private ClickListenerImpl clickListenerImpl;
    /**
     * Bit set of pending work, read and written only inside synchronized blocks: 2 for the touch
     * listener, 4 for the click listener, 8 for a full invalidation.
     */
    private long dirtyFlags;

    public OnboardingFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private OnboardingFormBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Cast indices follow the slot table. The argument order must match
        // OnboardingFormBinding2's constructor: for example, slot 2 is textNext and slot 1 is
        // edEmail.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatEditText) bindings[1], (ToolbarBinding2) bindings[5],
                (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[8],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
        this.dirtyFlags = -1L;
        this.edEmail.setTag(null);
        this.setContainedBinding(this.toolbar);
        this.textHelp.setTag(null);
        this.textNext.setTag(null);
        this.textSkip.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTouchListener(@Nullable View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the pending bits in one locked step, so a setter that runs during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnTouchListener touchListener = this.touchListener;
        View.OnClickListener clickListener = this.clickListener;
        OnboardingFormBindingImpl.ClickListenerImpl clickListenerImplVal = null;
        OnboardingFormBindingImpl.TouchListenerImpl touchListenerImplVal = null;
        // Mask 10 means the touch listener changed or everything was invalidated. A null listener
        // leaves touchListenerImplVal null, which later detaches the touch listener from the email
        // field.
        if ((dirtyFlags & 10) != 0 && touchListener != null) {
            if (this.touchListenerImpl == null) {
                this.touchListenerImpl = new OnboardingFormBindingImpl.TouchListenerImpl();
            }
            touchListenerImplVal = this.touchListenerImpl.wrap(touchListener);
        }
        if ((dirtyFlags & 12) != 0 && clickListener != null) {
            if (this.clickListenerImpl == null) {
                this.clickListenerImpl = new OnboardingFormBindingImpl.ClickListenerImpl();
            }
            clickListenerImplVal = this.clickListenerImpl.wrap(clickListener);
        }
        // Mask 12 means the click listener changed or everything was invalidated; the same
        // wrapper, or null, goes to all three texts.
        if ((dirtyFlags & 12) != 0) {
            this.textHelp.setOnClickListener(clickListenerImplVal);
            this.textNext.setOnClickListener(clickListenerImplVal);
            this.textSkip.setOnClickListener(clickListenerImplVal);
        }
        // Only a full invalidation restyles the email field, showing the ic_hide_password drawable
        // at its end and applying the regular font; listener changes alone skip this block.
        if ((dirtyFlags & 8) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.edEmail, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.edEmail.getContext(), R.drawable.ic_hide_password));
            ViewBindings.setEditTextFont(this.edEmail, this.edEmail.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 10) != 0) {
            this.edEmail.setOnTouchListener(touchListenerImplVal);
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ors, so bit 8 alone drives the next pass; because masks 10 and
            // 12 both contain 8, both listeners are reapplied from their stored fields.
            this.dirtyFlags = 8;
        }
        toolbar.invalidateAll();
        super.requestRebind();
    }

    /**
     * Forwards touches to its current delegate. executeBindings calls wrap only with a non-null
     * listener and passes null to the view otherwise, so a view that holds this wrapper always has
     * a delegate to forward to.
     */
    public static class TouchListenerImpl implements View.OnTouchListener {
        private View.OnTouchListener listener;

        public OnboardingFormBindingImpl.TouchListenerImpl wrap(View.OnTouchListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            return this.listener.onTouch(arg0, arg1);
        }
    }

    public static class ClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        public OnboardingFormBindingImpl.ClickListenerImpl wrap(View.OnClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
