/*
 * Exposes the views of an item with an icon, title, subtitle, footer and an action area as final
 * fields. It also declares a bindable click listener whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * It is protected so the implementing subclass can read it when binding, and it is null until
   * set.
   */
  @Bindable
  protected OnClickListener clickListener;

  /**
   * The positional order here is container, icon, action area, then the three texts, which differs
   * from field order. A subclass must match this order, since the three AppCompatTextViews can be
   * swapped without a compile error.
   */
  protected ItemActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, AppCompatImageView iconImage, LinearLayout actionLayout,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.actionLayout = actionLayout;
    this.footerText = footerText;
    this.iconImage = iconImage;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
