/*
 * Opens the "URL" extra in a WebView titled with the "title" extra, the same keys ChannelActivity
 * reads.
 */
package com.belvavo;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a "web" item's page, titled with the item's title. */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // With a WebViewClient set, links tapped in the page load in this WebView rather than in
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
