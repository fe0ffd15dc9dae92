/*
 * Shows a web page whose URL comes in the launching intent's "webview" extra, with an optional
 * toolbar titled by the "webview_title" extra. onCreate binds the layout, then loadContent
 * configures the WebView and loads the URL. UrlWebViewClient shows a progress dialog while each
 * page loads and takes over every link tap.
 */
package com.android.consumerapp;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.alerts.ui.AlertDialogFragment;
import app.databinding.WebViewBinding;
import app.util.IntentUtils;

import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.spireon.kahu.R;

import kotlin.text.StringsKt;

/**
 * This activity is the intermediate class which load webview content and also contain the automatic wrap 
 * of toolbar and set its properties
 * 
 */
public final class WebViewActivity extends BaseConsumerActivity {

	private WebViewBinding binding;

	/**
	 * One dialog instance is reused for every page load: it is shown in onPageStarted and
	 * dismissed in onPageFinished.
	 */
	private AlertDialogFragment loader = new AlertDialogFragment();

	@Override
	public AssetManager getAssets() {
		return getResources().getAssets();
	}

	private void setupToolbar() {

		// The root layout is made visible only here, so only when loadContent decides to show the
		// toolbar.
		binding.rootLayout.setVisibility(View.VISIBLE);

		/* set toolbar style*/
		getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));

		/* Toolbar Title */
		binding.toolbarInclude.toolbar.setTitle(getIntent().getExtras() == null ? null
				: getIntent().getExtras().getString("webview_title"));

		// Tapping anywhere on the toolbar acts like the back button.
		binding.toolbarInclude.toolbar.setOnClickListener(view -> {
			onBackPressed();
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
		loadContent();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadContent() {

		// Without extras, or without a "webview" string, nothing is configured or loaded and the
		// toolbar is not set up.
		if (getIntent() != null && getIntent().getExtras() != null) { //if bundle exists
			String webviewUrl = null;

			//get the webview url, coming in bundle
			if (getIntent().getExtras() != null) {
				webviewUrl = getIntent().getExtras().getString("webview");
			}

			//if url is valid
			if (webviewUrl != null) {

				//load the webview
				binding.webView.setWebViewClient(new UrlWebViewClient());
				binding.webView.getSettings().setBuiltInZoomControls(true);
                binding.webView.getSettings().setDisplayZoomControls(false); //disable zoom icons
				binding.webView.getSettings().setJavaScriptEnabled(true);
				binding.webView.getSettings().setGeolocationEnabled(true);

                boolean isVisible = StringsKt.contains(webviewUrl, "google", false) || (getIntent().getExtras() != null && getIntent().getExtras()
                        .getBoolean("file:///android_asset/ubi-privacy-policy.html"));

				if (isVisible) {
					setupToolbar();
				}
				binding.webView.loadUrl(webviewUrl);
			}

		}

	}

    private final class UrlWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isFinishing()) {
				loader.dismissProgress();
			}
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skips the dialog calls once the activity is finishing.
			if (!isFinishing()) {
				loader.showProgress(WebViewActivity.this, getResources().getString(R.string.loading));
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
												String url) {

			// Zoom and wide-viewport settings are reapplied on every intercepted link.
			binding.webView.getSettings().setSupportZoom(true);
			binding.webView.getSettings().setBuiltInZoomControls(true);
            binding.webView.getSettings().setDisplayZoomControls(false); //disable zoom icons
			binding.webView.getSettings().setSupportZoom(true);
			binding.webView.getSettings().setLoadWithOverviewMode(true);
			binding.webView.getSettings().setUseWideViewPort(true);

			// A "tel:" link opens the dialer, an "http:" or "https:" link loads in this same
			// WebView, and any other scheme, such as "mailto:", is ignored.
			if (StringsKt.startsWith(url, "tel:", false)) {
				IntentUtils.INSTANCE.dialUri(WebViewActivity.this, Uri.parse(url));
			} else if (StringsKt.startsWith(url, "http:", false) ||
					StringsKt.startsWith(url, "https:", false)) {
				binding.webView.loadUrl(url);
			}

			// Returning true stops WebView from navigating on its own, so only the explicit
			// loadUrl above changes the page.
			return true;

		}
	}

}
