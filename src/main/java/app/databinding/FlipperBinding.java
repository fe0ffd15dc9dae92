/*
 * Gives typed access to a ViewFlipper and an EditText from one layout, both fixed at construction.
 * It declares no bindable variables, so there is nothing to set after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlipperBinding extends ViewDataBinding {
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final EditText inputText;

  protected FlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputText, ViewFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewFlipper = viewFlipper;
    this.inputText = inputText;
  }
}
