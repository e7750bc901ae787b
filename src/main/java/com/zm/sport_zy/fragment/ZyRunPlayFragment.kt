/*
 * Shows a back arrow and four finish buttons, and remembers which buttons have been finished.
 * Tapping a button relabels it, selects it and stores a true flag under that button's key in
 * shared preferences. When the fragment first becomes visible, the stored flags are read back so
 * that finished buttons show that way again. The layout and view ids are looked up by name through
 * ResUtils. restoreFinishedStates has to run after the four fields are filled, because it marks
 * buttons through those same fields.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import configs.getSp
import utils.ResUtils

@Route(path = "/hw_run/zy_run_play")
class ZyRunPlayFragment : BaseFragment() {
    /**
     * These stay null until onFragmentFirstVisible looks them up. Every use is null-safe, so an id
     * missing from the layout just skips that button.
     */
    private var finishButton1: AppCompatButton? = null
    private var finishButton2: AppCompatButton? = null
    private var finishButton3: AppCompatButton? = null
    private var finishButton4: AppCompatButton? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            ResUtils.getLayoutRes(context, "fragment_run_play"),
            container,
            false
        )
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        view?.let {
            val backButton = it.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "iv_back"))
            backButton?.setOnClickListener {
                KueRouter.back()
            }
        }
        finishButton1 = view?.findViewById(ResUtils.getIdRes(context, "btn_finish1"))
        finishButton2 = view?.findViewById(ResUtils.getIdRes(context, "btn_finish2"))
        finishButton3 = view?.findViewById(ResUtils.getIdRes(context, "btn_finish3"))
        finishButton4 = view?.findViewById(ResUtils.getIdRes(context, "btn_finish4"))

        // Each listener passes its own field and key, so the button and the key must stay paired
        // by number.
        finishButton1?.setOnClickListener {
            markFinished(finishButton1, FINISH_KEY1)
        }

        finishButton2?.setOnClickListener {
            markFinished(finishButton2, FINISH_KEY2)
        }

        finishButton3?.setOnClickListener {
            markFinished(finishButton3, FINISH_KEY3)
        }

        finishButton4?.setOnClickListener {
            markFinished(finishButton4, FINISH_KEY4)
        }

        restoreFinishedStates()
    }

    /**
     * Restoring calls this too, which writes true again for a flag already stored. apply() saves
     * in the background without blocking. No code path clears a flag, so a finished button stays
     * finished on later visits.
     */
    private fun markFinished(button: AppCompatButton?, key: String) {
        button?.text = "完成"
        button?.isSelected = true
        val sp = getSp(Kue.kue)
        sp.edit().apply {
            putBoolean(key, true)
            apply()
        }
    }

    /**
     * Each key is checked on its own and a missing key reads as false. For example, if only
     * finish_key3 is stored as true, only finishButton3 is relabelled and selected.
     */
    private fun restoreFinishedStates() {
        val sp = getSp(Kue.kue)
        if (sp.getBoolean(FINISH_KEY1, false)) {
            markFinished(finishButton1, FINISH_KEY1)
        }
        if (sp.getBoolean(FINISH_KEY2, false)) {
            markFinished(finishButton2, FINISH_KEY2)
        }
        if (sp.getBoolean(FINISH_KEY3, false)) {
            markFinished(finishButton3, FINISH_KEY3)
        }
        if (sp.getBoolean(FINISH_KEY4, false)) {
            markFinished(finishButton4, FINISH_KEY4)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * These are the preference names the flags live under. Renaming one leaves flags that were
         * already stored unread.
         */
        const val FINISH_KEY1 = "finish_key1"
        const val FINISH_KEY2 = "finish_key2"
        const val FINISH_KEY3 = "finish_key3"
        const val FINISH_KEY4 = "finish_key4"

        fun newInstance(): ZyRunPlayFragment {
            return ZyRunPlayFragment()
        }
    }

}
