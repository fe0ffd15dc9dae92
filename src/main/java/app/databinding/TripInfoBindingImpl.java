/*
 * Binds two text views and a separator view in a ConstraintLayout root; it has no variables, and
 * setting both texts to the regular font is its only bound work. The constructor maps four slots,
 * passes the texts and separator to the parent, keeps the root locally, and calls invalidateAll,
 * which sets bit 0 and schedules a rebind for executeBindings to consume.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.util.ViewBindings;
import com.spireon.kahu.R;

public class TripInfoBindingImpl extends TwoTextBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The separator has only an id, so it takes slot 3, after the root and the two tagged texts.
    viewsWithIds.put(R.id.view, 3);
  }

  // views
  private final ConstraintLayout constraintRoot;

  public TripInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private TripInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 comes before slot 1 to match the parent's parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (View) bindings[3]
    );
    // Slot 0 is the root. It is not passed to the parent and is held here instead.
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0 comes only from invalidateAll or the initial all-ones flags, so a pass without a new
    // invalidation leaves the fonts alone.
    if ((dirtyFlags & 0x1L) != 0) {
      ViewBindings.setTextViewFont(this.primaryText, this.primaryText.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.secondaryText, this.secondaryText.getResources().getString(R.string.regular));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
