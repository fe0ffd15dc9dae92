/*
 * Holds a layout whose root LinearLayoutCompat wraps one RecyclerView found by id. It has no bound
 * expressions, so executeBindings only clears the pending flags, and the RecyclerView is left for
 * calling code to configure.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class RecyclerLayoutBinding extends RecyclerBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.spireon.kahu.R.id.rvExpiryTime, 1);
  }
  private final androidx.appcompat.widget.LinearLayoutCompat container;

  private  long dirtyFlags = -1L;

  public RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root) {
      // Two slots: the root from its tag and the RecyclerView through sViewsWithIds.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RecyclerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.container = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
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
      // Clearing the flags is what lets hasPendingBindings turn false after the first pass.
      this.dirtyFlags = 0;
    }
  }
}
