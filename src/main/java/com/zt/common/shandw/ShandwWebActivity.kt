/*
 * Hosts a WebView that opens the http or https address passed in the load_url intent extra.
 * onCreate sets the layout, reads the extra, builds the toolbar and WebView settings, and only
 * then loads the page, so the clients are installed before the first request. Links with the
 * weixin pay or alipay prefixes are handed to an installed app through an ACTION_VIEW intent.
 * Other https links are loaded again with a Referer header. The page title is copied into the
 * toolbar, and the back button steps through the WebView history before closing.
 */
package com.zt.common.shandw

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zt.base.utils.AppUtil
import com.zt.base.utils.StatusBarUtil
import com.zt.base.widget.ZTTextView
import com.zt.common.R
import hotfix.patch.dispatch.PatchDispatcher
import kotlinx.android.synthetic.main.activity_shandw_web.*

/****
 * Shows the web page passed in the "load_url" extra
 */
class ShandwWebActivity : FragmentActivity() {
    // Holds the load_url extra. It stays null when the extra is absent, and initData then loads
    // nothing.
    private var loadUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When a patch exists for index 1, it receives savedInstanceState and the whole setup
        // below, including super.onCreate, is skipped.
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOf<Any?>(savedInstanceState), this)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shandw_web)
        initParams()
        setView()
        initData()
    }

    private fun initParams() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).accessDispatch(2, arrayOfNulls<Any>(0), this)
            return
        }
        val intent = intent
        loadUrl = intent!!.getStringExtra("load_url")
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).accessDispatch(4, arrayOfNulls<Any>(0), this)
            return
        }
        val webSetting = shandwWebView.settings
        // JavaScript, DOM storage and script-opened windows are enabled. File access is turned
        // off, and from Lollipop on, http content inside an https page is blocked.
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.allowFileAccess = false
        webSetting.setSupportZoom(true)
        webSetting.builtInZoomControls = false
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        webSetting.setSupportMultipleWindows(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        // The web database and the app cache share one directory under the app's private files
        // directory.
        val webCacheDir = filesDir.absolutePath + "/zt_shandw"
        webSetting.setDatabasePath(webCacheDir)
        webSetting.setAppCachePath(webCacheDir)
        webSetting.setAppCacheEnabled(true)
        webSetting.databaseEnabled = true
        webSetting.cacheMode = WebSettings.LOAD_DEFAULT
        shandwWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    return PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOf<Any?>(view, url), this) as Boolean
                }
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                    try {
                        val isInstalled = if (url.startsWith("weixin://wap/pay?"))
                            // An alipay link counts as installed if either of the two package
                            // names is present.
                            AppUtil.isPkgAvailable(this@ShandwWebActivity, "com.tencent.mm")
                        else
                            AppUtil.isPkgAvailable(this@ShandwWebActivity, "com.alipay.android.app") || AppUtil.isPkgAvailable(this@ShandwWebActivity, "com.eg.android.AlipayGphone")
                        if (isInstalled) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } else
                            Toast.makeText(this@ShandwWebActivity, "", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        // Any failure while starting the app, such as no activity handling the
                        // intent, ends in the same short toast as a missing app.
                        e.printStackTrace()
                        Toast.makeText(this@ShandwWebActivity, "", Toast.LENGTH_SHORT).show()
                    }

                    return true
                } else if (url.startsWith("https")) {
                    // An https link that is not a payment link is loaded here with the Referer
                    // header. Other schemes go only to the default handling below.
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders.put("Referer", "http://www.shandw.com")
                    shandwWebView.loadUrl(url, extraHeaders)
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        shandwWebView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOf<Any?>(view, title), this)
                    return
                }
                super.onReceivedTitle(view, title)
                // The title view is looked up on each callback, and the title is left unchanged if
                // the layout has no such view.
                val tvTitle = findViewById<ZTTextView>(R.id.tvTitle)
                if (tvTitle != null)
                    tvTitle.setText(title)
            }
        }
    }

    private fun setView() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).accessDispatch(3, arrayOfNulls<Any>(0), this)
            return
        }
        // The status bar is switched to light mode and given a fixed color before the buttons are
        // wired.
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColor(this, -0x1, 0)
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOf<Any?>(view), this)
                    return
                }
                // Back steps through the page history while there is any. On the first page it
                // closes the activity, whereas ivClose always closes it.
                if (shandwWebView != null && shandwWebView.canGoBack())
                    shandwWebView.goBack()
                else
                    finish()
            }
        })
        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).accessDispatch(1, arrayOf<Any?>(view), this)
                    return
                }
                finish()
            }
        })
        // initWebView runs at the end of setView, so settings and clients are set before initData
        // calls loadUrl.
        initWebView()
    }

    private fun initData() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).accessDispatch(5, arrayOfNulls<Any>(0), this)
            return
        }
        // Only a non-empty http or https address is loaded; anything else leaves the WebView
        // without a request.
        if (!TextUtils.isEmpty(loadUrl) && isWebUrl(loadUrl)) {
            shandwWebView.loadUrl(loadUrl)
        }
    }

    private fun isWebUrl(url: String?): Boolean {
        val scheme = Uri.parse(url ?: return false).scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }
}
