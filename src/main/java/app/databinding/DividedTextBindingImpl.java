/*
 * Binds a row of five text labels separated by three divider views; it has no variables, and
 * setting label fonts is its only bound work. The constructor maps nine slots, passes the dividers
 * and labels to the parent, keeps the ConstraintLayout root itself, and calls invalidateAll, which
 * sets bit 0 and schedules a rebind. When bit 0 is set, executeBindings gives the first, second
 * and fourth labels the regular font and the third and last labels the medium one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.util.ViewBindings;
import com.spireon.kahu.R;

public class DividedTextBindingImpl extends ServiceHistoryBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The dividers have ids but no binding tags. They take slots 6 to 8, after the root and the
    // five tagged labels in slots 0 to 5.
    viewsWithIds.put(R.id.divider1, 6);
    viewsWithIds.put(R.id.divider2, 7);
    viewsWithIds.put(R.id.divider3, 8);
  }

  // views
  private final ConstraintLayout constraintRoot;

  public DividedTextBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes,
        viewsWithIds));
  }

  private DividedTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in the parent's parameter order: the three dividers first, then the labels
    // from slots 5, 3, 4, 1 and 2.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (View) bindings[7]
        , (View) bindings[8]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
    );
    // Slot 0 is the root. It is not passed to the parent and is held here instead.
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.fourthLabel.setTag(null);
    this.lastLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Exactly bit 0 is set, and it is the only bit executeBindings tests.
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
    // The flags are copied and cleared under the lock, so a bit set during this pass is kept for
    // the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0 comes only from invalidateAll or the initial all-ones value. Later passes without a
    // new invalidation skip the fonts.
    if ((dirtyFlags & 0x1L) != 0) {
      ViewBindings.setTextViewFont(this.firstLabel, this.firstLabel.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.secondLabel, this.secondLabel.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.thirdLabel, this.thirdLabel.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.fourthLabel, this.fourthLabel.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.lastLabel, this.lastLabel.getResources().getString(R.string.medium));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
