/*
 * Same mutable account fields as the acc package, using sync003 strings.
 */
package com.prirara.kpads.party.acc003

class AccountHelper {
    companion object{
        var accountType = "com.hm.ylxy.sync003"
        var accountName = "数据同步"
        var accountAuthority = "com.hm.ylxy.sync003"

    }
}
