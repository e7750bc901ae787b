/*
 * Builds the personal-center menu as five MinelistEntity entries, each with a title, route path
 * and icon, returned in display order. A new list is created on every call, so a caller can modify
 * it without affecting others.
 */
package com.bravavik.android.mine

import com.ys.module.mine.model.MinelistEntity
import com.zm.sport_zy.R
import configs.H5

/**
 * 个人中心菜单构造。
 */
object MineMenuProvider {

    @JvmStatic
    fun buildMineList(): ArrayList<MinelistEntity> {
        val mine01 = MinelistEntity().apply {
            title = "个人信息"
            router = "/module_mine/index/mycenter"
            icon = R.drawable.hw_mine_icon0
        }

        val mine02 = MinelistEntity().apply {
            title = "身体数据"
            router = "/module_task/index"
            // Only this entry and the contact entry set a map, each carrying an H5 url under the
            // key "url".
            map = mapOf("url" to H5.USER_BMI_URL)
            icon = R.drawable.ic_data
        }

        val mine03 = MinelistEntity().apply {
            title = "联系我们"
            router = "/module_mine/index/help"
            map = mapOf("url" to H5.FEEDBACK_URL)
            icon = R.drawable.ic_feedback
        }

        // Shares its route and icon with the settings entry below, so the two differ only by
        // title.
        val mine04 = MinelistEntity().apply {
            title = "清除缓存"
            router = "/module_mine/index/setting"
            icon = R.drawable.ic_shezhi
        }

        val mine05 = MinelistEntity().apply {
            title = "设置"
            router = "/module_mine/index/setting"
            icon = R.drawable.ic_shezhi
        }

        return arrayListOf(mine01, mine02, mine03, mine04, mine05)
    }
}
