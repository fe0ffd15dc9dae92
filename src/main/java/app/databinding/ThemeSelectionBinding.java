/*
 * Binds a theme choice row. The constructor maps seven slots into the superclass and clears tags
 * on the card and two text views. invalidateAll sets the single dirty bit 0x1. executeBindings
 * snapshots and clears it, then applies a regular font to the title text and a medium font to the
 * subtitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class ThemeSelectionBinding extends PlanSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Row, icon, guideline and radio group are found by id in slots 3 to 6. The card and texts are
     * found by tag.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.themeRowId, 3);
        viewsWithIds.put(R.id.ivThemeIcon, 4);
        viewsWithIds.put(R.id.guidelineThemeadapter, 5);
        viewsWithIds.put(R.id.rbGroup, 6);
    }

    /**
     * Overwritten with 0x1 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ThemeSelectionBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewsWithIds));
    }
    private ThemeSelectionBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (Guideline) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (RadioGroup) bindings[6]
                , (CardView) bindings[0]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        this.planCard.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and reset atomically, so an invalidate made mid-pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.content.res.Resources resources2 = null;
        android.content.res.Resources resources3 = null;
        // Both lookups share the font block's guard, so the null resources are never used.
        if ((dirtyFlags & 0x1L) != 0) {

                resources2 = this.titleText.getResources();
            resources3 = this.subtitleText.getResources();
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Unlike most rows, the title here reads R.string.regular and the subtitle reads
            // R.string.medium.
            ViewBindings.setTextViewFont(this.titleText, resources2.getString(R.string.regular));
            ViewBindings.setTextViewFont(this.subtitleText, resources3.getString(R.string.medium));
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
