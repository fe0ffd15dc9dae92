/*
 * Binds a header row from four inputs: a title for the action text, a loading flag for the
 * progress bar, a click handler for the header layout, and a UserAccount whose username fills the
 * message text and whose selected state shows or hides the left icon. Setters raise one bit each
 * (0x1 title, 0x2 loading, 0x4 handler, 0x8 account), and 0x10 means full rebind. executeBindings
 * works on a copy of these bits and updates only the views tied to them. Higher bits are ORed into
 * the local copy during a pass to record which branch a condition took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;

public class VehicleDetailsBinding extends UserAccountBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.spireon.kahu.R.id.vehicleImage, 5);
        // Both views carry no binding tag, so they are found by id into slots 5 and 6.
        sViewsWithIds.put(com.spireon.kahu.R.id.llVehiclesDetails, 6);
    }

    /**
     * Reused across passes so a new handler replaces the delegate inside one wrapper instead of
     * allocating another.
     */
    private VehicleClickWrapper mListenerWrapper;
    private long mDirtyFlags = -1L;

    public VehicleDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 header, 1 progress bar, 2 action text, 3 message text, 4 left icon, plus
        // the two views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VehicleDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.headerLayout.setTag(null);
        this.iconLeft.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; every mask tested in executeBindings includes it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.title = title;
        synchronized (this) {
            // Caught by the 0x11 mask, which recomputes titleOrEmpty and resets the action text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(boolean loading) {
        // Bit 0x2 affects only the progress bar's visibility.
        this.isLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
        synchronized (this) {
            // Bit 0x8 leads to reading the username and the selected state again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String userAccountIdentityUserUsername = null;
        boolean loading = this.isLoading;
        int loadingVisibility = 0;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        int selectedVisibility = 0;
        UserAccount userAccount = this.userAccount;
        boolean hasUserAccount = false;
        boolean userAccountSelected = false;
        VehicleClickWrapper clickWrapper = null;
        boolean hasTitle = false;
        Identity userAccountIdentity = null;
        UserModel userAccountIdentityUser = null;
        java.lang.String titleOrEmpty = null;

        // hasTitle is computed once here and reused further down to choose between the title and
        // an empty string.
        if ((dirtyFlags & 0x11L) != 0) {
            hasTitle = title != null;
            if ((dirtyFlags & 0x11L) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Example: setIsLoading(true) leaves dirtyFlags at 0x2; 0x2 & 0x12 is nonzero, so
        // showLoading is true and the progress bar becomes VISIBLE; with false it becomes GONE and
        // takes no layout space.
        if ((dirtyFlags & 0x12L) != 0) {
            boolean showLoading = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x12L) != 0) {
                if (showLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read isLoading ? VISIBLE : GONE
            loadingVisibility = showLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // A null handler leaves clickWrapper null, so the header's click listener is cleared
        // further down.
        if ((dirtyFlags & 0x14L) != 0 && clickHandler != null) {
            clickWrapper = (((mListenerWrapper == null) ? (mListenerWrapper = new VehicleClickWrapper()) : mListenerWrapper).setListener(clickHandler));
        }
        // Account, identity and user are each null-checked, so a missing link at any level gives a
        // null username rather than an exception.
        if ((dirtyFlags & 0x18L) != 0) {
            // read userAccount.getIdentity
            userAccountIdentity = ((userAccount != null) ? (userAccount.getIdentity()) : null);

            hasUserAccount = userAccount != null;
            if ((dirtyFlags & 0x18L) != 0) {
                if (hasUserAccount) {
                    // Bit 0x1000 marks a non-null account; it gates the isSelected read below, so
                    // isSelected is never called on null.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            if (userAccountIdentity != null) {
                // read userAccount.getIdentity().getUser
                userAccountIdentityUser = userAccountIdentity.getUser();
            }

            // read userAccount.getIdentity().getUser().getUsername()
            userAccountIdentityUserUsername = ((userAccountIdentityUser != null) ? (userAccountIdentityUser.getUsername()) : null);
        }
        // Example: setTitle(null) gives dirtyFlags 0x1, hasTitle is false, and the action text is
        // set to "" instead of null.
        if ((dirtyFlags & 0x11L) != 0) {
            // read title != null ? title : ""
            titleOrEmpty = hasTitle ? title : "";
        }
        if ((dirtyFlags & 0x1000L) != 0 && userAccount != null) {
            // read userAccount.isSelected
            userAccountSelected = userAccount.isSelected();
        }
        // Example: setUserAccount(null) gives dirtyFlags 0x8; identity and username stay null,
        // 0x1000 is not set, selected stays false, so the message text gets null and iconLeft is
        // GONE. A selected account makes the icon VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {
            if (!hasUserAccount) {
                userAccountSelected = false;
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (userAccountSelected) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read userAccount selected ? VISIBLE : GONE
            selectedVisibility = userAccountSelected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, userAccountIdentityUserUsername);
            this.iconLeft.setVisibility(selectedVisibility);
        }
        // Fonts depend on no input and are applied only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            app.util.ViewBindings.setTextViewFont(this.messageText, this.messageText.getResources().getString(com.spireon.kahu.R.string.regular));
            app.util.ViewBindings.setTextViewFont(this.actionText, this.actionText.getResources().getString(com.spireon.kahu.R.string.regular));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.progressBar.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.headerLayout.setOnClickListener(clickWrapper);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, titleOrEmpty);
        }
    }

    // Listener Stub Implementations
    public static class VehicleClickWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener mListener;

        /**
         * Returning null for a null listener lets the result go straight to setOnClickListener and
         * clear it.
         */
        public VehicleClickWrapper setListener(android.view.View.OnClickListener listner) {
            mListener = listner;
            return (listner == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Delegates to the handler stored by the last setListener call.
            this.mListener.onClick(view);
        }
    }
}
