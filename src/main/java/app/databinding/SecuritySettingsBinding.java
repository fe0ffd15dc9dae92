/*
 * Binds a security settings form that sits in a ScrollView with an included onboarding toolbar.
 * Three setters each store a click, touch or editor-action listener, mark their own dirty bit and
 * request a rebind. executeBindings then wraps each listener in a reusable forwarding object and
 * installs it on its views. Fonts and the email field's end icon are applied only on a full
 * invalidation. The toolbar binding is invalidated, checked for pending work and executed along
 * with this one, so callers treat the pair as one binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;

public class SecuritySettingsBinding extends OnboardingFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The thirteen entries match the thirteen binding slots; setIncludes records that the view
        // in slot 1 holds the toolbar_onboarding layout, whose binding is stored in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] {"toolbar_onboarding"}, new int[] {10}, new int[] {R.layout.toolbar_onboarding});
        sViewsWithIds = new SparseIntArray();
        // Slots 11 and 12 are found by id; the views in slots 0 to 9 come from binding tags, and
        // slot 10 comes from the include.
        sViewsWithIds.put(R.id.layout_biometric_auth, 11);
        sViewsWithIds.put(R.id.switchBiometric, 12);
    }

    // views
    private final ScrollView mboundView0;

    // listener wrappers, created on first use
    private ClickListenerImpl clickListener2;
    private TouchListenerImpl touchListener2;
    private EditorActionListenerImpl editorListener;

    public SecuritySettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SecuritySettingsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Passes 1 as the local field count, then the views cast from their slots in the parent's
        // parameter order.
        super(
                bindingComponent,
                root,
                1,
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatEditText) bindings[4],
                (AppCompatEditText) bindings[3],
                (AppCompatTextView) bindings[2],
                (LinearLayout) bindings[11],
                (ConstraintLayout) bindings[1],
                (SwitchCompat) bindings[12],
                (ToolbarBinding2) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[9]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.headerText.setTag(null);
        this.subHeaderText.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.messageText.setTag(null);
        this.formLayout.setTag(null);
        // Registers the toolbar as a contained binding instead of clearing a tag, because slot 10
        // holds a binding, not a view.
        setContainedBinding(this.toolbarInclude);
        this.footerText.setTag(null);
        this.helperText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough: every mask in executeBindings, 0x12, 0x14, 0x18 and
                // 0x10, includes it.
                mDirtyFlags = 0x10L;
        }
        // The toolbar keeps its own dirty flags, so it must be invalidated separately for a full
        // refresh to reach its views.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings also runs
        // the toolbar's bindings.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        // Bit 0x2 triggers only the 0x12 blocks, so the click handler can change without resetting
        // the touch or editor listeners; setEditorActionListener (0x8) and setTouchListener (0x4)
        // are kept apart the same way.
        this.clickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setEditorActionListener(TextView.OnEditorActionListener EditorActionListener) {
        this.editorActionListener = EditorActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setTouchListener(View.OnTouchListener TouchListener) {
        this.touchListener = TouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the setters' lock, so a listener set during this pass marks
            // a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = this.clickListener;
        View.OnTouchListener touchListener = this.touchListener;
        TextView.OnEditorActionListener editorActionListener = this.editorActionListener;
        ClickListenerImpl clickHandlerImpl = null;
        TouchListenerImpl touchListenerImpl = null;
        EditorActionListenerImpl editorActionListenerImpl = null;

        // Worked case: after only setTouchListener, the flags are 0x4, so 0x4 & 0x14 is non-zero
        // while 0x4 & 0x12 and 0x4 & 0x18 are zero. Only the touch wrapper is built, and only
        // emailInput's touch listener is reset.
        if ((dirtyFlags & 0x12L) != 0) {
                // A null handler leaves clickHandlerImpl null, so the five views below lose their
                // click listeners.
                if (clickHandler != null) {
                    // read clickHandler.wrap()
                    clickHandlerImpl = ((clickListener2 == null) ? (clickListener2 = new ClickListenerImpl()) : clickListener2).wrap(clickHandler);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                if (touchListener != null) {
                    // read touchListener.wrap()
                    touchListenerImpl = ((touchListener2 == null) ? (touchListener2 = new TouchListenerImpl()) : touchListener2).wrap(touchListener);
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                if (editorActionListener != null) {
                    // read editorActionListener.wrap()
                    editorActionListenerImpl = ((editorListener == null) ? (editorListener = new EditorActionListenerImpl()) : editorListener).wrap(editorActionListener);
                }
        }
        // All five text views share one wrapper, so one handler receives their clicks, with the
        // clicked view passed as its argument.
        if ((dirtyFlags & 0x12L) != 0) {
            this.headerText.setOnClickListener(clickHandlerImpl);
            this.subHeaderText.setOnClickListener(clickHandlerImpl);
            this.footerText.setOnClickListener(clickHandlerImpl);
            this.helperText.setOnClickListener(clickHandlerImpl);
            this.actionText.setOnClickListener(clickHandlerImpl);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // These use only fixed resources, so they run once per invalidateAll: they set the end
            // drawable on emailInput and fonts named by string resources.
            TextViewBindingAdapter.setDrawableEnd(this.emailInput, AppCompatResources.getDrawable(this.emailInput.getContext(), R.drawable.ic_hide_password));
            ViewBindings.setEditTextFont(this.emailInput, this.emailInput.getResources().getString(R.string.regular));
            ViewBindings.setEditTextFont(this.passwordInput, this.passwordInput.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.messageText, this.messageText.getResources().getString(R.string.bold));
            ViewBindings.setTextViewFont(this.footerText, this.footerText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.actionText, this.actionText.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.emailInput.setOnEditorActionListener(editorActionListenerImpl);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.emailInput.setOnTouchListener(touchListenerImpl);
        }
        // The toolbar's bindings run last, after this layout's views are set.
        executeBindingsOn(toolbarInclude);
    }
    // Listener Stub Implementations
    public static class ClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        /**
         * Returns null for a null delegate, so no listener is installed; otherwise this same
         * object is returned with its delegate swapped. The touch and editor wrappers follow the
         * same rule.
         */
        public ClickListenerImpl wrap(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    public static class TouchListenerImpl implements View.OnTouchListener{
        private View.OnTouchListener value;
        public TouchListenerImpl wrap(View.OnTouchListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onTouch(View arg0,MotionEvent arg1) {
            // Returns the delegate's result, so the supplied listener decides whether the touch is
            // consumed.
            return this.value.onTouch(arg0, arg1);
        }
    }
    public static class EditorActionListenerImpl implements TextView.OnEditorActionListener{
        private TextView.OnEditorActionListener value;
        public EditorActionListenerImpl wrap(TextView.OnEditorActionListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(TextView arg0,int arg1,KeyEvent arg2) {
            // Passes the view, action id and key event through, and returns the delegate's answer
            // on whether the action was handled.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: clickHandler
        0x4L: touchListener
        0x8L: editorActionListener
        0x10L: all views (invalidateAll)
    */
}
