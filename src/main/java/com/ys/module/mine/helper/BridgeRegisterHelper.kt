/*
 * Configures WVJB web views and keeps the last one passed to register(), so onActivityResult()
 * delivers to that view only and does nothing before any register().
 */
package com.ys.module.mine.helper

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/** Sets up the H5 pages' web views and hands the app's results to the page through the bridge. */
object BridgeRegisterHelper {
    private var webView: WVJBWebView? = null

    /**
     * Replaces the remembered view, so with several pages the newest registration receives
     * activity results.
     */
    fun register(fragment: Fragment, webView: WVJBWebView, chromeClient: WebChromeClient) {
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = chromeClient
        this.webView = webView
    }

    fun setWebViewClient(webView: WVJBWebView, client: WebViewClient) {
        webView.webViewClient = client
    }

    fun setup(webView: WVJBWebView, url: String, bundle: Bundle?) {
        webView.loadUrl(url)
    }

    fun reload(webView: WVJBWebView) {
        webView.reload()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Builds e.g. {"requestCode":7,"resultCode":-1}; org.json drops the "data" key when the
        // intent or its dataString is null.
        val result = JSONObject()
            .put("requestCode", requestCode)
            .put("resultCode", resultCode)
            .put("data", intent?.dataString)
        webView?.callHandler<Any>("onActivityResult", result, null)
    }
}
