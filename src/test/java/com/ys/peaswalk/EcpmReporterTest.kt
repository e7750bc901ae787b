/*
 * Pins the parameter maps EcpmReporter builds from each ad SDK's result: price as pr, a platform
 * code as m_ptfm and the placement id as m_adid, including the defaults for missing data.
 */
package com.ys.peaswalk

import com.anythink.core.api.ATAdInfo
import com.bravavik.android.ecpm.EcpmReporter
import com.bytedance.msdk.api.base.EcpmInfo
import com.bytedance.msdk.api.base.TTLoadBase
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EcpmReporterTest {
    private fun params(pr: String, platform: String, id: String) = mapOf("pr" to pr, "m_ptfm" to platform, "m_adid" to id)

    private fun info(name: String?, custom: String? = null) = EcpmInfo().apply {
        preEcpm = "12.5"
        adNetworkRitId = "rit"
        adNetworkPlatformName = name
        customAdNetworkPlatformName = custom
    }

    /** Each platform name and the code it reports. */
    private val platforms = listOf(info("pangle") to "1", info("gdt") to "3", info("x", "gdt_bidding") to "3",
        info("ks") to "7", info("x", "ks_bidding") to "7", info("x", "pangle") to "-1")

    @Test
    fun adInfoParams() {
        val ad = ATAdInfo().apply { ecpm = 1.5; networkFirmId = 15; networkPlacementId = "p1" }
        // ecpm 1.5 must come out as "150.0", a hundred times larger; null gives zero price, -1 and
        // an empty id.
        assertEquals(params("150.0", "1", "p1"), EcpmReporter.buildAdInfoParams(ad))
        assertEquals(params("0.0", "-1", ""), EcpmReporter.buildAdInfoParams(null))
        // The same ad is changed in place for each firm id, and toPlatform returns an Int, unlike
        // the strings in the maps.
        for ((firm, platform) in listOf(8 to 3, 22 to 6, 28 to 7, 9 to -1)) {
            assertEquals(platform, EcpmReporter.toPlatform(ad.apply { networkFirmId = firm }))
        }
    }

    @Test
    fun loadParams() {
        for ((info, platform) in platforms) {
            // preEcpm passes through as given, unscaled, with the rit id as m_adid.
            assertEquals(params("12.5", platform, "rit"), EcpmReporter.buildLoadParams(TTLoadBase().apply { showEcpm = info }))
        }
        assertEquals(params("", "-1", ""), EcpmReporter.buildLoadParams(TTLoadBase()))
    }

    @Test
    fun nativeParams() {
        for ((info, platform) in platforms) {
            assertEquals(params("12.5", platform, "rit"), EcpmReporter.buildNativeParams(GMNativeAd().apply { showEcpm = info }))
        }
        assertEquals(params("", "-1", ""), EcpmReporter.buildNativeParams(GMNativeAd()))
    }
}
