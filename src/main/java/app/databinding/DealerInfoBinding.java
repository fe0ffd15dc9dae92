/*
 * Binds a dealer info item. On each pass it wraps the inherited click listener in one reusable
 * forwarding listener and gives it to four text views. On a full refresh it also sets fonts on six
 * text views. The full-refresh bit is 0x2, and the listener mask 0x3 also admits bit 0x1. With no
 * included layouts, hasPendingBindings and invalidateAll look only at this binding's own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class DealerInfoBinding extends ProgressItemBinding {

    /**
     * Null because this layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Four views with no binding tag are found by id and placed in slots 7 to 10.
     */
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    /**
     * The ConstraintLayout root from slot 0 has no field in the parent binding, so it is kept
     * here.
     */
    private final ConstraintLayout rootLayout;

    private DealerClickListener listener;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.spireon.kahu.R.id.dealer_image, 7);
        viewsWithIds.put(com.spireon.kahu.R.id.dealer_info_container, 8);
        viewsWithIds.put(com.spireon.kahu.R.id.divider, 9);
        viewsWithIds.put(com.spireon.kahu.R.id.progressBar, 10);
    }


    public DealerInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 for the root, 1 to 6 for tagged text views and 7 to 10 for the views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private DealerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable objects are watched.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (ConstraintLayout) bindings[8]
                , (View) bindings[9]
                , (ProgressBar) bindings[10]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvStatus.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so that all four views receive the same listener within the pass.
        android.view.View.OnClickListener clickListener = this.clickListener;
        DealerClickListener androidViewViewOnClickListenerCom = null;
        // Example: right after construction the flags are 0x2, so apply is 0x2 and both the
        // listener block and the font block run.
        long apply = dirtyFlags & 0x3L;

        if (apply != 0) {
            // A null listener leaves the wrapper null, which clears the listeners on all four
            // views.
            if (clickListener != null) {
                if (this.listener == null) {
                    this.listener = new DealerClickListener();
                }
                androidViewViewOnClickListenerCom = this.listener.setListener(clickListener);
            }
        }
        if (apply != 0) {
            this.tvTitle.setOnClickListener(androidViewViewOnClickListenerCom);
            this.tvSubtitle.setOnClickListener(androidViewViewOnClickListenerCom);
            this.tvDate.setOnClickListener(androidViewViewOnClickListenerCom);
            this.tvStatus.setOnClickListener(androidViewViewOnClickListenerCom);
        }
        // tvAction gets the regular font and the other five the medium font; tvAction and tvCount
        // receive no click listener.
        if ((dirtyFlags & 0x2L) != 0) {
            final AppCompatTextView appCompatTextView5 = this.tvTitle;
            final String font = appCompatTextView5.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(appCompatTextView5, font);
            final AppCompatTextView appCompatTextView6 = this.tvSubtitle;
            final String font2 = appCompatTextView6.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(appCompatTextView6, font2);
            final AppCompatTextView appCompatTextView7 = this.tvDate;
            final String font3 = appCompatTextView7.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(appCompatTextView7, font3);
            final AppCompatTextView appCompatTextView8 = this.tvStatus;
            final String font4 = appCompatTextView8.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(appCompatTextView8, font4);
            final AppCompatTextView appCompatTextView3 = this.tvAction;
            final String font5 = appCompatTextView3.getResources().getString(com.spireon.kahu.R.string.regular);
            ViewBindings.setTextViewFont(appCompatTextView3, font5);
            final AppCompatTextView appCompatTextView4 = this.tvCount;
            final String font6 = appCompatTextView4.getResources().getString(com.spireon.kahu.R.string.medium);
            ViewBindings.setTextViewFont(appCompatTextView4, font6);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x2; the 0x3 mask picks it up for the listeners as well as the fonts.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    /**
     * One instance per binding is created when first needed and reused; each pass replaces its
     * delegate.
     */
    public static class DealerClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public DealerClickListener setListener(View.OnClickListener listener) {
            delegate = listener;
            // Evaluates to null for a null listener and to this otherwise.
            return (true ? listener == null : false) ? null : this;
        }

        @Override
        public void onClick(View view) {
            delegate.onClick(view);
        }
    }

}
