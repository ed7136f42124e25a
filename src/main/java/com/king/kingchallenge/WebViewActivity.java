package com.king.kingchallenge;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose URL arrives under com.king.kingchallenge.WEB_VIEW_URL.
 */
public class WebViewActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl(getIntent().getStringExtra("com.king.kingchallenge.WEB_VIEW_URL"));
	}

}
