/*
 * The qid falls back to ylxy_default without QID meta-data and is read afresh on each call, so a
 * value put into the package info shows at once.
 */
package com.ys.peaswalk

import com.zm.sdk.launcher.infomation.InformationCenterQidInternal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QidTest {
    @Test
    fun qidFromMetaDataOrTheDefault() {
        assertEquals("ylxy_default", InformationCenterQidInternal())

        val app = RuntimeEnvironment.getApplication()
        // Writes QID into the application info that the package manager returns.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("QID", "qid42")
        assertEquals("qid42", InformationCenterQidInternal())
    }
}
