/*
 * Binds an Alert and a click listener onto an alert row. Each setter stores its value on the base
 * class, sets a dirty bit (1 for the click listener, 2 for the alert) and requests a rebind.
 * invalidateAll sets bit 4, which every mask below includes, so a full pass rebinds everything.
 * executeBindings takes and clears the bits under the lock. It then applies only the groups whose
 * bits are set: the click wrapper on the top layout, fonts on six text views, and the alert's
 * title, address and extra-data text, with blank rows hidden.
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

public class AlertItemBinding3 extends AbstractAlertDetailBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids that have no binding expression to their slots (8 to 12) in the 13-entry array
     * that mapBindings fills; slots 0 to 7 come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
        sViewsWithIds.put(R.id.fl_date_time, 10);
        sViewsWithIds.put(R.id.rl_progress, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
    }

    private AlertClickWrapper clickWrapper;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4 before
     * any pass runs.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public AlertItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, sViewsWithIds));
    }

    private AlertItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views reach the base class by slot index, so each cast must match the base constructor's
        // parameter order; a swapped index between two views of the same type would bind the wrong
        // view without any error.
        super(bindingComponent, root, 0, (FrameLayout) bindings[10], (AppCompatImageView) bindings[8], (LinearLayout) bindings[9], (ProgressBar) bindings[12], (RelativeLayout) bindings[2], (RelativeLayout) bindings[11], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        // These tags served only to locate the views during mapBindings, so they are reset to
        // null.
        this.root.setTag(null);
        this.topLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.priceText.setTag(null);
        this.mileageText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies fonts, text and the listener even if
        // no setter has been called.
        invalidateAll();
    }

    @Override
    public void setAlert(Alert alert) {
        this.alert = alert;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together under the lock, so a setter racing with this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlertClickWrapper clickWrapper = null;
        View.OnClickListener clickListener = this.clickListener;
        Alert alert = this.alert;
        // Mask 5 is the listener bit or the full-rebind bit; with a null listener the wrapper
        // stays null and the later step removes the top layout's click handler.
        if (((dirtyFlags & 5) != 0) && clickListener != null) {
            if (this.clickWrapper == null) {
                // One wrapper instance is reused; wrap only swaps the listener held inside it.
                this.clickWrapper = new AlertClickWrapper();
            }
            clickWrapper = this.clickWrapper.wrap(clickListener);
        }

        String title = null;
        int visibleOdo= 0;
        int visibleDate = 0;
        String time = null;
        String odo = null;
        // Mask 6 is the alert bit or the full-rebind bit; a null alert leaves all three strings
        // null.
        if ((dirtyFlags & 6) != 0) {
            if (alert != null) {
                odo = alert.getAddress();
                title = alert.getAlertTitle();
                time = alert.getExtraDataVal();
            }
            // Rows whose text is blank are hidden
            boolean AddrIsNULL = odo != null ? odo.trim().equalsIgnoreCase("") : false;
            if (((dirtyFlags & 6) != 0)) {
                dirtyFlags |= AddrIsNULL ? 64 : 32;
            }
            boolean timeIsNULL = time != null ? time.trim().equals("") : false;
            if (((dirtyFlags & 6) != 0)) {
                dirtyFlags |= timeIsNULL ? 16 : 8;
            }
            // 8 and 0 are View.GONE and View.VISIBLE. Only text that trims to empty hides a row; a
            // null address or extra value keeps it visible. Example: address "  " trims to "", so
            // visibleOdo is 8 and priceText is hidden, while a null address leaves priceText shown
            // and empty.
            visibleOdo = AddrIsNULL ? 8 : 0;
            visibleDate = timeIsNULL ? 8 : 0;
        }

        if ((dirtyFlags & 5) != 0) {
            this.topLayout.setOnClickListener(clickWrapper);
        }
        // Fonts depend on neither the alert nor the listener, so they are applied only on a full
        // rebind; a setAlert call alone (flags 2) skips this block.
        if ((dirtyFlags & 4) != 0) {
            TextView textView = this.titleText;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.regular));
            textView = this.subtitleText;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.medium));
            textView = this.dateText;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.regular));
            textView = this.priceText;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.regular));
            textView = this.mileageText;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.regular));
            textView = this.statusText;
            ViewBindings.setTextViewFont(textView, textView.getResources().getString(R.string.regular));
        }
        if ((dirtyFlags & 6) != 0) {
            // The extra-data value goes to dateText, the address to priceText and the title to
            // statusText; titleText, subtitleText and mileageText get only fonts in this class.
            TextViewBindingAdapter.setText(this.dateText, time);
            this.dateText.setVisibility(visibleDate);
            TextViewBindingAdapter.setText(this.priceText, odo);
            this.priceText.setVisibility(visibleOdo);

            TextViewBindingAdapter.setText(this.statusText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops pending bits 1 and 2, which does no harm because
            // bit 4 is part of both masks 5 and 6.
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    /**
     * Forwards clicks to whichever listener was last wrapped, so one instance can stay attached
     * while the listener changes; wrap returns null for a null listener, so views then get no
     * handler.
     */
    public static class AlertClickWrapper implements View.OnClickListener {

        private View.OnClickListener listener;

        public AlertClickWrapper wrap(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg) {
            this.listener.onClick(arg);
        }
    }
}
