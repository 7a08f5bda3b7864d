/*
 * Loads the page from the intent with JavaScript enabled, and keeps back presses inside the page
 * history until it runs out.
 */
package com.garverel.sonypaltips.Activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garverel.sonypaltips.R;

/**
 * An in-app page titled with the "toolbartitle" extra, showing the "loadurl" extra.
 */
public class PrivacyWebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web_view);
        ((TextView) findViewById(R.id.toolbartitle)).setText(getIntent().getStringExtra("toolbartitle"));
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("loadurl"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only when no page is left does the screen close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
