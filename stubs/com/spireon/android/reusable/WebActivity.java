// Stands in for the web page screen of the separate "reusable" library module, which is not in this
// tree and no registry serves. The app only starts it with the page address under "web_url"; this
// plain version shows that page in a WebView.
package com.spireon.android.reusable;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("web_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
