/*
 * Reports connectivity through the application context in Kue, so Kue.kue must be set before the
 * first call.
 */
package com.bravavik.android.network

import android.content.Context
import android.net.ConnectivityManager
import com.zm.common.Kue

object NetworkUtils {
    /** Whether the device has a connected network now. */
    fun isConnected(): Boolean {
        val manager = Kue.kue.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
