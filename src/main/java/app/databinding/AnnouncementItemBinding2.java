/*
 * Binds an announcement list item through a dirty-bit scheme like the detail binding's, but with
 * fewer inputs. Setters for an Announcement, a title and a click listener store the value, mark a
 * bit in mDirtyFlags and request a rebind. executeBindings then applies only the flagged updates.
 * The announcement's content, subtitle and title go to dateText, bodyText and actionText. The
 * title string decides whether titleText is enabled, and only titleText receives the click
 * listener. Fonts are applied only on a full invalidation.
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

public class AnnouncementItemBinding2 extends AnnouncementItemBinding {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // iv_unread is found by id and stored in slot 5. mapBindings sizes the array at 6 to hold
        // indexes 0 to 5.
        VIEW_IDS.put(com.spireon.kahu.R.id.iv_unread, 5);
    }

    /**
     * Bits: 0x2 title, 0x4 announcement, 0x8 click listener, 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;
    private OnClickWrapper clickWrapper;

    public AnnouncementItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private AnnouncementItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask checked in executeBindings. A full refresh therefore
            // redoes the enabled state, the listener, the fonts and the texts.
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
            // Only 0x4 is set here, so the next pass refreshes the three announcement texts and
            // nothing else.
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
        // Taking and clearing the flags under the lock lets a setter that runs during this pass
        // queue another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.mTitle;
        java.lang.String financeDueDateMessage1 = null;
        boolean labelIsEmpty = false;
        com.android.consumerapp.lorlatia.model.Announcement btnName = this.mAnnouncement;
        View.OnClickListener clickListener = this.mClickListener;
        boolean dealerIsEmptyButN = false;

        // Example: setTitle("") leaves dirtyFlags at 0x2, and 0x2 & 0x12 is nonzero. labelIsEmpty
        // is true, so titleText is disabled below.
        if ((dirtyFlags & 0x12L) != 0) {
            labelIsEmpty = android.text.TextUtils.isEmpty(label);
            if ((dirtyFlags & 0x12L) != 0) {
                if (labelIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        java.lang.String _dealer = null;
        java.lang.String dealerDate = null;
        java.lang.String dealerModel = null;

        // dealerDate holds the subtitle, dealerModel the content and _dealer the title. All three
        // stay null when btnName is null.
        if ((dirtyFlags & 0x14L) != 0) {
            if (btnName != null) {
                _dealer = btnName.getTitle();
                dealerModel = btnName.getContent();
                dealerDate = btnName.getSubTitle();
            }

            dealerIsEmptyButN = android.text.TextUtils.isEmpty(dealerDate);
            if ((dirtyFlags & 0x14L) != 0) {
                if (dealerIsEmptyButN) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // Without a subtitle the text shows "NA"
            financeDueDateMessage1 = (dealerIsEmptyButN) ? "NA" : dealerDate;
        }
        // Nonzero when the listener changed (0x8) or on a full refresh (0x10).
        final long listenerDirty = 0x18L & dirtyFlags;
        OnClickWrapper androidViewViewOnClickListener = null;
        if (listenerDirty != 0) {
            if (clickListener != null) {
                // The same cached wrapper is reused and only its delegate changes. A null listener
                // leaves the local variable null, so titleText's listener is removed below.
                androidViewViewOnClickListener = (clickWrapper == null) ?
                        (clickWrapper = new OnClickWrapper()) : clickWrapper;
                androidViewViewOnClickListener = androidViewViewOnClickListener.wrap(clickListener);
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.titleText.setEnabled(!labelIsEmpty);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.titleText.setOnClickListener(androidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(com.spireon.kahu.R.string.medium));
            ViewBindings.setTextViewFont(this.dateText, this.dateText.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.bodyText, this.bodyText.getResources().getString(com.spireon.kahu.R.string.regular));
            ViewBindings.setTextViewFont(this.actionText, this.actionText.getResources().getString(com.spireon.kahu.R.string.medium));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The content is shown in dateText, the subtitle or "NA" in bodyText, and the title in
            // actionText.
            TextViewBindingAdapter.setText(this.dateText, dealerModel);
            TextViewBindingAdapter.setText(this.bodyText, financeDueDateMessage1);
            TextViewBindingAdapter.setText(this.actionText, _dealer);
        }
    }


    /**
     * Forwards each click to the current delegate, which wrap replaces in place.
     */
    public static class OnClickWrapper implements android.view.View.OnClickListener{
        private View.OnClickListener delegate;

        public OnClickWrapper wrap(View.OnClickListener value){
            this.delegate = value;
            // A null argument returns null, so the result can clear a view's listener directly.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.delegate.onClick(arg0);
        }
    }
}
