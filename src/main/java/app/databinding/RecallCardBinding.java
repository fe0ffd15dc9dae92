/*
 * Binds a recall card, whose only bound value is a click listener. The header, severity, risk-type
 * and title views are located and handed to the base class, and this class keeps the card's
 * LinearLayout itself. setClickListener records bit 1 and invalidateAll records bit 2.
 * executeBindings clears them under the lock and, when either is set, attaches one reused
 * ClickHandler to both the card and yearText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

public class RecallCardBinding extends VehicleDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These nine ids fill slots 2 to 10 of the eleven-slot array. Slot 0 becomes cardLayout.
        sViewsWithIds.put(R.id.recall_header_layout, 2);
        sViewsWithIds.put(R.id.ivHomeContentDrag, 3);
        sViewsWithIds.put(R.id.tv_recall_title, 4);
        sViewsWithIds.put(R.id.tv_secondary, 5);
        sViewsWithIds.put(R.id.severity_level, 6);
        sViewsWithIds.put(R.id.tv_recall_card_severity, 7);
        sViewsWithIds.put(R.id.riskTypeImageBg, 8);
        sViewsWithIds.put(R.id.riskTypeImage, 9);
        sViewsWithIds.put(R.id.tv_recall_card_type, 10);
    }

    /**
     * This class keeps its own reference so the card can receive a click listener.
     */
    private final LinearLayout cardLayout;
    private ClickHandler mCallback;
    /**
     * Bit 1 is the click listener and bit 2 a full refresh. All bits are set until the
     * constructor's invalidateAll stores 2.
     */
    private long mDirtyFlags = -1L;

    public RecallCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecallCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[3], (RelativeLayout)bindings[2], (AppCompatImageView)bindings[9], (LinearLayout)bindings[8], (TextView)bindings[6], (TextView)bindings[7], (TextView)bindings[10], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[5]);
        cardLayout = (LinearLayout)bindings[0];
        this.cardLayout.setTag(null);
        this.yearText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a concurrent setter's bit for the next pass.
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = null;
        ClickHandler clickHandlerGetPageSummaryCall = null;

        clickListener = this.mClickListener;

        // Mask 3 is either bit. With a null listener the handler stays null, and both views below
        // lose click handling.
        if ((3L & dirtyFlags) != 0 && clickListener != null) {

            ClickHandler clickCallback = this.mCallback;
            if (clickCallback == null) {
                clickCallback = new ClickHandler();
                mCallback = clickCallback;
            }

            clickHandlerGetPageSummaryCall = clickCallback.wrap(clickListener);
        }

         if ((3L & dirtyFlags) != 0) {
            // The card and the year text share one handler, so a tap on either reaches the same
            // listener with the tapped view.
            this.cardLayout.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.yearText.setOnClickListener(clickHandlerGetPageSummaryCall);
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
            // Bit 2 alone reruns the listener block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            // Rewrapping redirects both views that hold this handler. A null listener returns null
            // so they can be cleared.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

}
