/*
 * Binds an onboarding screen with two buttons, ten labels, two clickable side layouts, a scroll
 * view and an included toolbar. The constructor resolves every view from the slot table once, and
 * executeBindings then applies fonts and the click listener according to dirtyFlags. Bit 2 marks a
 * new click listener and bit 4 a full invalidation; setClickListener sets the first and
 * invalidateAll the second. The toolbar binding is invalidated, queried for pending work and
 * executed alongside this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class OnboardingNestedBinding extends ButtonScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Seventeen slots: slot 0 is the root, which includes toolbar_onboarding in slot 15, and
        // the nested scroll view is found by id into slot 16; mapBindings fills slots 1 to 14 from
        // the layout itself.
        includes = new ViewDataBinding.IncludedLayouts(17);
        includes.setIncludes(0, new String[]{"toolbar_onboarding"}, new int[]{15}, new int[]{R.layout.toolbar_onboarding});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nestedScrollView2, 16);
    }

    private ClickListenerImpl clickListenerImpl;
    /**
     * Pending-work bits, read and reset only under this object's lock: 2 for the click listener, 4
     * for a full invalidation.
     */
    private long dirtyFlags;

    public OnboardingNestedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes,
                viewsWithIds));
    }

    private OnboardingNestedBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Each cast selects one slot for the matching parameter of the superclass constructor, so
        // the order of the casts must follow that constructor; for example, the two
        // AppCompatButton arguments come from slots 5 and 8, and the scroll view comes from slot
        // 16.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatButton) bindings[5],
                (androidx.appcompat.widget.AppCompatButton) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[7],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[2],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1], (ToolbarBinding2) bindings[15],
                (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[12],
                (androidx.core.widget.NestedScrollView) bindings[16], (androidx.appcompat.widget.AppCompatTextView) bindings[10],
                (androidx.appcompat.widget.AppCompatTextView) bindings[14], (androidx.appcompat.widget.AppCompatTextView) bindings[13],
                (androidx.appcompat.widget.AppCompatTextView) bindings[11]);
        this.dirtyFlags = -1L;
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.setContainedBinding(this.toolbarBinding);
        this.labelEight.setTag(null);
        this.labelFive.setTag(null);
        this.labelFour.setTag(null);
        this.labelNine.setTag(null);
        this.labelOne.setTag(null);
        this.labelSeven.setTag(null);
        this.labelSix.setTag(null);
        this.labelTen.setTag(null);
        this.labelThree.setTag(null);
        this.labelTwo.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing the bits under the lock means a setter that runs during this
        // pass marks a new bit and triggers another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        OnboardingNestedBinding.ClickListenerImpl clickListenerImplVal = null;
        // Mask 6 covers a new listener or a full invalidation. With a null listener the wrapper is
        // not touched, and null is passed to both layouts, which removes their click handling.
        if ((dirtyFlags & 6) != 0 && clickListener != null) {
            if (this.clickListenerImpl == null) {
                this.clickListenerImpl = new OnboardingNestedBinding.ClickListenerImpl();
            }
            clickListenerImplVal = this.clickListenerImpl.wrap(clickListener);
        }
        // Fonts depend on no variable, so they are applied only on a full invalidation. Example:
        // calling only setClickListener leaves dirtyFlags at 2, 2 & 4 is 0, and the fonts are not
        // reapplied.
        if ((dirtyFlags & 4) != 0) {
            ViewBindings.setButtonFont(this.firstButton, this.firstButton.getResources().getString(R.string.bold));
            ViewBindings.setButtonFont(this.secondButton, this.secondButton.getResources().getString(R.string.bold));
            ViewBindings.setTextViewFont(this.labelOne, this.labelOne.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelTwo, this.labelTwo.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelThree, this.labelThree.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelFour, this.labelFour.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelFive, this.labelFive.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelSix, this.labelSix.getResources().getString(R.string.bold));
            ViewBindings.setTextViewFont(this.labelSeven, this.labelSeven.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelEight, this.labelEight.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.labelNine, this.labelNine.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.labelTen, this.labelTen.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 6) != 0) {
            this.leftLayout.setOnClickListener(clickListenerImplVal);
            this.rightLayout.setOnClickListener(clickListenerImplVal);
        }
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4; because 4 lies inside mask 6, the stored click
            // listener is also reapplied on the next pass.
            this.dirtyFlags = 4;
        }
        toolbarBinding.invalidateAll();
        super.requestRebind();
    }

    public static class ClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns null for a null delegate, so the views receive null rather than a wrapper with
         * nothing to forward to. The single instance is reused, so rewrapping also retargets views
         * that already hold it.
         */
        public ClickListenerImpl wrap(View.OnClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
