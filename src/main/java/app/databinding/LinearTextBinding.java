/*
 * Binding base exposing a LinearLayout and a text view, both stored once by the constructor. It
 * declares no bindable variables or setters, so nothing in it changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNoDeviceBanner;

  @NonNull
  public final AppCompatTextView tvNoDeviceBanner;

  protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNoDeviceBanner, AppCompatTextView tvNoDeviceBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoDeviceBanner = llNoDeviceBanner;
    this.tvNoDeviceBanner = tvNoDeviceBanner;
  }
}
