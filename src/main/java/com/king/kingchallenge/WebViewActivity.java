/*
 * Inflates the web view layout and loads the URL string passed as an intent extra into it, with no
 * WebView settings changed first.
 */
package com.king.kingchallenge;

import android.os.Bundle;
import android.webkit.WebView;

import com.king.kingchallenge.util.Constants;

/**
 * Shows the page whose URL arrives under Constants.WEB_VIEW_URL_KEY.
 */
public class WebViewActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(getIntent().getStringExtra(Constants.WEB_VIEW_URL_KEY));
	}

}
