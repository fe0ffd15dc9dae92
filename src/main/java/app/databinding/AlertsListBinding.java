/*
 * Binds an alerts list layout: it places eleven views into base-class fields, then sets the
 * loading bar's visibility, click listeners and fonts on them. Setters and invalidateAll record
 * changes as bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the object lock, then updates only the views whose bits are set. One ClickHandler, created
 * on first use, passes taps from the clickable views to the current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class AlertsListBinding extends TripListBinding {

    /**
     * There are no included layouts. sViewsWithIds puts the three views found by id at slots 8 to
     * 10 of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_alerts_title, 8);
        sViewsWithIds.put(R.id.rv_list, 9);
        sViewsWithIds.put(R.id.card_no_alerts, 10);
    }

    private final TextView regularText;
    private final AppCompatTextView mediumText;
    private ClickHandler mCallback;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 4, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public AlertsListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array. The private constructor then casts each slot to the
        // view type its field expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AlertsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[10], (LinearLayout)bindings[8], (ContentLoadingProgressBar)bindings[1], (RelativeLayout)bindings[0], (RecyclerView)bindings[9], (TextView)bindings[2], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[4]);
        regularText = (TextView)bindings[3];
        this.regularText.setTag(null);
        mediumText = (AppCompatTextView)bindings[5];
        this.mediumText.setTag(null);
        this.loadingBar.setTag(null);
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 2 makes the next pass reattach click listeners. The lock pairs with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits for the next pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Boolean emptyVisible = this.mEmptyVisible;
        View.OnClickListener clickListener = this.mClickListener;
        ClickHandler clickHandlerGetPageSummaryCall = null;
        int visibilityVariable = 0;

        // Mask 5 is bit 1 plus the full-refresh bit 4. A null or false value unboxes to false and
        // hides the loading bar with GONE; true leaves 0, which is View.VISIBLE.
        if ((dirtyFlags & 5L) != 0) {
            boolean emptyVisibleVar = ViewDataBinding.safeUnbox(emptyVisible);
            dirtyFlags |= emptyVisibleVar ? 16L : 8L;

            if (!emptyVisibleVar) {
                visibilityVariable = View.GONE;
            }
        }

        // Mask 6 is the listener bit 2 plus bit 4. With a null listener the handler stays null, so
        // the views below lose click handling.
        if ((6L & dirtyFlags) != 0 && clickListener != null) {

            ClickHandler clickCallback = this.mCallback;
            if (clickCallback == null) {
                clickCallback = new ClickHandler();
                mCallback = clickCallback;
            }

            clickHandlerGetPageSummaryCall = clickCallback.wrap(clickListener);
        }

        // Fonts depend on no bound variable, so they are reapplied only on a full refresh.
        if ((4L & dirtyFlags) != 0) {
            ViewBindings.setTextViewFont(regularText, regularText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(mediumText, mediumText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(emptyText, emptyText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(titleText, titleText.getResources().getString(R.string.regular));
            ViewBindings.setTextViewFont(dateText, dateText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(summaryText, summaryText.getResources().getString(R.string.medium));
        }

        if ((dirtyFlags & 5L) != 0) {
            this.loadingBar.setVisibility(visibilityVariable);
        }

        if ((6L & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.dateText.setOnClickListener(clickHandlerGetPageSummaryCall);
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
            // Assigns rather than ORs, because bit 4 alone already makes every block in
            // executeBindings run.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            // Returning null for a null listener lets the result go straight to setOnClickListener
            // to clear it. Rewrapping the reused handler redirects views that already hold it.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

}
