/*
 * Binds a screen listing secondary accounts. It maps 16 views, one of them an included toolbar
 * layout, into ContentScreenBinding and binds three variables. Each setter stores its value, sets
 * its dirty bit, notifies observers and requests a rebind. executeBindings snapshots and clears
 * the bits, then updates only what they cover: progress bar visibility for showDetails, fab and
 * header clicks for clickListener, the list's touch listener for touchListener, and text and fonts
 * on a full invalidate. The included toolbar is invalidated, checked and executed together with
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.config.AppConfig;
import app.util.ViewBindings;

public class SecondaryAccountsBinding extends ContentScreenBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // 16 slots in all. The include entry says the view in slot 1 contains a "toolbar" layout
        // whose binding goes into slot 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(1
            , new String[] {"toolbar"}
            , new int[] {11}
            , new int[] {com.spireon.kahu.R.layout.toolbar}
        );
        // These four views are found by id, not tag, and land in slots 12 to 15.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.rl_vehicle_image, 12);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.ll_text, 13);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.selected, 14);
        VIEWS_WITH_IDS.put(com.spireon.kahu.R.id.llParentSecondaryAccounts, 15);
    }
    // listeners
    @Nullable
    private DelegatingClickListener clickDelegate;
    @Nullable
    private DelegatingTouchListener touchDelegate;
    /**
     * Bits: 0x2 showDetails, 0x4 clickListener, 0x8 touchListener, 0x10 full invalidate. All bits
     * start set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long dirtyFlags = -1L;

    public SecondaryAccountsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }
    private SecondaryAccountsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 goes to ViewDataBinding. The arguments follow ContentScreenBinding's
        // parameter order, with slot 11 cast to the included ToolbarBinding4 rather than to a
        // View.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (app.databinding.ToolbarBinding4) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        this.coordinatorLayout.setTag(null);
        this.fab.setTag(null);
        this.topLayout.setTag(null);
        this.progressBar.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        this.listView.setTag(null);
        // The toolbar is a binding, not a view, so instead of having its tag cleared it is
        // registered as contained in this binding.
        setContainedBinding(toolbar);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.websiteView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too, so callers get one
        // answer for the whole layout.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 alone is enough because every branch in executeBindings tests a mask that
            // includes it. The toolbar is invalidated as well, so both rebind together.
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener Value) {
        this.mClickListener = Value;
        synchronized(this) {
            // OR keeps any other pending bits; the number passed below is the property id
            // observers receive.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setShowDetails(@Nullable java.lang.Boolean Value) {
        this.mShowDetails = Value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTouchListener(@Nullable android.view.View.OnTouchListener Value) {
        this.mTouchListener = Value;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field showDetails
        java.lang.Boolean showDetails = this.mShowDetails;
        // field clickListener
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // field touchListener
        android.view.View.OnTouchListener touchListener = this.mTouchListener;
        int progressBarVisibility;
        long dynamicBindingFlag0 = (dirtyFlags & 0x12L);
        if (dynamicBindingFlag0 != 0L) {
            // safeUnbox turns a null showDetails into false: true gives 0 (VISIBLE), false or null
            // gives 8 (GONE).
            boolean showDetailsValue = ViewDataBinding.safeUnbox(showDetails);
            if (dynamicBindingFlag0 != 0) {
                dirtyFlags |= showDetailsValue
                    ? 0x40L : 0x20L;
            }
            progressBarVisibility = showDetailsValue ? 0 : 8;
        }
        else {
            // Unused in this case, because the setVisibility call below tests the same 0x12 mask.
            progressBarVisibility = 0;
        }
        String maxAccountsText = null;
        long dynamicBindingFlag1 = (dirtyFlags & 0x14L);
        DelegatingClickListener clickDelegateListener;
        // A null clickListener leaves clickDelegateListener null, so the fab and header get
        // setOnClickListener(null) and the stored delegate is not updated.
        if (dynamicBindingFlag1 != 0L && clickListener != null) {
            // the delegate is created once and reused on later rebinds
            DelegatingClickListener clickDelegate = this.clickDelegate;
            if (clickDelegate == null) {
                clickDelegate = new DelegatingClickListener();
                this.clickDelegate = clickDelegate;
            }
            // clickListener is non-null here, so setDelegate returns the delegate object itself.
            clickDelegateListener = clickDelegate.setDelegate(clickListener);
        }
        else {
            clickDelegateListener = null;
        }
        long dynamicBindingFlag2 = (dirtyFlags & 0x18L);
        DelegatingTouchListener touchDelegateListener;
        // Same pattern as the click listener: a null touchListener clears the list's touch
        // listener, and a non-null one is wrapped in the reused delegate.
        if (dynamicBindingFlag2 != 0L && touchListener != null) {
            DelegatingTouchListener touchDelegate = this.touchDelegate;
            if (touchDelegate == null) {
                touchDelegate = new DelegatingTouchListener();
                this.touchDelegate = touchDelegate;
            }
            touchDelegateListener = touchDelegate.setDelegate(touchListener);
        }
        else {
            touchDelegateListener = null;
        }
        long dynamicBindingFlag3 = (dirtyFlags & 0x10L);
        if (dynamicBindingFlag3 != 0L) {
            // Runs only on a full invalidate. The lockout attempt count minus one is formatted
            // into max_account_supported_text; for example, 5 attempts gives 4. A later change in
            // AppConfig shows only after the next invalidateAll.
            int maxAccounts = AppConfig.INSTANCE.getLockoutAttempts() - 1;
            maxAccountsText = this.nameView.getResources()
                    .getString(com.spireon.kahu.R.string.max_account_supported_text, Integer.valueOf(maxAccounts));
        }
        if (dynamicBindingFlag1 != 0L) {
            fab.setOnClickListener(clickDelegateListener);
            headerLayout.setOnClickListener(clickDelegateListener);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            progressBar.setVisibility(progressBarVisibility);
        }
        if (dynamicBindingFlag3 != 0L) {
            ViewBindings.setTextViewFont(titleView, titleView.getResources().getString(com.spireon.kahu.R.string.medium));
            TextViewBindingAdapter.setText(this.nameView, maxAccountsText);
            ViewBindings.setTextViewFont(nameView, nameView.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(phoneView, phoneView.getResources().getString(com.spireon.kahu.R.string.medium));
            ViewBindings.setTextViewFont(phoneView, phoneView.getResources().getString(com.spireon.kahu.R.string.medium));
            ViewBindings.setTextViewFont(websiteView, websiteView.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(messageView, messageView.getResources().getString(com.spireon.kahu.R.string.regular));
        }
        if (dynamicBindingFlag2 != 0L) {
            listView.setOnTouchListener(touchDelegateListener);
        }
        // Runs the included toolbar's pending bindings after this binding's own, in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    /**
     * OnClickListener that forwards to whichever listener was last set, so rebinds swap the target
     * without building a new listener object.
     */
    public static class DelegatingClickListener implements android.view.View.OnClickListener
    {
    
        private android.view.View.OnClickListener delegate;
        public app.databinding.SecondaryAccountsBinding.DelegatingClickListener setDelegate(@Nullable android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so callers attach this object only when it has a
            // target to forward to.
            return (delegate == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            delegate.onClick(view);
        }
    }
    /**
     * Touch counterpart of DelegatingClickListener. onTouch returns the wrapped listener's result,
     * so that listener decides whether the event is consumed.
     */
    public static class DelegatingTouchListener implements android.view.View.OnTouchListener
    {
    
        private android.view.View.OnTouchListener delegate;
        public app.databinding.SecondaryAccountsBinding.DelegatingTouchListener setDelegate(@Nullable android.view.View.OnTouchListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }
        @Override
        public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
            return delegate.onTouch(view, event);
        }
    }
}
