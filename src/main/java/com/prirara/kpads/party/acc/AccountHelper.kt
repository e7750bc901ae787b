/*
 * Companion holds mutable account type, display name and sync authority strings.
 */
package com.prirara.kpads.party.acc

class AccountHelper {
    companion object{
        var accountType = "com.hm.ylxy.sync002"
        var accountName = "数据同步"
        var accountAuthority = "com.hm.ylxy.sync002"

    }
}
