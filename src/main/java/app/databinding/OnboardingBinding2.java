/*
 * Binds a login form. One click handler is wrapped onto the submit button and the link text, and
 * fixed fonts are set on the button, hint, input, error and link views that the LoginFormBinding2
 * base exposes. The setter sets bit 0x2 and invalidateAll sets 0x4. executeBindings consumes both
 * under the lock and reapplies fonts only on a full refresh. An included toolbar binding is
 * invalidated, checked for pending work and flushed together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class OnboardingBinding2 extends LoginFormBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight slots: the form root in 0, five tagged views in 1 to 5, the toolbar include in 6
        // and the id-only divider in 7.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0,
            new String[] {"toolbar_onboarding"},
            new int[] {6},
            new int[] {com.spireon.kahu.R.layout.toolbar_onboarding});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.spireon.kahu.R.id.divider, 7);
    }

    // variables
    private long dirtyFlags = -1L;
    // OnClickListener
    private OnClickWrapper clickWrapper;

    public OnboardingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private OnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 holds the toolbar's binding rather than a view, so it is cast to ToolbarBinding2.
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (View) bindings[7]
            , (AppCompatEditText) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ToolbarBinding2) bindings[6]
            , (AppCompatTextView) bindings[5]
        );
        this.submitButton.setTag(null);
        this.hintText.setTag(null);
        this.edEmailPhone.setTag(null);
        this.errorText.setTag(null);
        this.formLayout.setTag(null);
        // Linked as a contained binding before invalidateAll below calls into it.
        setContainedBinding(this.toolbarInclude);
        this.linkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside both masks tested in executeBindings, so it alone triggers every
            // block.
            dirtyFlags = 0x4L;
        }
        // The toolbar is refreshed with the form, so a full invalidation also reaches it.
        toolbarInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone keeps the whole form pending.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // This bit lies inside mask 0x6 but not 0x4, so the next pass resets only the two
            // click listeners and leaves the fonts alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Assign Value from class fields
        View.OnClickListener valueClickHandler = this.mClickHandler;
        // For example, after setClickHandler(null) the flags are 0x2. 0x2 & 0x6 is non-zero but
        // the handler is null, so the wrapper is not rebound and both views receive a null
        // listener.
        final boolean validateValueClickHandler = (0L != (dirtyFlags & 0x6L)) && (null != valueClickHandler);
        // Wrap the click handler only when it is set
        OnClickWrapper valueClickHandlerClickListener = null;
        if (validateValueClickHandler) {
            // The wrapper is created on first use and then kept, so later passes just retarget it.
            if (clickWrapper==null) {
                clickWrapper = new OnClickWrapper();
            }
            valueClickHandlerClickListener = clickWrapper.bind(valueClickHandler);
        }
        // On passes without the 0x4 bit these values stay null, and the font block below that
        // would read them does not run.
        final android.content.res.Resources valueSubmitButtonResources = (0L != (dirtyFlags & 0x4L)) ? submitButton.getResources() : null;
        final String valueSubmitButtonResources0 = (0L == (dirtyFlags & 0x4L)) ? null : valueSubmitButtonResources.getString(com.spireon.kahu.R.string.bold);
        final android.content.res.Resources valueHintTextResources = (0L != (dirtyFlags & 0x4L)) ? hintText.getResources() : null;
        final String valueHintTextResources0 = (0L == (dirtyFlags & 0x4L)) ? null : valueHintTextResources.getString(com.spireon.kahu.R.string.regular);
        final android.content.res.Resources valueErrorTextResources = (0L != (dirtyFlags & 0x4L)) ? errorText.getResources() : null;
        final String valueErrorTextResources0 = (0L == (dirtyFlags & 0x4L)) ? null : valueErrorTextResources.getString(com.spireon.kahu.R.string.bold);
        final android.content.res.Resources valueInputFieldResources = (0L != (dirtyFlags & 0x4L)) ? edEmailPhone.getResources() : null;
        final String valueInputFieldResources0 = (0L == (dirtyFlags & 0x4L)) ? null : valueInputFieldResources.getString(com.spireon.kahu.R.string.regular);
        final android.content.res.Resources valueLinkTextResources = (0L != (dirtyFlags & 0x4L)) ? linkText.getResources() : null;
        final String valueLinkTextResources0 = (0L == (dirtyFlags & 0x4L)) ? null : valueLinkTextResources.getString(com.spireon.kahu.R.string.regular);

        if ((dirtyFlags & 0x6L)!= 0) {
            // Call methods setOnClickListener
            this.submitButton.setOnClickListener(valueClickHandlerClickListener);
            this.linkText.setOnClickListener(valueClickHandlerClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The button and the edit field use their own font helpers; the three text views share
            // setTextViewFont.
            ViewBindings.setButtonFont(this.submitButton, valueSubmitButtonResources0);
            ViewBindings.setTextViewFont(this.hintText, valueHintTextResources0);
            ViewBindings.setEditTextFont(this.edEmailPhone, valueInputFieldResources0);
            ViewBindings.setTextViewFont(this.errorText, valueErrorTextResources0);
            ViewBindings.setTextViewFont(this.linkText, valueLinkTextResources0);
        }
        // Runs the toolbar's pending bindings at the end of this pass, so both refresh together.
        executeBindingsOn(this.toolbarInclude);
    }

    // Listener Stub Implementations
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private View.OnClickListener listener;

        /**
         * Returns itself once a non-null target is stored, or null for a null one.
         */
        public OnClickWrapper bind(View.OnClickListener listener) {
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { this.listener.onClick(view);}

    }
}
