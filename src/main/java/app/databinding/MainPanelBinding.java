/*
 * Concrete sliding-panel binding: it finds eleven views, hands them to SlidingPanelBinding and
 * keeps dirty bits that decide what executeBindings refreshes. setClickListener sets 0x1 and
 * invalidateAll sets 0x2. executeBindings routes the listener through one reusable
 * PanelClickForwarder onto both images, and applies the medium font to the two text views only on
 * a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.spireon.kahu.R;

import app.util.ViewBindings;

public class MainPanelBinding extends SlidingPanelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Views in slots 5 to 10 are found by these ids; slots 0 to 4 are the tagged views that the
    // constructor clears.
    viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.tv_auto_refresh, 7);
        viewsWithIds.put(R.id.bottom_sheet, 8);
        viewsWithIds.put(R.id.bottom_sheet_header, 9);
        viewsWithIds.put(R.id.pager, 10);
      }

  // listeners
  private PanelClickForwarder clickForwarder;

  // dirty flag
  private  long dirtyFlags = -1L;

  public MainPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an 11-slot array, indexes 0 to 10, which the private constructor casts by
    // position.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }
  private MainPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[9]
        , (SlidingUpPanelLayout) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (ViewPager) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (Toolbar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // The lookup tags on the five bound views are cleared once the views are held, and the root is
    // then tagged with this binding.
    this.slidingPanel.setTag(null);
    this.imageRight.setTag(null);
    this.imageLeft.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    // The bit is set under the lock so that executeBindings can read and clear the flags as one
    // step, and a change made during a bind is kept for the next one.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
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
    // localize variables for thread safety
    View.OnClickListener clickListener = mClickListener;
    PanelClickForwarder androidViewViewOnClickListenerCom11ConsumerappDatabindingSlidingPanelIncludeClickListener = null;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;



    clickListenerJavaLangObjectNull = (clickListener) != (null);
    // Mask 0x3 reacts to a new listener or a full refresh. For example, after invalidateAll with
    // no listener the flags are 0x2, so this test fails, the local stays null and both images get
    // a null listener.
    if ((dirtyFlags & 0x3L) != 0 && clickListenerJavaLangObjectNull) {
      if(this.clickForwarder == null) {
        this.clickForwarder= new PanelClickForwarder();
      }
      // wrap replaces the delegate on the shared forwarder, so views that already hold it call the
      // new listener.
      androidViewViewOnClickListenerCom11ConsumerappDatabindingSlidingPanelIncludeClickListener = this.clickForwarder.wrap(clickListener);
    }

    if ((dirtyFlags & 0x3L) != 0) {

      this.imageLeft.setOnClickListener(androidViewViewOnClickListenerCom11ConsumerappDatabindingSlidingPanelIncludeClickListener);
      this.imageRight.setOnClickListener(androidViewViewOnClickListenerCom11ConsumerappDatabindingSlidingPanelIncludeClickListener);
    }
    // After construction, only invalidateAll sets 0x2, so a listener change alone does not reapply
    // fonts.
    if ((dirtyFlags & 0x2L) != 0) {

        ViewBindings.setTextViewFont(this.firstText, this.firstText.getResources().getString(R.string.medium));
        ViewBindings.setTextViewFont(this.secondText, this.secondText.getResources().getString(R.string.medium));
    }
  }
  // Listener Stub Implementations
  public static class PanelClickForwarder implements android.view.View.OnClickListener{
      private android.view.View.OnClickListener delegate;

      public PanelClickForwarder wrap(android.view.View.OnClickListener value){
          this.delegate = value;
          // A null listener yields null, so views never hold a forwarder that has no delegate.
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.delegate.onClick(arg0); 
      }
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending only while any dirty bit is set; this binding has no child bindings to check.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
