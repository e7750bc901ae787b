package com.zm.sdk.launcher.infomation

import com.bravavik.android.t.h
import com.bravavik.android.v7.f
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * Resolves the qid; falls back to the default qid when none can be read.
 */
object InformationCenterQidInternal : () -> String {
    override fun invoke(): String {
        return try {
            // A null result or any thrown error becomes empty, so the default qid is used.
            f.c(ZLauncherApplication.ooqtypao7R.b()) ?: ""
        } catch (e: Throwable) {
            ""
        }.ifEmpty {
            h.a.c("DEFAULT_QID")
        }
    }
}
