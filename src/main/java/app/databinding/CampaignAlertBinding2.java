/*
 * Binds a campaign alert card: it shows the alert's content, body and title, labels and enables an
 * action button, and shows or hides a cancel button. Each setter stores a value, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the flags, derives
 * labels, visibility and enabled states for the blocks whose masks match, then applies them. The
 * action label depends on both the alert type and hasAction, so a change to either one recomputes
 * it.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.alerts.model.CampaignAlert;
import com.spireon.kahu.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;

public class CampaignAlertBinding2 extends CampaignAlertBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes;
    private static final SparseIntArray mViewsWithIds;

    static {
        mIncludes = null;
        mViewsWithIds = null;
    }

    private ClickHandler mCallback;
    /**
     * Bits: 1 message, 2 hasAction, 4 title, 8 campaign alert, 16 click listener, 32 full refresh.
     * All bits are set until the constructor's invalidateAll stores 32.
     */
    private long mDirtyFlags = -1L;

    public CampaignAlertBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots, and no view is assigned a slot by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, mIncludes, mViewsWithIds));
    }

    private CampaignAlertBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[5], (LinearLayout)bindings[0], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
        this.actionButton.setTag(null);
        this.cancelButton.setTag(null);
        this.buttonRow.setTag(null);
        this.headerText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCampaignAlert(CampaignAlert campaignAlert) {
        this.mCampaignAlert = campaignAlert;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setHasAction(Boolean hasAction) {
        this.mHasAction = hasAction;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing inside the lock keeps setter bits that arrive during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String message = this.mMessage;
        Boolean hasAction = this.mHasAction;
        String title = this.mTitle;
        CampaignAlert campaignAlert = this.mCampaignAlert;
        View.OnClickListener clickListener = this.mClickListener;
        ClickHandler clickHandlerGetPageSummaryCall = null;

        boolean cancelButtonEnabled = false;
        // Mask 0x21 is the message bit plus full refresh. The cancel button is enabled only when
        // the message is neither null nor empty.
        if ((dirtyFlags & 0x21L) != 0) {
            boolean emptyMsgVar = TextUtils.isEmpty(message);
            if (emptyMsgVar) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            cancelButtonEnabled = !emptyMsgVar;
        }

        boolean enableButton = false;
        // Mask 0x24 is the title bit plus full refresh. The action button is enabled only for a
        // non-empty title; this is the bound title property, not the alert's title.
        if ((dirtyFlags & 0x24L) != 0) {
            boolean emptyTitleVar = TextUtils.isEmpty(title);
            if (emptyTitleVar) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            enableButton = !emptyTitleVar;
        }

        String typeValue = null;
        boolean isServiceType = false;
        String titleText = null;
        String headerContent = null;
        String bodyString = null;
        boolean emptyVar = false;

        // Mask 0x2a covers hasAction, the alert and full refresh. A null alert or a null type
        // leaves isServiceType false.
        if ((dirtyFlags & 0x2aL) != 0) {

            if (campaignAlert != null) {
                typeValue = campaignAlert.getCampaignType();
            }

            if (typeValue != null) {
                isServiceType = typeValue.equals("CAMPAIGN_SERVICE_ANNOUNCEMENT");
            }

            if (isServiceType) {
                // 0x100 marks a type other than the plain service announcement and gates the
                // automatic-type check below.
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }

            // Texts are read only when the alert changed or on a full refresh (0x28), not on a
            // change to hasAction alone.
            if ((dirtyFlags & 0x28L) != 0) {

                if (campaignAlert != null) {
                    titleText = campaignAlert.getTitle();
                    headerContent = campaignAlert.getContent();
                    bodyString = campaignAlert.getBody();
                }

                // A null alert leaves bodyString null, which also counts as empty.
                emptyVar = TextUtils.isEmpty(bodyString);

                if (emptyVar) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }

        // Mask 0x30 is the listener bit plus full refresh. One reused handler serves both buttons,
        // and a null listener clears them.
        if ((0x30L & dirtyFlags) != 0 && clickListener != null) {

            ClickHandler clickCallback = this.mCallback;
            if (clickCallback == null) {
                clickCallback = new ClickHandler();
                mCallback = clickCallback;
            }

            clickHandlerGetPageSummaryCall = clickCallback.wrap(clickListener);
        }

        String mMessage = null;
        if ((dirtyFlags & 0x28L) != 0) {
            if (emptyVar) {
                // For example, a null alert or an empty body puts the literal NA in the body text.
                mMessage = "NA";
            } else {
                mMessage = bodyString;
            }
        }

        boolean isAutomaticType = false;
        // Runs only when the first type check failed. A null type leaves this false.
        if ((dirtyFlags & 0x100L) != 0 && typeValue != null) {
            isAutomaticType = typeValue.equals("CAMPAIGN_AUTOMATIC_SERVICE_ANNOUNCEMENT");
        }

        // Either announcement type shows the cancel button and the "call to schedule" label
        boolean isAnnouncement = false;
        int cancelButtonVisibility = 0;
        if ((dirtyFlags & 0x2aL) != 0) {
            isAnnouncement = isServiceType || isAutomaticType;

            if ((dirtyFlags & 0x28L) != 0) {
                if (isAnnouncement) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }

            if ((dirtyFlags & 0x2aL) != 0) {
                if (isAnnouncement) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }

            // Visibility is chosen under the same 0x28 mask as the block that applies it, so a
            // hasAction-only change keeps the current visibility.
            if ((dirtyFlags & 0x28L) != 0) {
                if (isAnnouncement) {
                    cancelButtonVisibility = View.VISIBLE;
                } else {
                    cancelButtonVisibility = View.GONE;
                }
            }
        }

        String call = null;
        // 0x40000 is set only for a non-announcement. In that case, a null or false hasAction
        // gives label_call_dealership, and true gives label_call_us.
        if ((dirtyFlags & 0x40000L) != 0) {
            if (ViewDataBinding.safeUnbox(hasAction)) {
                dirtyFlags |= 0x80L;
                call = this.actionButton.getResources().getString(R.string.label_call_us);
            } else {
                dirtyFlags |= 0x40L;
                call = this.actionButton.getResources().getString(R.string.label_call_dealership);
            }
        }

        String callToSchedule = null;
        // Trace for CAMPAIGN_AUTOMATIC_SERVICE_ANNOUNCEMENT: the first equals fails, so 0x100 is
        // set; the second passes, so the button reads label_call_to_schedule and the cancel button
        // is VISIBLE. Any other type, or none, gets the hasAction label and a GONE cancel button.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (isAnnouncement) {
                callToSchedule = this.actionButton.getResources().getString(R.string.label_call_to_schedule);
            } else {
                callToSchedule = call;
            }
        }

        if ((0x24L & dirtyFlags) != 0) {
            this.actionButton.setEnabled(enableButton);
        }

        if ((0x30L & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.cancelButton.setOnClickListener(clickHandlerGetPageSummaryCall);
        }

        if ((0x2aL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, callToSchedule);
        }

        // Fonts depend on no variable and are set only on a full refresh.
        if ((0x20L & dirtyFlags) != 0) {
            ViewBindings.setTextViewFont(this.actionButton, this.actionButton.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.cancelButton, this.cancelButton.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.headerText, this.headerText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.bodyText, this.bodyText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.footerText, this.footerText.getResources().getString(R.string.medium));
        }

        if ((0x28L & dirtyFlags) != 0) {
            this.cancelButton.setVisibility(cancelButtonVisibility);
            // The header shows the alert's content, the body shows the body with NA substituted,
            // and the footer shows the alert's title.
            TextViewBindingAdapter.setText(this.headerText, headerContent);
            TextViewBindingAdapter.setText(this.bodyText, mMessage);
            TextViewBindingAdapter.setText(this.footerText, titleText);
        }

        if ((0x21L & dirtyFlags) != 0) {
            this.cancelButton.setEnabled(cancelButtonEnabled);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Stores only bit 32. Every mask in executeBindings includes it, so each block reruns.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            // Returning null for a null listener lets the result clear a view's listener.
            // Rewrapping redirects views that already hold this handler.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

}
