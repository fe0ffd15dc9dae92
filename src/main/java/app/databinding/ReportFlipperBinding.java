/*
 * Binds a report layout built around a ViewFlipper. The constructor maps eight slots, passes the
 * edit text and flipper to the superclass, and keeps the root frame and five text views as fields.
 * The only dirty bit is 0x1, set by invalidateAll. executeBindings snapshots and clears it and,
 * when the bit is set, applies a font string to the input and each text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ReportFlipperBinding extends FlipperBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the flipper (slot 7) is found by id. The other views are located through their binding
     * tags.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.flipper, 7);
    }

    private final FrameLayout frameLayout;
    private final TextView tvTitle;
    private final TextView tvSubtitle;
    private final TextView tvDetail;
    private final TextView tvNote;
    private final TextView tvFooter;
    /**
     * The constructor's invalidateAll replaces this with 0x1, so the first pass applies every
     * font.
     */
    private long dirtyFlags = -1L;

    public ReportFlipperBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewsWithIds));
    }
    private ReportFlipperBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (EditText) bindings[5]
                , (ViewFlipper) bindings[7]
        );
        this.inputText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[2];
        this.tvSubtitle.setTag(null);
        this.tvDetail = (TextView) bindings[3];
        this.tvDetail.setTag(null);
        this.tvNote = (TextView) bindings[4];
        this.tvNote.setTag(null);
        this.tvFooter = (TextView) bindings[6];
        this.tvFooter.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so an invalidate during binding schedules another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.content.res.Resources resources1 = null;
        android.content.res.Resources resources2 = null;
        android.content.res.Resources resources3 = null;
        android.content.res.Resources resources4 = null;
        android.content.res.Resources resources5 = null;
        android.content.res.Resources resources7 = null;
        // Resources stay null when the bit is clear. The font block checks the same bit, so they
        // are never read as null.
        if ((dirtyFlags & 0x1L) != 0) {

                resources1 = this.inputText.getResources();
            resources2 = this.tvTitle.getResources();
            resources3 = this.tvSubtitle.getResources();
            resources4 = this.tvDetail.getResources();
            resources5 = this.tvNote.getResources();
            resources7 = this.tvFooter.getResources();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The input uses setEditTextFont. Title and detail read R.string.medium; the input,
            // subtitle, note and footer read R.string.regular.
            ViewBindings.setEditTextFont(this.inputText, resources1.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.tvTitle, resources2.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.tvSubtitle, resources3.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.tvDetail, resources4.getString(R.string.medium));
            ViewBindings.setTextViewFont(this.tvNote, resources5.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.tvFooter, resources7.getString(R.string.regular));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 and requesting a rebind is the only way fonts are reapplied.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
