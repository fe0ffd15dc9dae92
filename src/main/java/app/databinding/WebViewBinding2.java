/*
 * Abstract binding for a screen that shows an SPWebView inside a RelativeLayout container, next to
 * a LinearLayout bar and an action button. It also has a click-listener variable set through
 * setClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.android.consumerapp.core.view.SPWebView;

public abstract class WebViewBinding2 extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final LinearLayout bottomBar;
    public final RelativeLayout webContainer;
    public final SPWebView webView;
    protected View.OnClickListener mClickListener;
    /**
     * Views are stored by position, so subclasses must pass them in this order.
     */
    protected WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionButton
        , LinearLayout bottomBar
        , RelativeLayout webContainer
        , SPWebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.webContainer = webContainer;
        this.webView = webView;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);
}
