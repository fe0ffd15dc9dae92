/*
 * Binds a click listener and fonts onto an onboarding screen that includes a toolbar layout as a
 * child binding. setClickListener stores the listener, sets bit 2 and requests a rebind;
 * invalidateAll sets bit 4 and also invalidates the toolbar. executeBindings takes and clears the
 * bits, attaches one shared click wrapper to three text views and sets the email field's font on a
 * full rebind. It then runs the toolbar's own pending bindings, so pending state and invalidation
 * both pass down to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class OnboardingBinding3 extends AbstractOnboardingBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots in total: the root (slot 0) includes the toolbar layout, whose binding lands
        // in slot 5, and ids 6 to 8 map views that have no binding tags.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"toolbar_onboarding"}, new int[]{5}, new int[]{R.layout.toolbar_onboarding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 6);
        sViewsWithIds.put(R.id.txtStep, 7);
        sViewsWithIds.put(R.id.txtLbl, 8);
    }

    private OnboardingClickWrapper clickWrapper;
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;

    public OnboardingBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private OnboardingBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[2], (AppCompatEditText) bindings[1], (ToolbarBinding2) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6]);
        this.actionText.setTag(null);
        this.emailInput.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers the toolbar binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarInclude);
        this.titleText.setTag(null);
        this.helperText.setTag(null);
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
        OnboardingClickWrapper onboardingClickWrapper = null;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 6 is the listener bit or the full-rebind bit; a null listener leaves the wrapper
        // null, which removes the handlers from the three views below.
        if (((dirtyFlags & 6) != 0) && clickListener != null) {
            if (this.clickWrapper == null) {
                this.clickWrapper = new OnboardingClickWrapper();
            }
            onboardingClickWrapper = this.clickWrapper.wrap(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            // All three views share one wrapper, so a single listener receives clicks from each
            // and has to tell them apart by the view it is passed.
            this.actionText.setOnClickListener(onboardingClickWrapper);
            this.titleText.setOnClickListener(onboardingClickWrapper);
            this.helperText.setOnClickListener(onboardingClickWrapper);
        }
        // The font is set only on a full rebind (bit 4); a setClickListener call alone (flags 2)
        // skips it.
        if ((dirtyFlags & 4) != 0) {
            AppCompatEditText editText = this.emailInput;
            ViewBindings.setEditTextFont(editText, editText.getResources().getString(R.string.regular));
        }
        // Runs on every pass, whatever bits are set, so the toolbar catches up whenever this
        // binding rebinds.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still pending in the toolbar count as pending here too.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Invalidating the child as well makes a full rebind of this screen also redo the
        // toolbar's bindings.
        this.toolbarInclude.invalidateAll();
        super.requestRebind();
    }

    public static class OnboardingClickWrapper implements View.OnClickListener {

        private View.OnClickListener listener;

        public OnboardingClickWrapper wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg) {
            this.listener.onClick(arg);
        }
    }
}
