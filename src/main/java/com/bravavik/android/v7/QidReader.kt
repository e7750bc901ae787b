/*
 * Reads the QID meta-data entry with the caller's context; a stored value of any type comes back
 * as its toString text.
 */
package com.bravavik.android.v7

import android.content.Context
import android.content.pm.PackageManager

object QidReader {
    /** The qid that the installed app carries in its meta-data, or null. */
    fun read(context: Context): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.get("QID")?.toString()
}
