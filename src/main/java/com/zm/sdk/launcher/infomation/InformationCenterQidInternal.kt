package com.zm.sdk.launcher.infomation

import com.bravavik.android.t.AppMetaData
import com.bravavik.android.v7.QidReader
import com.zm.sdk.launcher.componen.ZLauncherApplication

/**
 * Resolves the qid; falls back to the default qid when none can be read.
 */
object InformationCenterQidInternal : () -> String {
    override fun invoke(): String {
        return try {
            // A null result or any thrown error becomes empty, so the default qid is used.
            QidReader.read(ZLauncherApplication.instance.appContext()) ?: ""
        } catch (e: Throwable) {
            ""
        }.ifEmpty {
            AppMetaData.value("DEFAULT_QID")
        }
    }
}
