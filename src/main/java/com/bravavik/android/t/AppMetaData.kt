/*
 * Reads manifest meta-data through the context held in Kue, so Kue.kue must be set first.
 */
package com.bravavik.android.t

import android.content.pm.PackageManager
import com.zm.common.Kue

object AppMetaData {
    /** The app's configured value named [key] in its meta-data, or "". */
    fun value(key: String): String = Kue.kue.packageManager
        .getApplicationInfo(Kue.kue.packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key)?.toString() ?: ""
}
