/*
 * Pins the personal-centre menu: titles, routes, url arguments and icon resource names of all five
 * entries in order.
 */
package com.ys.peaswalk

import com.bravavik.android.mine.MineMenuProvider
import configs.H5
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MineMenuTest {
    @Test
    fun buildsTheFiveEntriesInOrder() {
        val resources = RuntimeEnvironment.getApplication().resources
        val entries = MineMenuProvider.buildMineList().map {
            // Icons compare by resource entry name; an icon id that resolves to no resource makes
            // getResourceEntryName throw.
            listOf(it.title, it.router, it.map?.get("url"), resources.getResourceEntryName(it.icon))
        }
        // The last two entries share router and icon and differ only by title.
        assertEquals(listOf(
            listOf("个人信息", "/module_mine/index/mycenter", null, "hw_mine_icon0"),
            listOf("身体数据", "/module_task/index", H5.USER_BMI_URL, "ic_data"),
            listOf("联系我们", "/module_mine/index/help", H5.FEEDBACK_URL, "ic_feedback"),
            listOf("清除缓存", "/module_mine/index/setting", null, "ic_shezhi"),
            listOf("设置", "/module_mine/index/setting", null, "ic_shezhi")), entries)
    }
}
