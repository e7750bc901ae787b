/*
 * State is one host activity and container id set by attach(), plus the routes table filled at
 * start-up; push builds a new fragment from the route's factory each time and adds it rather than
 * replacing, so screens beneath stay in the container.
 */
package com.zm.common.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Opens the screens routed by path over the host activity's fragment container, on its back
 * stack.
 */
object KueRouter {
    val routes = mutableMapOf<String, () -> Fragment>()
    private var host: FragmentActivity? = null
    private var containerId = 0

    fun attach(activity: FragmentActivity, containerId: Int) {
        host = activity
        this.containerId = containerId
    }

    fun push(path: String) {
        // An unregistered path, or a push before attach(), does nothing.
        val fragment = routes[path]?.invoke() ?: return
        host?.supportFragmentManager?.beginTransaction()
            ?.add(containerId, fragment)
            ?.addToBackStack(path)
            ?.commit()
    }

    /** Pops the top routed screen, or closes the host when none is left. */
    fun back() {
        val activity = host ?: return
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }
}
