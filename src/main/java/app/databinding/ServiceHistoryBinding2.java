/*
 * Binds a service-history list screen by applying fixed fonts to its title, subtitle and
 * empty-state text. It has no variables. invalidateAll sets the single bit used, 0x2, and
 * executeBindings takes it under the lock and applies the fonts once per invalidation. The list,
 * the swipe-refresh container and the empty card come from the ListRefreshBinding base through
 * id-only slots, and this binding never touches them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.ViewBindings;

public class ServiceHistoryBinding2 extends ListRefreshBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // The swipe-refresh container, the empty card and the list take slots 4 to 6; they carry
        // ids only and get no binding expressions.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.spireon.kahu.R.id.swipeRefreshServiceHistory, 4);
        viewsWithIds.put(com.spireon.kahu.R.id.cardNoServiceHistory, 5);
        viewsWithIds.put(com.spireon.kahu.R.id.rvServiceHistory, 6);
    }

    // variables
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout4;
    /**
     * The title and subtitle are held here rather than in the base. The base's emptyText comes
     * from slot 1.
     */
    private final AppCompatTextView titleText;
    private final AppCompatTextView subtitleText;

    public ServiceHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ServiceHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base arguments come from slots 5, 6, 4 and 1. The root and slots 2 and 3 are read
        // below into this class's own fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (SwipeRefreshLayout) bindings[4]
            , (AppCompatTextView) bindings[1]
        );
        this.rootLayout4 = (ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (AppCompatTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit tested, so each rebind either applies all three fonts or does
            // nothing.
            dirtyFlags = 0x2L;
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
        // Right after construction dirtyFlags is 0x2, so the three resource lookups run and the
        // fonts are set. A second executeBindings with flags at 0 leaves all strings null and
        // skips the block.
        final android.content.res.Resources valueTitleTextResources = (0L != (dirtyFlags & 0x2L)) ? titleText.getResources() : null;
        final String valueTitleTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueTitleTextResources.getString(com.spireon.kahu.R.string.medium);
        final android.content.res.Resources valueSubtitleTextResources = (0L != (dirtyFlags & 0x2L)) ? subtitleText.getResources() : null;
        final String valueSubtitleTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueSubtitleTextResources.getString(com.spireon.kahu.R.string.regular);
        final android.content.res.Resources valueEmptyTextResources = (0L != (dirtyFlags & 0x2L)) ? emptyText.getResources() : null;
        final String valueEmptyTextResources0 = (0L == (dirtyFlags & 0x2L)) ? null : valueEmptyTextResources.getString(com.spireon.kahu.R.string.medium);

        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindings.setTextViewFont(this.titleText, valueTitleTextResources0);
            ViewBindings.setTextViewFont(this.subtitleText, valueSubtitleTextResources0);
            ViewBindings.setTextViewFont(this.emptyText, valueEmptyTextResources0);
        }
    }
}
