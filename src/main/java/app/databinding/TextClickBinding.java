/*
 * Binds a layout whose root is a single text view, taken from slot 0 as textView. executeBindings
 * applies the regular font on a full rebind (0x2) and sets the click listener when the listener
 * changed (0x1) or on a full rebind. The listener is wrapped in one TextClickListener that is kept
 * in clickListenerHolder and reused.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class TextClickBinding extends TextClickBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the only view is the root, which is found by its tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private app.databinding.TextClickBinding.TextClickListener clickListenerHolder;

  private  long dirtyFlags = -1L;

  public TextClickBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private TextClickBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.textView.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 satisfies both the font test and the 0x3 listener test, so the first pass sets both.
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
  public void setOnClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Property observers hear of the change before the rebind is scheduled.
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    app.databinding.TextClickBinding.TextClickListener clickListenerAndroidViewViewOnClickListener = null;
    // Skipped for a null listener, which leaves the local null.
    if (((dirtyFlags & 0x3L) != 0) && (clickListener != null)) {

        // read holder != null ? holder : new holder
        clickListenerAndroidViewViewOnClickListener = clickListenerHolder;
        if (clickListenerAndroidViewViewOnClickListener == null) {
            clickListenerAndroidViewViewOnClickListener = new app.databinding.TextClickBinding.TextClickListener();
            clickListenerHolder = clickListenerAndroidViewViewOnClickListener;
        }

        clickListenerAndroidViewViewOnClickListener = clickListenerAndroidViewViewOnClickListener.setListener(clickListener);
    }
    if ((dirtyFlags & 0x2L) != 0) {

          app.util.ViewBindings.setTextViewFont(this.textView, this.textView.getResources().getString(com.spireon.kahu.R.string.regular));
    }
    // Example: setOnClickListener(null) sets 0x1, the wrapper step is skipped, and null is set as
    // the text view's listener, removing the previous one.
    if ((dirtyFlags & 0x3L) != 0) {

          this.textView.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
    }
  }

  public static class TextClickListener implements android.view.View.OnClickListener{
      private android.view.View.OnClickListener listener;

      /**
       * Null in gives null out; otherwise it returns this wrapper.
       */
      public TextClickListener setListener(android.view.View.OnClickListener value){
          this.listener = value;
          if (value == null){
              return  null;
          }else {
              return this;
          }
      }

      @Override
      public void onClick(android.view.View arg0) {
          // Forwards each click to the stored listener.
          this.listener.onClick(arg0);
      }
  }
}
