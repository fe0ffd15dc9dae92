/*
 * Binds a notification row layout onto AccountItemRowBinding: the constructor maps five slots and
 * keeps the root RelativeLayout. The only binding work is applying the regular font to
 * tvAccountNotification, which happens when invalidateAll has set bit 0x1. No setter here marks
 * the binding dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class NotificationItemBinding extends AccountItemRowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 4 are found by view id; slot 0 (the root) and slot 1 come from binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.spireon.kahu.R.id.item_image, 2);
    sViewsWithIds.put(com.spireon.kahu.R.id.tv_account_notification, 3);
    sViewsWithIds.put(com.spireon.kahu.R.id.iv_arrow_forward, 4);
  }
  private final android.widget.RelativeLayout rootLayout;

  private  long dirtyFlags = -1L;

  public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 0 means no observable values are watched.
      super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvAccountNotification (slot 1) carries the font binding, so its lookup tag is cleared.
        this.tvAccountNotification.setTag(null);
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
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock before the font is applied, so a later
    // invalidateAll schedules a new pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

          app.util.ViewBindings.setTextViewFont(this.tvAccountNotification, this.tvAccountNotification.getResources().getString(com.spireon.kahu.R.string.regular));
    }
  }
}
