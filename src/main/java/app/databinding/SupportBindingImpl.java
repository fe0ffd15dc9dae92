/*
 * Binds a list layout with a RecyclerView, a message text and an included toolbar_view_new
 * binding, and forwards the parent's click listener into that include. invalidateAll sets bit 2
 * and also invalidates the include, and hasPendingBindings checks both. executeBindings hands the
 * listener to the include's setClickHandler on bit 1 or 2, sets the message font on bit 2, and
 * then runs the include's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewBindings;
import com.spireon.kahu.R;

public class SupportBindingImpl extends EmptyListBinding {

  private static final IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;

  static {
    includes = new IncludedLayouts(4);
    // The root in slot 0 includes toolbar_view_new, whose binding object lands in slot 2. The list
    // is found by id in slot 3, so the array has four slots.
    includes.setIncludes(0, new String[] {"toolbar_view_new"}, new int[] {2},
        new int[] {R.layout.toolbar_view_new});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.rv_support, 3);
  }

  // views
  private final LinearLayout linearRoot;

  public SupportBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes,
        viewsWithIds));
  }

  private SupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 matches flag 0, which the flag mapping reserves for the include.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        , (ToolbarTitleBinding) bindings[2]
    );
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    this.messageText.setTag(null);
    // Marks the include as contained in this binding, so its rebind requests go through this
    // binding.
    setContainedBinding(this.bottomInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The include keeps its own dirty flags, so a refresh of this binding has to reach it
    // explicitly.
    bottomInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work pending in the include counts as pending here, because executeBindings below is what
    // runs it.
    if (bottomInclude.hasPendingBindings()) {
      return true;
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
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listener is read from the parent's clickListener field and passed to the include as is,
    // null included.
    View.OnClickListener clickHandler = this.clickListener;
    if ((dirtyFlags & 0x6L) != 0) {
      bottomInclude.setClickHandler(clickHandler);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindings.setTextViewFont(this.messageText, this.messageText.getResources().getString(R.string.medium));
    }
    // The include's bindings run on every pass, whatever this binding's own flags are.
    executeBindingsOn(bottomInclude);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): bottomInclude
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
