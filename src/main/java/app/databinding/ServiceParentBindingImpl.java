/*
 * Binds a card with a button and three text views inside a LinearLayout root; it has no variables,
 * and fonts are its only bound work. The constructor maps six slots, passes them to the parent,
 * clears the located views' tags and calls invalidateAll, which sets bit 0 and schedules a rebind.
 * executeBindings copies and clears the flags under the lock, and when bit 0 is set it gives the
 * button and the three texts the medium font.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.util.ViewBindings;
import com.spireon.kahu.R;

public class ServiceParentBindingImpl extends SubscriptionCardBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The ConstraintLayout is reached by id and takes slot 5, after the root in slot 0 and the
    // four tagged views in slots 1 to 4.
    viewsWithIds.put(R.id.clSvrParent, 5);
  }

  public ServiceParentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes,
        viewsWithIds));
  }

  private ServiceParentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order. The root LinearLayout in slot 0 is passed to
    // the parent as well, so this class keeps no view field of its own.
    super(bindingComponent, root, 0
        , (AppCompatButton) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (LinearLayout) bindings[0]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[1]
    );
    this.button.setTag(null);
    this.linearLayout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 is the only bit executeBindings tests, so setting it forces the font pass.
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
    if ((dirtyFlags & 0x1L) != 0) {
      // The button goes through setButtonFont and the texts through setTextViewFont. Each reads
      // the same font name string from its own view's resources.
      ViewBindings.setButtonFont(this.button, this.button.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.firstText, this.firstText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.secondText, this.secondText.getResources().getString(R.string.medium));
      ViewBindings.setTextViewFont(this.thirdText, this.thirdText.getResources().getString(R.string.medium));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
