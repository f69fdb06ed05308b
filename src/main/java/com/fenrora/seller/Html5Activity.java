/*
 * Shows a web page full screen: the address comes from the intent's "url" extra and is loaded into
 * a WebView built in code, with JavaScript turned on before loading.
 */
package com.fenrora.seller;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class Html5Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // 页面按 hash 路由，需要 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
