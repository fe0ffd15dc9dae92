/*
 * Holds a WebView, a RelativeLayout and an included toolbar binding, each final and set once
 * through the constructor, and declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ToolbarBinding4 toolbarInclude;

  @NonNull
  public final WebView webView;

  /**
   * The toolbar binding comes first here, unlike the field order, so subclasses must follow this
   * sequence.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding4 toolbarInclude, RelativeLayout rootLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.rootLayout = rootLayout;
    this.webView = webView;
  }
}
