/*
 * Drives the drink tab's web page on a launched MainActivity: error and retry views, back answered
 * by the page over the JS bridge, refresh and bind-state LiveData, and activity results sent to
 * the page. Each test gets a fresh activity with the drink tab selected, and posted work runs only
 * when the main looper is idled.
 */
package com.ys.peaswalk

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravavik.android.event.RefreshEvent
import com.zm.sport_zy.fragment.v2.DrinkExamineFragment
import configs.H5
import data.UserInfoEntity
import livedata.WxBindStateLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import wendu.webviewjavascriptbridge.WVJBWebView

@RunWith(RobolectricTestRunner::class)
class DrinkScreenTest {
    private val activity = launch().get() as AppCompatActivity
    /**
     * The drink fragment was added after the run tab, so it is last until a test adds another one.
     */
    private val fragment get() = activity.supportFragmentManager.fragments.last() as DrinkExamineFragment
    private val webView get() = activity.findViewById<WVJBWebView>(R.id.webview)

    init {
        // Selecting the tab adds DrinkExamineFragment; idling runs the pending commit.
        activity.findViewById<View>(R.id.tab_drink).performClick()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun Activity.visibility(id: Int) = findViewById<View>(id).visibility

    /**
     * StatsReporter writes name and values on one line under this tag, so a substring match counts
     * each event.
     */
    private fun logged(event: String) = ShadowLog.getLogsForTag("StatsReporter").count { event in it.msg }

    /** The page answers the bridge's last call, as its script would. */
    private fun reply(answer: String) {
        // The last bridge script ends with the call id before "])", e.g. "...,3])" gives 3;
        // onReply then answers that call.
        val callId = Regex("(\\d+)]\\)$").find(shadowOf(webView).lastEvaluatedJavascript)!!.groupValues[1]
        webView.onReply(callId.toInt(), answer)
        idle()
    }

    /** A failed request, as the web view reports it for the page itself or for one of its resources. */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(H5.DRINK_EXAMINE)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun loadsThePageAndRetriesAfterAnError() {
        val shadow = shadowOf(webView)
        assertEquals(H5.DRINK_EXAMINE, shadow.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, activity.visibility(R.id.app_bar))

        // A failed sub-resource must not hide the page.
        shadow.webViewClient.onReceivedError(webView, request(mainFrame = false), null)
        assertEquals(View.GONE, activity.visibility(R.id.clNetError))
        assertEquals(View.VISIBLE, webView.visibility)

        // A failed main frame swaps the page for the error view and logs it once.
        shadow.webViewClient.onReceivedError(webView, request(mainFrame = true), null)
        assertEquals(View.VISIBLE, activity.visibility(R.id.clNetError))
        assertEquals(View.GONE, webView.visibility)
        assertEquals(1, logged("off_network_page_show"))

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        // With no active network a retry tap only toasts and keeps the error view.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.findViewById<View>(R.id.clNetError).performClick()
        assertEquals(activity.getString(R.string.tip_net_error), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.visibility(R.id.clNetError))
        assertEquals(1, logged("off_network_page_click"))

        // Restoring the saved network info lets the retry tap hide the error, show progress and
        // reload.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        val reloads = shadow.reloadInvocations
        activity.findViewById<View>(R.id.clNetError).performClick()
        assertEquals(View.GONE, activity.visibility(R.id.clNetError))
        assertEquals(View.VISIBLE, activity.visibility(R.id.progressView))
        assertEquals(reloads + 1, shadow.reloadInvocations)
        shadow.webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, activity.visibility(R.id.progressView))
        assertEquals(View.VISIBLE, webView.visibility)

        // The older onReceivedError overload, with an error code and URL, also shows the error
        // view.
        shadow.webViewClient.onReceivedError(webView, -2, "offline", H5.DRINK_EXAMINE)
        assertEquals(View.VISIBLE, activity.visibility(R.id.clNetError))

        // A no_bar argument hides the app bar of a fragment added over the tabs.
        val noBar = DrinkExamineFragment().apply { arguments = Bundle().apply { putBoolean("no_bar", true) } }
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, noBar).commitNow()
        assertEquals(View.GONE, noBar.requireView().findViewById<View>(R.id.app_bar).visibility)
    }

    @Test
    fun backAsksThePageOnItsOwnHost() {
        // MainActivity passes back to the visible drink fragment, which asks the page through
        // clickBack.
        activity.onBackPressed()
        assertTrue("clickBack" in shadowOf(webView).lastEvaluatedJavascript)
        // Answer "1": the page handled back, so the activity stays.
        reply("1")
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // Answer "0": not handled, so KueRouter.back finishes the activity, which has no back
        // stack.
        reply("0")
        assertTrue(activity.isFinishing)

        // Once the web view is on another host, the fragment leaves back to the activity.
        webView.loadUrl("https://other.example/page")
        assertFalse(fragment.onBackPressed())

        // A page that has not loaded yet leaves the web view without an address.
        val unloaded = DrinkExamineFragment()
        // Added hidden, so MainActivity's back lookup skips it and only the direct call is tested.
        activity.supportFragmentManager.beginTransaction().add(R.id.fl_container, unloaded).hide(unloaded).commitNow()
        assertFalse(unloaded.onBackPressed())
    }

    @Test
    fun refreshEventReloadsAndBindErrorsShowInASnackbar() {
        val reloads = shadowOf(webView).reloadInvocations
        // postValue delivers on the main looper, so idle before counting reloads.
        RefreshEvent.postValue(true)
        idle()
        assertEquals(reloads + 1, shadowOf(webView).reloadInvocations)

        // Returns the shown snackbar text, or null when none is shown.
        fun bindState(code: Int?, message: String): String? {
            WxBindStateLiveData.postValue(UserInfoEntity().apply { errorCode = code; errorMessage = message })
            idle()
            return activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertNull(bindState(0, "ok"))
        assertEquals("绑定失败", bindState(1, "绑定失败"))
        assertEquals("未绑定", bindState(null, "未绑定"))

        // The result must reach the page as a bridge call named onActivityResult carrying
        // requestCode 7.
        fragment.onActivityResult(7, Activity.RESULT_OK, null)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, "\"onActivityResult\"" in script && "\"requestCode\":7" in script)
    }
}
