/*
 * Binds a title and subtitle pair inside a container layout by setting a font on each text. The
 * container comes from the LinearContainerBinding base, while the two texts are private here.
 * invalidateAll sets bit 0x1 and executeBindings consumes it to apply the fonts; there are no
 * variables that could trigger anything else.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.ViewBindings;

public class TitleSubtitleBinding extends LinearContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // Only the root and two tagged texts are bound, so mapBindings needs neither an include
        // table nor an id map.
        includes = null;
        viewsWithIds = null;
    }

    // views
    private final AppCompatTextView firstText;
    private final AppCompatTextView secondText;
    // variables
    private long dirtyFlags = -1L;

    public TitleSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private TitleSubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes the base's containerLayout; the texts in slots 1 and 2 stay in
        // this class.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
        );
        this.containerLayout.setTag(null);
        this.firstText = (AppCompatTextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (AppCompatTextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The first text gets the bold font name and the second the medium one. Both lookups run
        // only when 0x1 is set; otherwise the font block below is skipped.
        final android.content.res.Resources valueFirstTextResources = (0L != (dirtyFlags & 0x1L)) ? firstText.getResources() : null;
        final String valueFirstTextResources0 = (0L == (dirtyFlags & 0x1L)) ? null : valueFirstTextResources.getString(com.spireon.kahu.R.string.bold);
        final android.content.res.Resources valueSecondTextResources = (0L != (dirtyFlags & 0x1L)) ? secondText.getResources() : null;
        final String valueSecondTextResources0 = (0L == (dirtyFlags & 0x1L)) ? null : valueSecondTextResources.getString(com.spireon.kahu.R.string.medium);

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindings.setTextViewFont(this.firstText, valueFirstTextResources0);
            ViewBindings.setTextViewFont(this.secondText, valueSecondTextResources0);
        }
    }
}
