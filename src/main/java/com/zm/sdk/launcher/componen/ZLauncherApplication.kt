/*
 * Fills the global context and route table in onCreate, before any activity starts.
 */
package com.zm.sdk.launcher.componen

import android.app.Application
import android.content.Context
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import com.zm.sport_zy.fragment.ZyRunPlayFragment

class ZLauncherApplication : Application() {
    companion object {
        lateinit var instance: ZLauncherApplication
    }

    /** The application context. */
    fun appContext(): Context = applicationContext

    override fun onCreate() {
        super.onCreate()
        instance = this
        Kue.kue = this
        // The factory runs on every push, giving a new ZyRunPlayFragment each time.
        KueRouter.routes["/hw_run/zy_run_play"] = { ZyRunPlayFragment.newInstance() }
    }
}
