/*
 * Binds the onboarding view on the FormBinding2 base class. It fills the view fields from the
 * layout, including the binding of an included toolbar layout. It applies fonts on a full refresh
 * and attaches one click listener to both the send-instructions button and the app-support text.
 * The toolbar's binding is treated as a child: invalidating, checking for pending work and
 * executing bindings all pass through to it, so the toolbar stays in step with this binding.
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

public class OnboardingBinding extends FormBinding2 {
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(8);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The included toolbar_onboarding layout sits inside the view at index 0, and its binding
        // is stored at index 6. The divider is found by id at index 7, which gives 8 slots in all.
        INCLUDES.setIncludes(0, new String[]{"toolbar_onboarding"}
                , new int[]{6}, new int[]{com.spireon.kahu.R.layout.toolbar_onboarding});
        VIEW_IDS.put(com.spireon.kahu.R.id.divider, 7);
    }

    /**
     * Bits: 0x2 click listener, 0x4 full refresh.
     */
    private long mDirtyFlags = -1L;
    private OnClickWrapper clickWrapper;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.btSendInstructions.setTag(null);
        this.labelText.setTag(null);
        this.etEmail.setTag(null);
        this.errorText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as contained, so a rebind requested by the toolbar is
        // routed through this binding.
        setContainedBinding(this.toolbarLayout);
        this.txtAppSupport.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The toolbar is invalidated as well, so a full refresh here also redoes the toolbar's
            // own bindings.
            mDirtyFlags = 0x4L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (this.toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Setting 0x2 re-applies the listener on both views but skips the font step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        OnClickWrapper androidViewViewOnClickListener = null;

        // btSendInstructions and txtAppSupport share one wrapper. A null handler clears the listener on
        // both.
        if ((dirtyFlags & 0x6L) != 0) {
            if (clickListener != null) {
                androidViewViewOnClickListener = (clickWrapper == null) ?
                        (clickWrapper = new OnClickWrapper()) : clickWrapper;
                androidViewViewOnClickListener = androidViewViewOnClickListener.wrap(clickListener);
            }
        }

        // Mask 0x6 matches either a listener change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btSendInstructions.setOnClickListener(androidViewViewOnClickListener);
            this.txtAppSupport.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Font names are read from string resources. Each is applied through the ViewBindings
            // helper that matches the view type: button, text view or edit text.
            ViewBindings.setButtonFont(this.btSendInstructions, this.btSendInstructions.getResources().getString(com.spireon.kahu.R.string.bold));
            ViewBindings.setTextViewFont(this.labelText, this.labelText.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setEditTextFont(this.etEmail, this.etEmail.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.errorText, this.errorText.getResources().getString(com.spireon.kahu.R.string.bold));
            ViewBindings.setTextViewFont(this.txtAppSupport, this.txtAppSupport.getResources().getString(com.spireon.kahu.R.string.medium));
        }
        // Runs the toolbar's pending bindings on every pass, after this binding's own views are
        // updated.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
    }

    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private View.OnClickListener delegate;

        /**
         * Returning null for a null delegate is what lets executeBindings clear both views'
         * listeners.
         */
        public OnClickWrapper wrap(View.OnClickListener value){
            this.delegate = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
