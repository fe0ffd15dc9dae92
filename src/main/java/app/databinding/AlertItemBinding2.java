/*
 * Binds one alert row. setAlert and setClickHandler store a value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The alert's title, address and extra data go into three text views, and a blank
 * address or blank extra data hides its view. The click handler reaches the left panel through a
 * reusable forwarding wrapper. Fonts are applied only when invalidateAll has marked every view
 * dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.alerts.model.Alert;
import com.android.consumerapp.core.view.ProgressBar;
import com.spireon.kahu.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;

public class AlertItemBinding2 extends AlertItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 7 to 11 of the bindings array; the views in slots 0 to 6 are
        // found by their binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
        sViewsWithIds.put(R.id.fl_date_time, 9);
        sViewsWithIds.put(R.id.rl_progress, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }

    // views
    private final LinearLayout mboundView0;

    // listener wrapper, created on first use
    private AlertClickListenerImpl clickListener3;

    public AlertItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AlertItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Passes 0 as the local field count, then the views cast from their slots in the parent's
        // parameter order.
        super(
                bindingComponent,
                root,
                0
                , (FrameLayout) bindings[9]
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (ProgressBar) bindings[11]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags were needed only so mapBindings could find these views; once the views
        // are held in fields, the tags are set back to null.
        this.mboundView0.setTag(null);
        this.leftPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.messageText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // The all-ones start value of mDirtyFlags is assigned right after the super call, and this
        // call then replaces it with 0x4, so the first rebind applies fonts, the listener and the
        // alert fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, because every mask in executeBindings contains it:
                // 0x4 & 0x5, 0x4 & 0x6 and 0x4 & 0x4 are all non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlert(Alert Alert) {
        // The field is written before the flag, and executeBindings reads the field only after it
        // takes the flags, so a rebind triggered by this bit sees the new alert.
        this.alert = Alert;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        // Bit 0x1 is tested only by the 0x5 masks, so changing the handler rebinds the panel's
        // listener without resetting any text.
        this.clickListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the same lock the setters use, so a setter that
            // runs during this pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = clickListener;
        Alert alert = this.alert;
        AlertClickListenerImpl clickHandlerImpl = null;
        String alertAlertTitle = null;
        String alertExtraDataVal = null;
        String alertExtraDataValTrim = null;
        boolean androidDatabindingViewDataBindingSafeUnboxAlertAddressEqualsIgnoreCase = false;
        String alertAddress = null;
        String alertAddressTrim = null;
        boolean androidDatabindingViewDataBindingSafeUnboxAlertExtraDataValEquals = false;
        int addressVisibility = 0;
        int extraDataValVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null handler leaves clickHandlerImpl null, so the 0x5 block below removes any
                // listener the panel had.
                if (clickHandler != null) {
                    // read clickHandler.wrap()
                    clickHandlerImpl = ((clickListener3 == null) ? (clickListener3 = new AlertClickListenerImpl()) : clickListener3).wrap(clickHandler);
                }
        }
        // Runs for bit 0x2 (alert) or 0x4 (all views); a null alert leaves all three strings null.
        if ((dirtyFlags & 6L) != 0) {

                if (alert != null) {
                    // read alert.alertTitle
                    alertAlertTitle = alert.getAlertTitle();
                    // read alert.address
                    alertAddress = alert.getAddress();
                    // read alert.extraDataVal
                    alertExtraDataVal = alert.getExtraDataVal();
                }


                // read alert.address.trim()
                alertAddressTrim = (alertAddress) != null ? alertAddress.trim() : null;
                // read alert.extraDataVal.trim()
                alertExtraDataValTrim = (alertExtraDataVal) != null ? alertExtraDataVal.trim() : null;


                // read alert.address.trim().equalsIgnoreCase("")
                androidDatabindingViewDataBindingSafeUnboxAlertAddressEqualsIgnoreCase = (((alertAddressTrim) != null) ? alertAddressTrim.equalsIgnoreCase("") : false);
                // Records the address case in the local flags only, 0x40 for blank and 0x20
                // otherwise; extra data follows below with 0x10 and 0x8.
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxAlertAddressEqualsIgnoreCase) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read alert.extraDataVal.trim().equals("")
                androidDatabindingViewDataBindingSafeUnboxAlertExtraDataValEquals = (((alertExtraDataValTrim) != null) ? alertExtraDataValTrim.equals("") : false);
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxAlertExtraDataValEquals) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // empty values hide their row
                addressVisibility = androidDatabindingViewDataBindingSafeUnboxAlertAddressEqualsIgnoreCase ? View.GONE : View.VISIBLE;
                // A null value makes its check false, so a missing address leaves dateText VISIBLE
                // with no text. An address of three spaces trims to "" and is hidden. Extra data
                // uses equals rather than equalsIgnoreCase, which gives the same result against
                // "".
                extraDataValVisibility = androidDatabindingViewDataBindingSafeUnboxAlertExtraDataValEquals ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.leftPanel.setOnClickListener(clickHandlerImpl);
        }
        // Fonts depend on no variable, so they are set only when invalidateAll has run; each font
        // is named by a string resource.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, this.titleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.dateText, this.dateText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.messageText, this.messageText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(this.timeText, this.timeText.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 6L) != 0) {
            // Extra data goes to subtitleText, the address to dateText and the title to timeText,
            // and each visibility comes from the values computed above.
            TextViewBindingAdapter.setText(this.subtitleText, alertExtraDataVal);
            this.subtitleText.setVisibility(extraDataValVisibility);
            TextViewBindingAdapter.setText(this.dateText, alertAddress);
            this.dateText.setVisibility(addressVisibility);
            TextViewBindingAdapter.setText(this.timeText, alertAlertTitle);
        }
    }
    // Listener Stub Implementations
    public static class AlertClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        /**
         * Returns null for a null delegate, so no listener is installed; otherwise the same object
         * comes back with its delegate replaced, so one wrapper serves every rebind.
         */
        public AlertClickListenerImpl wrap(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: clickHandler
        0x2L: alert
        0x4L: all views (invalidateAll)
        0x8L / 0x10L: extraDataVal empty? no / yes
        0x20L / 0x40L: address empty? no / yes
    */
}
