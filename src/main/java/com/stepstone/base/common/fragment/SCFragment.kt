package com.stepstone.base.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.stepstone.base.app.SCApplication

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Base of the app's fragments: inflates the layout the fragment names and gives the fragment its own
 * scope, a child of its activity's, open from onAttach until onDestroy.
 */
abstract class SCFragment : Fragment() {

    @LayoutRes
    abstract fun getLayoutResId(): Int

    override fun onAttach(context: Context) {
        Toothpick.openScopes(SCApplication.ROOT_SCOPE, requireActivity(), this).installModules(object : Module() {
            init {
                bind(SCFragment::class.java).toInstance(this@SCFragment)
                bind(Fragment::class.java).toInstance(this@SCFragment)
            }
        })
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
    }
}
