/*
 * Common fragment base: a once-only first-visible hook, a back hook that MainActivity asks first,
 * and short toast and snackbar helpers.
 */
package com.zm.common

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zm.common.router.KueRouter

open class BaseFragment : Fragment() {
    val router = KueRouter
    /**
     * Cleared on the first qualifying resume; only onResume checks it, so a fragment resumed while
     * hidden gets the call on a later resume while shown, not when show() runs.
     */
    private var firstVisible = true

    override fun onResume() {
        super.onResume()
        if (firstVisible && !isHidden) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    /** Called once, the first time the fragment is resumed while shown. */
    open fun onFragmentFirstVisible() {
    }

    /** Returns true when the fragment has handled back itself. */
    open fun onBackPressed(): Boolean = false

    fun toast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun snackbar(view: View, message: String?) {
        Snackbar.make(view, message ?: "", Snackbar.LENGTH_SHORT).show()
    }
}
