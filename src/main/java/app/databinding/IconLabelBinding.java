/*
 * Holds the frame, image and text view of a layout, each set once at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatTextView riskRankValue;

  @NonNull
  public final AppCompatImageView backgroundView;

  /**
   * The constructor's iconImage is stored as backgroundView and labelText as riskRankValue, so
   * callers must use those field names to reach the two views.
   */
  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.riskRankValue = labelText;
    this.backgroundView = iconImage;
  }
}
