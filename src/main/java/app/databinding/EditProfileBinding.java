/*
 * Concrete binding for a profile-editing form built on SignupFormBinding, with one included
 * toolbar layout whose binding it drives alongside its own. The constructor maps fifteen views,
 * registers the toolbar binding as contained and invalidates everything. executeBindings then
 * applies fonts to four inputs, the submit button and two text views, and finishes by running the
 * toolbar's pending bindings. hasPendingBindings and invalidateAll also cover the toolbar, so the
 * two bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class EditProfileBinding extends SignupFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 15 matches the slot count passed to mapBindings; slot 0, the root, includes the
        // toolbar layout, whose binding goes in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {8},
            new int[] {com.spireon.kahu.R.layout.toolbar});
        // Views found by id fill slots 9 to 14, after the eight tagged views in slots 0 to 7 and
        // the include in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.spireon.kahu.R.id.toolbarSeparator, 9);
        sViewsWithIds.put(com.spireon.kahu.R.id.edit_layout, 10);
        sViewsWithIds.put(com.spireon.kahu.R.id.edit_username_til, 11);
        sViewsWithIds.put(com.spireon.kahu.R.id.edit_email_til, 12);
        sViewsWithIds.put(com.spireon.kahu.R.id.edit_phone_til, 13);
        sViewsWithIds.put(com.spireon.kahu.R.id.edit_color_til, 14);
    }
    // views
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes from invalidateAll, so each pass after an invalidation restyles all seven
        // views.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewBindings.setEditTextFont(this.nameInput, this.nameInput.getResources().getString(com.spireon.kahu.R.string.regular));
                ViewBindings.setEditTextFont(this.passwordInput, this.passwordInput.getResources().getString(com.spireon.kahu.R.string.regular));
                ViewBindings.setEditTextFont(this.confirmInput, this.confirmInput.getResources().getString(com.spireon.kahu.R.string.regular));
                ViewBindings.setEditTextFont(this.phoneInput, this.phoneInput.getResources().getString(com.spireon.kahu.R.string.regular));
                ViewBindings.setButtonFont(this.submitButton, this.submitButton.getResources().getString(com.spireon.kahu.R.string.medium));
                ViewBindings.setTextViewFont(this.mboundView1, this.mboundView1.getResources().getString(com.spireon.kahu.R.string.medium));
                ViewBindings.setTextViewFont(this.termsText, this.termsText.getResources().getString(com.spireon.kahu.R.string.medium));
        }
        // Runs after this binding's own views, so the toolbar's pending work lands in the same
        // pass.
        executeBindingsOn(toolbarInclude);
    }
    // bit 0x2L is set by invalidateAll and applies the fonts
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (app.databinding.ToolbarBinding4) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.nameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.phoneInput.setTag(null);
        this.submitButton.setTag(null);
        // Registers the toolbar binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.toolbarInclude);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.termsText.setTag(null);
        setRootTag(root);
        // Called only after every field is assigned, since invalidateAll and the pass it schedules
        // use toolbarInclude and mboundView1.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, so anything waiting on this binding also waits
        // for the include.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
