/*
 * Thin wrapper over android.util.Log: tag() fixes a tag once, and Tag logs under it at debug or
 * info.
 */
package com.bravavik.android.log

import android.util.Log

object Logger {
    fun tag(tag: String) = Tag(tag)

    class Tag(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }

        fun i(message: String) {
            Log.i(tag, message)
        }
    }
}
