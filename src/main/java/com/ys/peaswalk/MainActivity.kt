/*
 * Puts both tabs and all routed screens into one container, fl_container, which onCreate hands to
 * KueRouter before showing tab 0; switching hides and shows the same fragment instances, so each
 * keeps its state.
 */
package com.ys.peaswalk

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouter
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.fragment.v2.DrinkExamineFragment

/** The launcher: a run tab and a drink tab over one fragment container. */
class MainActivity : AppCompatActivity() {
    /**
     * Built with the activity, one fragment per tab view, in the same order as tabViews.
     */
    private val tabs = listOf<Fragment>(ZyRunFragment.newInstance(), DrinkExamineFragment())
    private lateinit var tabViews: List<View>
    private var current: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        KueRouter.attach(this, R.id.fl_container)
        tabViews = listOf(R.id.tab_run, R.id.tab_drink).map { findViewById<View>(it)!! }
        tabViews.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        showTab(0)
    }

    /** A tab's fragment is added when first chosen, and afterwards shown or hidden. */
    private fun showTab(index: Int) {
        val fragment = tabs[index]
        // Returning early keeps a repeated tap from hiding and re-showing the same fragment.
        if (fragment === current) return
        val transaction = supportFragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_container, fragment)
        transaction.commit()
        current = fragment
        tabViews.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    override fun onBackPressed() {
        // Routed screens are added after the tabs, so the last visible fragment is the top one; a
        // fragment that is not a BaseFragment counts as unhandled.
        val top = supportFragmentManager.fragments.lastOrNull { it.isVisible } as? BaseFragment
        if (top?.onBackPressed() != true) {
            KueRouter.back()
        }
    }
}
