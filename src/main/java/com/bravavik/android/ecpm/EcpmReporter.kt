/*
 * Builds reporting maps of price, platform code and network placement id from three ad types. Each
 * build method reads the ad's eCPM data and calls its matching to*Platform mapper, and all three
 * return the keys "pr", "m_ptfm" and "m_adid". The mappers turn network identifiers into platform
 * codes, with -1 for anything unmatched.
 */
package com.bravavik.android.ecpm

import com.anythink.core.api.ATAdInfo
import com.bytedance.msdk.api.base.TTLoadBase
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bravavik.android.log.Logger

object EcpmReporter {

    fun buildAdInfoParams(ad: ATAdInfo?): Map<String, String> {
        Logger.tag("MediationExtra").d("ecpm = ${ad?.ecpm ?: 0.0}")

        // The eCPM is scaled by 100 before becoming a string, so 1.5 gives "150.0"; a null ad
        // gives "0.0".
        val pr = ((ad?.ecpm ?: 0.0) * 100).toString()
        val platform = toPlatform(ad).toString()
        val advertisingId = ad?.networkPlacementId ?: ""

        return mapOf(
            "pr" to pr,
            "m_ptfm" to platform,
            "m_adid" to advertisingId
        )
    }

    fun buildLoadParams(ad: TTLoadBase): Map<String, String> {
        // The price string here is passed through unscaled, and a missing showEcpm gives an empty
        // string rather than "0.0".
        val pr = ad.showEcpm?.preEcpm ?: ""
        val platform = toLoadPlatform(ad).toString()
        val advertisingId = ad.showEcpm?.adNetworkRitId ?: ""
        return mapOf(
            "pr" to pr,
            "m_ptfm" to platform,
            "m_adid" to advertisingId
        )
    }

    fun buildNativeParams(ad: GMNativeAd): Map<String, String> {
        val pr = ad.showEcpm?.preEcpm ?: ""
        val platform = toNativePlatform(ad).toString()
        val advertisingId = ad.showEcpm?.adNetworkRitId ?: ""
        return mapOf(
            "pr" to pr,
            "m_ptfm" to platform,
            "m_adid" to advertisingId
        )
    }

    // 将广告网络 ID 映射为上报用的平台编号，未知平台返回 -1
    fun toPlatform(ad: ATAdInfo?): Int = when (ad?.networkFirmId) {
        // A null ad makes networkFirmId null, which matches no branch and falls to -1; for example
        // firm id 15 reports as 1.
        8 -> 3
        15 -> 1
        22 -> 6
        28 -> 7
        else -> -1
    }

    // 按聚合平台名称映射平台编号，未知平台返回 -1
    fun toLoadPlatform(ad: TTLoadBase?): Int {
        if (ad != null) {
            val showEcpm = ad.showEcpm
            val platformName = showEcpm?.adNetworkPlatformName
            val customPlatformName = showEcpm?.customAdNetworkPlatformName
            // Checks run in order, so a "pangle" platformName wins over any custom name;
            // customPlatformName is consulted only for the gdt and ks bidding variants.
            if (platformName == "pangle") {
                return 1
            }
            if (platformName == "gdt" || customPlatformName == "gdt_bidding") {
                return 3
            }
            if (platformName == "ks" || customPlatformName == "ks_bidding") {
                return 7
            }
        }
        return -1
    }

    // 按聚合平台名称映射平台编号，未知平台返回 -1
    fun toNativePlatform(ad: GMNativeAd?): Int {
        // Same mapping as toLoadPlatform, read from the native ad's showEcpm.
        if (ad != null) {
            val showEcpm = ad.showEcpm
            val platformName = showEcpm?.adNetworkPlatformName
            val customPlatformName = showEcpm?.customAdNetworkPlatformName
            if (platformName == "pangle") {
                return 1
            }
            if (platformName == "gdt" || customPlatformName == "gdt_bidding") {
                return 3
            }
            if (platformName == "ks" || customPlatformName == "ks_bidding") {
                return 7
            }
        }
        return -1
    }

}
