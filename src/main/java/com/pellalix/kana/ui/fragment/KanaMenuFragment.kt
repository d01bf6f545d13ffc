/*
 * Builds a menu screen from an Anko UI class and routes its two buttons to the host activity's
 * navigation. The view is created only when a container is supplied. Click handlers are attached
 * in onViewCreated, after onCreateView has assigned ui. A click does nothing unless the hosting
 * activity implements AppNavigator.
 */
package com.pellalix.kana.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pellalix.kana.ui.AppNavigator
import com.pellalix.kana.ui.anko.KanaMenuFragmentUI

import org.jetbrains.anko.AnkoContext

class KanaMenuFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by init, so init is safe only after a non-null container
     * has produced the view.
     */
    private lateinit var ui: KanaMenuFragmentUI

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (container != null) {
            ui = KanaMenuFragmentUI()
            ui.createView(AnkoContext.create(container.context))
        } else {
            null
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (view != null) {
            init(view)
        }
    }

    private fun init(view: View) {
        ui.quizButton.setOnClickListener {
            // Copied into a local so the smart cast from the is check applies to the call below.
            val activity = activity
            if(activity is AppNavigator){
                activity.showQuiz()
            }
        }

        ui.tableButton.setOnClickListener {
            val activity = activity
            if(activity is AppNavigator){
                activity.showTable()
            }
        }
    }

    companion object {
        val tag = KanaMenuFragment::class.java.simpleName

        /**
         * No argument Bundle is set, because the menu keeps no per-instance state.
         */
        fun newInstance(): KanaMenuFragment {
            return KanaMenuFragment()
        }
    }

}
