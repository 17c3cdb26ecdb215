package com.torsatro.kioskcbt.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView halaman ujian. Its client keeps every navigation inside this view (the default of a set
 * WebViewClient) and reports each page load's start and finish.
 */
@SuppressLint("SetJavaScriptEnabled")
class KioskWebView(
    context: Context,
    onLoadStarted: () -> Unit,
    onLoadFinished: () -> Unit,
) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = onLoadStarted()
            override fun onPageFinished(view: WebView?, url: String?) = onLoadFinished()
        }
    }
}
