/*
 * Shows the page whose address is held in a string resource inside a full-screen WebView with
 * JavaScript on. WebViewClient keeps link navigation inside the view, and WebChromeClient handles
 * the page's browser UI calls. Back opens StartActivity and closes this screen.
 */
package com.norbefen.imageconverterjpgpng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.editor.AppUtils;

public class PrivacyPolicyActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.enterScreen(this);
        setContentView(R.layout.activity_privacy_policy);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.privacy));
    }

    @Override
    public final void onBackPressed() {
        // Starts StartActivity explicitly instead of calling super, so back always lands on the
        // start screen.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
