/*
 * Mutable menu-entry holder; icon is a resource id, and map's "url" carries a page address.
 */
package com.ys.module.mine.model

/** An entry of the personal-centre menu; map holds what is handed to the routed page. */
class MinelistEntity {
    var title: String? = null
    var router: String? = null
    var map: Map<String, String>? = null
    var icon: Int = 0
}
