/*
 * Binds the onboarding layout to its click and touch listeners and applies fixed fonts and end
 * drawables to the edit texts. Each setter stores its listener, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, and for each
 * set bit it reattaches a reusable delegate that forwards to the current listener. The included
 * toolbar binding is invalidated, checked for pending work and executed together with this
 * binding, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

import com.spireon.kahu.R;

public class OnboardingBinding4 extends OnboardingBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 of the bindings array, the ConstraintLayout, includes the toolbar_onboarding
        // layout, and that layout's binding is placed in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1
                , new String[]{"toolbar_onboarding"}, new int[]{8}, new int[]{R.layout.toolbar_onboarding});
        // Views with no binding tag are found by id: txtTitle, txtStep, txtLbl and agreementOne
        // fill slots 9 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.txtStep, 10);
        sViewsWithIds.put(R.id.txtLbl, 11);
        sViewsWithIds.put(R.id.agreementOne, 12);
    }

    private final ScrollView scrollView;
    private final ConstraintLayout constraintLayout;
    private OnClickDelegate clickDelegate;
    private OnTouchDelegate touchDelegate;
    /**
     * Bit 2 marks a new touch listener, bit 4 a new click listener and bit 8 a full invalidation.
     * The starting value of -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public OnboardingBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private OnboardingBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are taken by slot, not by name: firstLabel is slot 12 (agreementOne),
        // stepLabel is slot 11 (txtLbl), agreementLabel is slot 10 (txtStep) and helperLabel is
        // slot 9 (txtTitle).
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[2]
                , (AppCompatEditText) bindings[3]
                , (ToolbarBinding2) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[9]
        );
        // Clears the binding tags on the views found by tag; views found by id, such as
        // firstLabel, keep their tags.
        this.btnContinue.setTag(null);
        this.thirdLabel.setTag(null);
        this.edConfirmPwd.setTag(null);
        this.edEmail.setTag(null);
        this.edPwd.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are routed through this binding.
        setContainedBinding(this.toolbarBinding);
        this.titleLabel.setTag(null);
        setRootTag(root);
        // Sets the flags to 8, so the first executeBindings applies the fonts and drawables and
        // attaches both delegates, because both delegate masks include bit 8.
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls before the next pass are handled in a single run.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnTouchListener touchListener = this.touchListener;
        View.OnClickListener clickListener = this.clickListener;
        OnTouchDelegate touchDelegate = null;
        // 0xa combines bits 8 and 2, so the touch delegate is rebuilt after a new touch listener
        // or a full invalidation. For example, setTouchListener alone leaves the flags at 2, and 2
        // & 0xa is 2, so only the touch blocks run.
        if ((dirtyFlags & 0xaL) != 0L) {
            if (touchListener != null) {
                // read this.touchDelegate
                touchDelegate = this.touchDelegate;
                if (touchDelegate == null) {
                    touchDelegate = new OnTouchDelegate();
                    this.touchDelegate = touchDelegate;
                }
                // The same delegate instance is kept in the field and only its inner listener is
                // replaced. If touchListener is null, the local variable stays null and the edit
                // texts below get no listener.
                touchDelegate = touchDelegate.setListener(touchListener);
            }
        }

        OnClickDelegate clickDelegate = null;
        // 0xc combines bits 8 and 4, making it the click counterpart of the 0xa mask above.
        if ((dirtyFlags & 0xcL) != 0L) {
            if (clickListener != null) {
                clickDelegate = this.clickDelegate;
                if (clickDelegate == null) {
                    clickDelegate = new OnClickDelegate();
                    this.clickDelegate = clickDelegate;
                }
                clickDelegate = clickDelegate.setListener(clickListener);
            }
        }

        // The click delegate goes only to btnContinue, thirdLabel and titleLabel.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.btnContinue.setOnClickListener(clickDelegate);
            this.thirdLabel.setOnClickListener(clickDelegate);
            this.titleLabel.setOnClickListener(clickDelegate);
        }

        // Bit 8 is set only by invalidateAll, so these fixed resources are applied once per
        // invalidation and not on every listener change.
        if ((dirtyFlags & 0x8L) != 0L) {
            // edConfirmPwd and edPwd get the ic_hide_password drawable. edEmail only
            // gets the font.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.edConfirmPwd, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.edConfirmPwd.getContext(), R.drawable.ic_hide_password));
            ViewBindings.setEditTextFont(this.edConfirmPwd, this.edConfirmPwd.getResources().getString(R.string.regular));
            ViewBindings.setEditTextFont(this.edEmail, this.edEmail.getResources().getString(R.string.regular));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.edPwd, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.edPwd.getContext(), R.drawable.ic_hide_password));
            ViewBindings.setEditTextFont(this.edPwd, this.edPwd.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.edConfirmPwd.setOnTouchListener(touchDelegate);
            this.edEmail.setOnTouchListener(touchDelegate);
            this.edPwd.setOnTouchListener(touchDelegate);
        }
        // Runs the toolbar's pending bindings after this binding's own, whichever flags were set.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts as pending work for this binding.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 rather than or-ing it in discards bits 2 and 4. The listeners are still
            // reapplied, because both delegate blocks also run on bit 8.
            mDirtyFlags = 8L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Wraps the current click listener, so a single instance can stay attached to the views while
     * the listener behind it changes.
     */
    public static class OnClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        public OnClickDelegate setListener(View.OnClickListener value) {
            listener = value;
            // Returns null for a null listener, so the caller passes null to setOnClickListener
            // and the views get no listener instead of a delegate with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            listener.onClick(arg0);
        }
    }

    public static class OnTouchDelegate implements View.OnTouchListener {
        private View.OnTouchListener listener;

        public OnTouchDelegate setListener(View.OnTouchListener value) {
            listener = value;
            return value == null ? null : this;
        }

        @Override
        public boolean onTouch(View arg0, MotionEvent event) {
            // Returns whatever the wrapped listener returns, so that listener alone decides
            // whether the event is consumed.
            return listener.onTouch(arg0, event);
        }
    }

}
