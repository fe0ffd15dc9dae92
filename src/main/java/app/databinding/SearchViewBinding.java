/*
 * Binds a search bar: it fills card, edit-text, navigation, cancel and title fields, and on a full
 * refresh sets the card's top margin and two fonts. setClickListener records bit 1 and
 * invalidateAll records bit 2. executeBindings takes and clears the flags under the lock, applies
 * the full-refresh work when bit 2 is set, and attaches one reused ClickHandler to six views when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;
import app.util.ViewUtils;

public class SearchViewBinding extends SearchBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and the search container are found by id at slots 6 and 7 of the eight-slot
        // bindings array.
        sViewsWithIds.put(R.id.search_toolbar, 6);
        sViewsWithIds.put(R.id.rl_search_view, 7);
    }

    private ClickHandler mCallback;
    /**
     * Bit 1 is the click listener and bit 2 a full refresh. All bits are set until the
     * constructor's invalidateAll stores 2.
     */
    private long mDirtyFlags = -1L;

    public SearchViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView)bindings[0], (EditText)bindings[5], (FrameLayout)bindings[1], (AppCompatImageView)bindings[2], (AppCompatImageView)bindings[4], (RelativeLayout)bindings[7], (Toolbar)bindings[6], (TextView)bindings[3]);
        this.cardView.setTag(null);
        this.etSearchText.setTag(null);
        this.flNav.setTag(null);
        this.ivNav.setTag(null);
        this.ivSearchCancel.setTag(null);
        this.tvTitle.setTag(null);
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
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = null;
        ClickHandler clickHandlerGetPageSummaryCall = null;
        clickListener = this.mClickListener;

        if ((dirtyFlags & 2L) != 0) {
            // Records 8 or 4 in the local flags from isSupported. The margin step below calls
            // isSupported again for its own choice.
            boolean isSupportedNew = ViewUtils.isSupported();
            dirtyFlags |= (isSupportedNew) ? (long) 8 : 4L;
        }

        // Mask 3 is either bit. A null listener leaves the handler null, so all six views lose
        // click handling.
        if ((3L & dirtyFlags) != 0 && clickListener != null) {

            ClickHandler clickCallback = this.mCallback;
            if (clickCallback == null) {
                clickCallback = new ClickHandler();
                mCallback = clickCallback;
            }

            clickHandlerGetPageSummaryCall = clickCallback.wrap(clickListener);
        }

        if ((dirtyFlags & 2L) != 0) {
            // ViewUtils.isSupported() chooses the card's top margin: dp_4 when true,
            // search_toolbar_top_margin_new otherwise. It is read only on a full rebind, so a
            // later change in its result appears only after invalidateAll.
            float cardViewTopMarginVariable = ViewUtils.isSupported() ? this.cardView.getResources().getDimension(R.dimen.dp_4) : this.cardView.getResources().getDimension(R.dimen
                    .search_toolbar_top_margin_new);

            // The margin and fonts depend on no bound variable, so they run only when bit 2 is
            // set.
            ViewBindings.setTopMargin(this.cardView, cardViewTopMarginVariable);
            ViewBindings.setEditTextFont(this.etSearchText, this.etSearchText.getResources().getString(R.string.medium));
            ViewBindings.setTextViewFont(this.tvTitle, this.tvTitle.getResources().getString(R.string.medium));
        }

        if ((3L & dirtyFlags) != 0) {
            // All six views share one handler, so a tap on any of them reaches the same listener.
            // The listener receives the tapped view and can tell them apart by it.
            this.cardView.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.etSearchText.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.flNav.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.ivNav.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.ivSearchCancel.setOnClickListener(clickHandlerGetPageSummaryCall);
            this.tvTitle.setOnClickListener(clickHandlerGetPageSummaryCall);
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
            // Bit 2 covers both the full-refresh block and the listener block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            // Rewrapping the reused handler redirects the six views that already hold it. A null
            // listener returns null so they can be cleared.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

}
