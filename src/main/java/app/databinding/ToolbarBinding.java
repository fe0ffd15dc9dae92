/*
 * Binds a layout whose root view is a Toolbar, passed as slot 0 to ToolbarMapBinding. There are no
 * bound expressions: invalidateAll sets 0x1, which keeps hasPendingBindings true until
 * executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class ToolbarBinding extends ToolbarMapBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id-only views; the one view is found by its tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private  long dirtyFlags = -1L;

  public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        this.toolbar.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
      // Clearing the flags is the whole pass, since nothing in this layout is bound.
      this.dirtyFlags = 0;
    }
  }
}
