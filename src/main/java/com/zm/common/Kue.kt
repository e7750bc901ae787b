package com.zm.common

import android.content.Context

/**
 * Global context holder; reading kue before the application's onCreate throws
 * UninitializedPropertyAccessException.
 */
object Kue {
    /** The application context, set by ZLauncherApplication when the app starts. */
    lateinit var kue: Context
}
