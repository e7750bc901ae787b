/*
 * Alias of Logger.tag, giving the same Tag for the given name.
 */
package com.zm.common.util

import com.bravavik.android.log.Logger

object LogUtils {
    fun tag(tag: String) = Logger.tag(tag)
}
