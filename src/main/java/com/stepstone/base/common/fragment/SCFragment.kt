package com.stepstone.base.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import butterknife.ButterKnife

import com.stepstone.base.app.SCApplication
import com.stepstone.base.common.activity.SCActivity
import com.stepstone.base.util.SCFragmentUtil
import com.stepstone.base.util.analytics.SCTrackerManager

import di.DependencyResolver

import toothpick.Toothpick
import toothpick.config.Module

/**
 * Base of the app's fragments: inflates the layout the fragment names and gives the fragment its own
 * scope, a child of its activity's, open from onAttach until onDestroy, which fills its @Inject fields;
 * its @BindView fields take their views once the view exists. Its hooks run in this order:
 * onViewReady and loadData once the view exists, trackScreenView on each resume, releasePresenter
 * when the view goes.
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
        Toothpick.inject(this, Toothpick.openScope(this))
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        onViewReady(savedInstanceState)
        loadData()
    }

    open fun onViewReady(savedInstanceState: Bundle?) {
    }

    open fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    open fun trackScreenView() {
    }

    override fun onDestroyView() {
        releasePresenter()
        super.onDestroyView()
    }

    open fun releasePresenter() {
    }

    fun scActivity(): SCActivity = requireActivity() as SCActivity

    /**
     * The activity the fragment is attached to, if any.
     */
    fun findActivity(): FragmentActivity? = activity

    protected val trackerManager: SCTrackerManager by lazy { DependencyResolver.getInstance(SCTrackerManager::class.java) }

    protected val fragmentUtil = SCFragmentUtil

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope(this)
    }
}
