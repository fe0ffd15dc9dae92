/*
 * Binds a screen that pairs a web view with an action button. setClickListener records bit 1 and
 * requests a rebind, and invalidateAll records bit 2. executeBindings clears the flags under the
 * lock and then attaches a reused ClickHandler to the button when either bit is set. The button's
 * regular font is applied only on a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.view.SPWebView;
import com.spireon.kahu.R;

import app.util.ViewBindings;

public class EulaBinding extends WebViewBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // webview_eula and ll_footer are found by id at slots 2 and 3 of the four-slot bindings
        // array.
        sViewsWithIds.put(R.id.webview_eula, 2);
        sViewsWithIds.put(R.id.ll_footer, 3);
    }

    private ClickHandler mCallback;
    /**
     * Bit 1 is the click listener and bit 2 a full refresh. All bits are set until invalidateAll
     * in the constructor stores 2.
     */
    private long mDirtyFlags = -1L;

    public EulaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EulaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton)bindings[1], (LinearLayout)bindings[3], (RelativeLayout)bindings[0], (SPWebView)bindings[2]);
        this.actionButton.setTag(null);
        this.webContainer.setTag(null);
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
            // Zeroing inside the lock keeps bits set by a concurrent setter for the next pass.
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = null;
        ClickHandler clickHandlerGetPageSummaryCall = null;

        clickListener = this.mClickListener;

        // Mask 3 is either bit. A null listener leaves the handler null, which clears the button's
        // listener below.
        if ((3L & dirtyFlags) != 0 && clickListener != null) {

            ClickHandler clickCallback = this.mCallback;
            if (clickCallback == null) {
                clickCallback = new ClickHandler();
                mCallback = clickCallback;
            }

            clickHandlerGetPageSummaryCall = clickCallback.wrap(clickListener);
        }

        if ((3L & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(clickHandlerGetPageSummaryCall);
        }

        // setButtonFont takes the font name from R.string.regular. It is the only font step here
        // and runs only on a full refresh.
        if ((dirtyFlags & 2L) != 0) {
            ViewBindings.setButtonFont(this.actionButton, this.actionButton.getResources().getString(R.string.regular));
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
            // Assigns bit 2, which every block in executeBindings checks.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private View.OnClickListener delegate;

        public ClickHandler wrap(View.OnClickListener listener) {
            this.delegate = listener;
            // A null result for a null listener lets setOnClickListener clear the button.
            // Rewrapping redirects the button, which already holds this handler.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }

}
