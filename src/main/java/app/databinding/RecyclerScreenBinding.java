/*
 * Exposes a list screen's views as final fields set once by the protected constructor. These are a
 * RecyclerView, a SwipeRefreshLayout, a CoordinatorLayout, header and footer layouts, four text
 * views, an image view and two nested bindings for included layouts. A @Bindable click listener
 * field is declared with an abstract setter that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * It is protected so the implementing subclass can read it when binding, and it is null until
   * set.
   */
  @Bindable
  protected OnClickListener clickListener;

  /**
   * This is the binding of an included layout, and its views are reached through this object.
   */
  @NonNull
  public final LabelsBinding headerInclude;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * This is also an included layout's binding, and it is distinct from headerInclude.
   */
  @NonNull
  public final ToolbarBinding6 emptyInclude;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * The fourteen views come in a positional order that differs from field order. Several share a
   * type, such as the four AppCompatTextViews, so a subclass must keep this order exactly.
   */
  protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, LinearLayout contentLayout,
      CoordinatorLayout coordinatorLayout, ImageView emptyIcon, LinearLayout footerLayout,
      LabelsBinding headerInclude, ConstraintLayout constraintRoot, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, ToolbarBinding6 emptyInclude, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView messageText, AppCompatTextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyIcon = emptyIcon;
    this.footerLayout = footerLayout;
    this.headerInclude = headerInclude;
    this.constraintRoot = constraintRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyInclude = emptyInclude;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.buttonText = buttonText;
  }

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
