/*
 * Abstract binding for a layout with a tab bar, a ViewPager, header views and two nested bindings
 * for included layouts. A subclass locates the views and passes them to the constructor. It also
 * implements the three setters, which store the bindable visible, expanded and click-listener
 * values for the layout's expressions to read. Only those three fields can change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class HomeTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LabelsBinding tabContent;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Boxed Boolean, so the bound value can be null as well as true or false.
   */
  @Bindable
  protected Boolean visible;

  @Bindable
  protected Boolean expanded;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Parameter order differs from field order: tabContent is the sixth argument and toolbarInclude
   * the tenth, so a subclass must pass arguments in the order declared here, not in the order the
   * fields are listed.
   */
  protected HomeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, RelativeLayout rootLayout, ConstraintLayout bodyLayout,
      ImageView logoImage, LinearLayout navLayout, LabelsBinding tabContent,
      ConstraintLayout statusLayout, AppCompatTextView titleText, TabLayout tabLayout,
      ToolbarLayoutBinding toolbarInclude, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.bodyLayout = bodyLayout;
    this.logoImage = logoImage;
    this.navLayout = navLayout;
    this.toolbarInclude = toolbarInclude;
    this.statusLayout = statusLayout;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.tabContent = tabContent;
    this.viewPager = viewPager;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
