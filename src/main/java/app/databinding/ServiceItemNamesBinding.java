/*
 * Binds a layout with a title text and a RecyclerView of names. Slot 2 is found by id, and slots 0
 * and 1 come from binding tags. Its only binding work is applying the medium font to
 * tvServiceItemName on a pass after invalidateAll sets 0x1; no setter here marks it dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class ServiceItemNamesBinding extends ServiceItemNamesBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.spireon.kahu.R.id.rv_service_item_names, 2);
  }
  private final android.widget.LinearLayout rootLayout;

  private  long dirtyFlags = -1L;

  public ServiceItemNamesBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ServiceItemNamesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The RecyclerView comes first in the base constructor's parameters, even though its slot
      // index is higher than the text view's.
      super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvServiceItemName.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses, and it selects the font step.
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
    // Copies and clears the flags under the lock, so an invalidateAll during the pass is kept for
    // the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

          app.util.ViewBindings.setTextViewFont(this.tvServiceItemName, this.tvServiceItemName.getResources().getString(com.spireon.kahu.R.string.medium));
    }
  }
}
