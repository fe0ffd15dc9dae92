/*
 * Abstract holder of views for a screen with a sliding-up panel, header and content layouts, a
 * toolbar, a view pager, two images and several texts. A concrete subclass finds these views and
 * hands them to the constructor; callers then use the public final fields directly. Handling of
 * the click listener is left entirely to the subclass through the abstract setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class SlidingPanelBinding extends ViewDataBinding {
  public final LinearLayout panelHeader;

  public final LinearLayout panelContent;

  public final SlidingUpPanelLayout slidingPanel;

  public final AppCompatImageView imageLeft;

  public final AppCompatImageView imageRight;

  public final ViewPager viewPager;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  public final AppCompatTextView subtitleText;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Starts null; with no getter here, only subclasses and classes in this package can read it.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Stores each view as given, with no null checks, and passes _localFieldCount straight to
   * ViewDataBinding.
   */
  protected SlidingPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout panelHeader, LinearLayout panelContent, SlidingUpPanelLayout slidingPanel,
      AppCompatImageView imageLeft, AppCompatImageView imageRight, ViewPager viewPager,
      AppCompatTextView titleText, Toolbar toolbar, AppCompatTextView subtitleText,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panelHeader = panelHeader;
    this.panelContent = panelContent;
    this.slidingPanel = slidingPanel;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Abstract so each concrete binding decides which views receive the listener.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
