/*
 * Binds a service-status header layout. A listener passed to setOnClickListener reaches ivDrag,
 * secondaryLayout, tvTitle and tvSubtitle through one reused StatusClickListener. A full
 * invalidation applies fonts to the title, subtitle and description. Bit 0x1 marks a listener
 * change and 0x2 a full rebind; executeBindings tests 0x3 for listeners and 0x2 for fonts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public class ServiceStatusBinding extends ServiceStatusBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 6 and 7 are found by id, and slots 0 to 5 through binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.spireon.kahu.R.id.maintenance_header_layout, 6);
    sViewsWithIds.put(com.spireon.kahu.R.id.ivHomeContentDrag, 7);
  }
  private final android.widget.RelativeLayout rootLayout;
  private final android.widget.LinearLayout secondaryLayout;
  /**
   * Wrapper created on first need in executeBindings and reused on later passes.
   */
  private app.databinding.ServiceStatusBinding.StatusClickListener clickListenerHolder;

  private  long dirtyFlags = -1L;

  public ServiceStatusBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ServiceStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivDrag.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryLayout = (android.widget.LinearLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvDescription.setTag(null);
      setRootTag(root);
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x2 alone is enough, because both tests in executeBindings include that bit.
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
    app.databinding.ServiceStatusBinding.StatusClickListener clickListenerAndroidViewViewOnClickListener = null;
    // With a null listener this block is skipped and the wrapper local stays null, so the four
    // views below lose their listener.
    if (((dirtyFlags & 0x3L) != 0) && (clickListener != null)) {

        // read holder != null ? holder : new holder
        clickListenerAndroidViewViewOnClickListener = clickListenerHolder;
        if (clickListenerAndroidViewViewOnClickListener == null) {
            clickListenerAndroidViewViewOnClickListener = new app.databinding.ServiceStatusBinding.StatusClickListener();
            clickListenerHolder = clickListenerAndroidViewViewOnClickListener;
        }

        // Always the wrapper itself here, since clickListener is non-null in this branch.
        clickListenerAndroidViewViewOnClickListener = clickListenerAndroidViewViewOnClickListener.setListener(clickListener);
    }
    // Example: after setOnClickListener(l) the flags are 0x1, so the listeners are reapplied but
    // the font block, which needs 0x2, is skipped.
    if ((dirtyFlags & 0x3L) != 0) {

          this.ivDrag.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.secondaryLayout.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.tvTitle.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
          this.tvSubtitle.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
    }
    // Fonts are applied only on a full rebind, since they depend on no bound value.
    if ((dirtyFlags & 0x2L) != 0) {

          app.util.ViewBindings.setTextViewFont(this.tvTitle, this.tvTitle.getResources().getString(com.spireon.kahu.R.string.medium));
          app.util.ViewBindings.setTextViewFont(this.tvSubtitle, this.tvSubtitle.getResources().getString(com.spireon.kahu.R.string.regular));
          app.util.ViewBindings.setTextViewFont(this.tvDescription, this.tvDescription.getResources().getString(com.spireon.kahu.R.string.medium));
    }
  }

  public static class StatusClickListener implements android.view.View.OnClickListener{
      private android.view.View.OnClickListener listener;

      /**
       * Null in gives null out, so the views receive no listener; otherwise it returns this
       * wrapper.
       */
      public StatusClickListener setListener(android.view.View.OnClickListener value){
          this.listener = value;
          if (value == null){
              return  null;
          }else {
              return this;
          }
      }

      @Override
      public void onClick(android.view.View arg0) {
          // Forwards each click to the listener stored most recently.
          this.listener.onClick(arg0);
      }
  }
}
