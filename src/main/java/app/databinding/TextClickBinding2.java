/*
 * Concrete binding for the ClickableTextsBinding layout: it finds the five views, sets fonts on
 * the four text views on a full refresh, and installs the click listener on the container through
 * one reusable TextClickForwarder. Bit 0x1 marks a listener change and bit 0x2 a full refresh;
 * executeBindings reads and clears both under the lock before acting.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.spireon.kahu.R;

import app.util.ViewBindings;

public class TextClickBinding2 extends ClickableTextsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  // listeners
  private TextClickForwarder clickForwarder;

  // dirty flag
  private  long dirtyFlags = -1L;

  public TextClickBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Because viewsWithIds is null, all five slots come from tags: container is 0, fourthText 1,
    // and firstText, secondText and thirdText are 2 to 4, as the casts below show.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private TextClickBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.container.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    // Marking the bit under the lock keeps it from being lost while executeBindings clears the
    // flags on another thread.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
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
    View.OnClickListener clickListener = this.clickListener;
    TextClickForwarder androidViewViewOnClickListenerCom11ConsumerappDatabindingClickableTextsClickListener = null;
    // clickListener != null
    boolean clickListenerJavaLangObjectNull = false;



    clickListenerJavaLangObjectNull = (clickListener) != (null);
    // The listener is wrapped only if it is non-null and bit 0x1 or 0x2 is set. For example,
    // setClickListener(l) makes the flags 0x1, so the forwarder is created once, takes l as its
    // delegate and goes on the container.
    if ((dirtyFlags & 0x3L) != 0 && clickListenerJavaLangObjectNull) {
      if(this.clickForwarder == null) {
        this.clickForwarder= new TextClickForwarder();
      }
      androidViewViewOnClickListenerCom11ConsumerappDatabindingClickableTextsClickListener = this.clickForwarder.wrap(clickListener);
    }

    if ((dirtyFlags & 0x3L) != 0) {

      // Only the container receives the listener, and a null listener clears the one it had; the
      // text views get no listener from this binding.
      this.container.setOnClickListener(androidViewViewOnClickListenerCom11ConsumerappDatabindingClickableTextsClickListener);
    }
    // Regular font for the first two text views and medium for the last two, applied only on a
    // full refresh.
    if ((dirtyFlags & 0x2L) != 0) {

        ViewBindings.setTextViewFont(this.firstText, this.firstText.getResources().getString(R.string.regular));
        ViewBindings.setTextViewFont(this.secondText, this.secondText.getResources().getString(R.string.regular));
        ViewBindings.setTextViewFont(this.thirdText, this.thirdText.getResources().getString(R.string.medium));
        ViewBindings.setTextViewFont(this.fourthText, this.fourthText.getResources().getString(R.string.medium));
    }
  }
  // Listener Stub Implementations
  public static class TextClickForwarder implements android.view.View.OnClickListener{
      private android.view.View.OnClickListener delegate;

      public TextClickForwarder wrap(android.view.View.OnClickListener value){
          this.delegate = value;
          // Returning null for a null listener means the container never holds a forwarder without
          // a delegate.
          return value == null ? null : this;
      }

      @Override
      public void onClick(android.view.View arg0) {
          this.delegate.onClick(arg0); 
      }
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
