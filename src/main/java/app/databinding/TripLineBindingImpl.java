/*
 * Binds three text views and a middle line view in a ConstraintLayout root; it has no variables.
 * The constructor maps five slots, passes the texts and line view to the parent, keeps the root
 * locally, and calls invalidateAll, which sets bit 1 (0x2) and schedules a rebind. When that bit
 * is set, executeBindings gives all three texts the regular font and puts the ic_moving_car
 * drawable at the start of the third text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.ViewBindings;
import com.spireon.kahu.R;

public class TripLineBindingImpl extends ThreeTextBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The middle line view has only an id, so it takes slot 4, after the root and the three tagged
    // texts.
    viewsWithIds.put(R.id.v_trip_line_middle, 4);
  }

  // views
  private final ConstraintLayout constraintRoot;

  public TripLineBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private TripLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order (2, 3, 1), not in index order.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (View) bindings[4]
    );
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 (0x2) is the only bit executeBindings tests. The initial all-ones value also passes
      // 0x2, so the first pass runs the font and drawable step as well.
      mDirtyFlags = 0x2L;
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
    // Fonts and the drawable depend on no variable, so they are applied only after an
    // invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindings.setTextViewFont(this.firstText, this.firstText.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.secondText, this.secondText.getResources().getString(R.string.regular));
      ViewBindings.setTextViewFont(this.thirdText, this.thirdText.getResources().getString(R.string.regular));
      // The drawable is resolved through AppCompatResources with the third text's context, which
      // lets vector drawables load on older platform versions and picks up that view's theme.
      TextViewBindingAdapter.setDrawableStart(this.thirdText, AppCompatResources.getDrawable(this.thirdText.getContext(), R.drawable.ic_moving_car));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): null
    flag mapping end*/
}
