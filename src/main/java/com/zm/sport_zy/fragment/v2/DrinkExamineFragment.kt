/*
 * Hosts a bridged WebView that loads h5Url through BridgeRegisterHelper and switches between the
 * page and a network-error panel. onFragmentFirstVisible sets up the observers, registers the
 * bridge and progress client, installs a WebViewClient that reports load failures, and only then
 * starts the load. When a load fails, the error panel replaces the WebView. A retry hides the
 * panel and reloads, and the progress client brings the WebView back once progress reaches 100.
 * Pause, resume, destroy and activity results are passed on to the WebView or the helper.
 */
package com.zm.sport_zy.fragment.v2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.bravavik.android.event.RefreshEvent
import com.bravavik.android.network.NetworkUtils
import com.bravavik.android.stats.StatsReporter
import com.ys.module.mine.helper.BridgeRegisterHelper
import com.zm.common.BaseFragment
import com.zm.common.util.LogUtils
import com.zm.sport_zy.R
import configs.H5
import data.UserInfoEntity
import kotlinx.android.synthetic.main.fragment_web_view.*
import livedata.WxBindStateLiveData
import wendu.webviewjavascriptbridge.WVJBWebView

class DrinkExamineFragment : BaseFragment() {


    /**
     * Marked for ARouter injection. It keeps the DRINK_EXAMINE default unless a value is injected
     * before onFragmentFirstVisible reads it.
     */
    @Autowired
    @JvmField
    var h5Url: String = H5.DRINK_EXAMINE

    override fun onBackPressed(): Boolean {
        val url = webview.url
        // Pages under this host handle back themselves. The page answers asynchronously, and only
        // a reply of "0" leaves the screen. Before a page has loaded there is no address.
        if (url?.startsWith("https://h5.sport.example") == true) {

            webview.callHandler("clickBack", null, object : WVJBWebView.WVJBResponseCallback<Any> {
                override fun onResult(data: Any?) {
                    if (data == "0") {
                        router.back()
                    }
                }
            })
            // Returning true takes the press right away, before the page replies. Leaving the
            // screen is then decided only inside the callback.
            return true
        }
        // For any other page, or when no address exists yet, false lets the default back handling
        // run.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webview.destroy()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Any RefreshEvent value, true or false, triggers a reload. The observer is bound to this
        // fragment's lifecycle.
        RefreshEvent.observe(this, Observer<Boolean> {
            refreshWebView()
        })
        WxBindStateLiveData.observe(this, Observer<UserInfoEntity> {
            // A bind result that arrives while the fragment is not resumed is dropped without a
            // message. A null errorCode counts as a failure. For example, code 0 stays silent,
            // while code 3 or null shows errorMessage.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val code = it.errorCode
                if (code == null || code != 0) {
                    snackbar(rootView, it.errorMessage)
                }
            }
        })

        val bundle = arguments
        initWebView()
        // The client is installed before setup starts the load, so even a first-load failure
        // reaches showErrorView.
        BridgeRegisterHelper.setWebViewClient(webview, object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // This older overload reports only errors of the main page, so it shows the error
                // panel without any check.
                showErrorView()
            }

            // The request-based overload fires for any failing resource, so only a failure of the
            // main page switches to the error view.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                if (request?.isForMainFrame == true) showErrorView()
            }

        })

        LogUtils.tag("h5-urlTrack").i(h5Url)
        BridgeRegisterHelper.setup(webview, h5Url, bundle)
        // An argument no_bar set to true hides the app bar. With no bundle or no key, the bar
        // stays.
        if (bundle != null && bundle.getBoolean("no_bar", false)) {

            app_bar.visibility = View.GONE
        }
        initClicks()
    }

    private fun initClicks() {
        clNetError.setOnClickListener {
            StatsReporter.onEvent(
                "user_action", listOf("null", "off_network_page_click", "null", "null")
            )
            // A retry reloads only when a connection exists. Otherwise the panel stays and a toast
            // explains why.
            if(NetworkUtils.isConnected()){
                refreshWebView()
            }else{
                toast(R.string.tip_net_error)
            }

        }
    }


    private fun initWebView() {
        context ?: return
        BridgeRegisterHelper.register(this, webview, ProgressChromeClient())

        webview.getSettings().setAllowFileAccess(true)
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
    }

    private fun showErrorView() {
        StatsReporter.onEvent(
            "user_action", listOf("null", "off_network_page_show", "null", "null")
        )
        // The panel and the WebView are shown one at a time. Only ProgressChromeClient makes the
        // WebView visible again.
        clNetError.visibility = View.VISIBLE
        webview.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(v: WebView, newProgress: Int) {
            // The bar is hidden at 100, and refreshWebView shows it again for the next load.
            if (newProgress == 100) {
                // 网页加载完成
                progressView?.visibility = View.GONE
            } else {
                // 加载中
                progressView?.setProgress(newProgress)
            }
            webview?.apply {
                // All three conditions are needed. After a retry hides the panel, the WebView
                // reappears at 100. If an error shows the panel again first, the WebView stays
                // hidden.
                if (visibility == View.GONE && clNetError.visibility == View.GONE && newProgress == 100) {
                    visibility = View.VISIBLE
                }
            }
            super.onProgressChanged(v, newProgress)

        }
    }

    /**
     * Called by RefreshEvent and by the retry tap. The panel is hidden first so that the progress
     * client is allowed to bring the WebView back.
     */
    fun refreshWebView() {
        clNetError.visibility = View.GONE
        progressView?.visibility = View.VISIBLE
        BridgeRegisterHelper.reload(webview)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every activity result is passed to the helper after the base handling.
        BridgeRegisterHelper.onActivityResult(requestCode, resultCode, intent)
    }

}
