/*
 * Binds an announcement detail view. Setters for an Announcement, a title, a body and a click
 * listener store the value, set one bit in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and updates only the affected views. The announcement's content,
 * subtitle and title fill three text views. The title and body strings only toggle whether two
 * views are enabled. One shared click wrapper serves two views. Fonts are applied only when the
 * full-refresh bit is set, which the constructor does through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.lorlatia.model.Announcement;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;

public class AnnouncementDetailBinding2 extends AnnouncementDetailBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // iv_unread has no binding expression, so it is found by id and stored in slot 6 of the
        // bindings array.
        VIEW_IDS.put(com.spireon.kahu.R.id.iv_unread, 6);
    }

    /**
     * Bits: 0x1 body, 0x2 title, 0x4 announcement, 0x8 click listener, 0x10 full refresh. The
     * field starts with all bits set, but the constructor's invalidateAll overwrites it with 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Cached so that every binding pass reuses one wrapper instead of creating a new listener
     * object.
     */
    private OnClickWrapper clickWrapper;

    public AnnouncementDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array, covering indexes 0 through 6 that the constructor
        // below casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private AnnouncementDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // Clearing the tags on the bound views frees them for other use. setRootTag then marks the
        // root with this binding so the binding can be found from the root view.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask that executeBindings checks (0x11, 0x12, 0x14, 0x18).
            // This one bit therefore forces every view update as well as the font step.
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
    public void setAnnouncement(Announcement announcement) {
        this.mAnnouncement = announcement;
        synchronized (this) {
            // Only bit 0x4 is set. The next pass re-reads the title, content and subtitle but
            // leaves the fonts and listeners alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setBody(String body) {
        this.mBody = body;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view work. A setter called
        // during this pass therefore sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String body = this.mBody;
        boolean bodyIsEmpty = false;
        java.lang.String title = this.mTitle;
        com.android.consumerapp.lorlatia.model.Announcement announcement = this.mAnnouncement;
        java.lang.String footerTitle = null;
        View.OnClickListener clickListener = this.mClickListener;
        boolean titleIsEmpty = false;
        boolean titleIsNotEmpty = false;
        boolean bodyIsNotEmpty = false;
        // Example: after setBody alone, dirtyFlags is 0x1, and 0x1 & 0x11 is nonzero. Only the
        // body is re-checked, and only dateText's enabled state changes.
        if ((dirtyFlags & 0x11L) != 0) {
            bodyIsEmpty = android.text.TextUtils.isEmpty(body);
            if ((dirtyFlags & 0x11L) != 0) {
                if (bodyIsEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            bodyIsNotEmpty = !bodyIsEmpty;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            titleIsEmpty = android.text.TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x12L) != 0) {
                if (titleIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            titleIsNotEmpty = !titleIsEmpty;
        }
        java.lang.String bodyMessage1 = null;
        java.lang.String subTitle = null;
        java.lang.String subTitleText = null;
        boolean subTitleIsEmpty = false;
        if ((dirtyFlags & 0x14L) != 0) {
            if (announcement != null) {
                footerTitle = announcement.getTitle();
                bodyMessage1 = announcement.getContent();
                subTitle = announcement.getSubTitle();
            }
            // With a null announcement, subTitle stays null and TextUtils.isEmpty treats it as
            // empty. actionText then gets "NA", while bodyText and footerText are set to null.
            subTitleIsEmpty = android.text.TextUtils.isEmpty(subTitle);
            if ((dirtyFlags & 0x14L) != 0) {
                if (subTitleIsEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Without a subtitle the text shows "NA"
            subTitleText = subTitleIsEmpty ? "NA" : subTitle;
        }
        OnClickWrapper btnTitle = null;
        if ((dirtyFlags & 0x18L) != 0) {
            if (clickListener != null) {
                // The one cached wrapper is reused: wrap swaps its delegate and returns it. With a
                // null listener, btnTitle stays null and both views' listeners are cleared below.
                btnTitle = (clickWrapper == null) ?
                        (clickWrapper = new OnClickWrapper()) : clickWrapper;
                btnTitle = btnTitle.wrap(clickListener);
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // titleText is enabled only when the title string is non-empty. The title string
            // itself is never displayed.
            this.titleText.setEnabled(titleIsNotEmpty);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleText.setOnClickListener(btnTitle);
            this.dateText.setOnClickListener(btnTitle);
        }
        // Each font name is read from a string resource through the view's own Resources. It is
        // applied through ViewBindings, and only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(com.spireon.kahu.R.string.medium));
            ViewBindings.setTextViewFont(this.dateText, this.dateText.getResources().getString(com.spireon.kahu.R.string.medium));
            ViewBindings.setTextViewFont(this.bodyText, this.bodyText.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.actionText, this.actionText.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.footerText, this.footerText.getResources().getString(com.spireon.kahu.R.string.medium));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // dateText follows the body string: it is enabled only when the body is non-empty.
            this.dateText.setEnabled(bodyIsNotEmpty);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The content goes to bodyText, the subtitle or its fallback to actionText, and the
            // announcement title to footerText.
            TextViewBindingAdapter.setText(this.bodyText, bodyMessage1);
            TextViewBindingAdapter.setText(this.actionText, subTitleText);
            TextViewBindingAdapter.setText(this.footerText, footerTitle);
        }
    }


    /**
     * Sits between the views and the caller's listener, so the listener can change without
     * registering again on each view.
     */
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private View.OnClickListener delegate;

        public OnClickWrapper wrap(View.OnClickListener value){
            this.delegate = value;
            // Returning null for a null delegate lets the caller pass the result straight to
            // setOnClickListener to remove a listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
