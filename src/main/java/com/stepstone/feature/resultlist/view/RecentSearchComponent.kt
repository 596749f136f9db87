/*
 * Shows a recent-search link with an optional jobs count. Setting jobsCount hides the count text
 * when null and otherwise fills it with a plural string. The initial value comes from the
 * jobsCount XML attribute. The link text is underlined in full, and clicks on it call a plain
 * callback.
 */
package com.stepstone.feature.resultlist.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.stepstone.base.core.common.extension.toFormattedString

import databinding.ComponentRecentSearchBinding

import resultlist.R

internal class RecentSearchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private lateinit var binding: ComponentRecentSearchBinding

    var jobsCount: Int? = null
        set(value) {
            field = value
            // INVISIBLE rather than GONE keeps the space of the count text, so the layout does not
            // shift when the count appears.
            binding.recentSearchJobsCount.visibility = if (value == null) View.INVISIBLE else View.VISIBLE
            value?.let { updateJobsCountText(it) }
        }

    init {
        if (!isInEditMode) {
            inflateBinding()
            // Must follow inflateBinding, since the jobsCount setter writes into the binding. With
            // no attribute set, the default 0 makes jobsCount 0, not null.
            readAttributes(attrs)
            setupLinkText()
        } else {
            inflateLayout()
        }
    }

    private fun updateJobsCountText(value: Int) {
        // Picks the plural form for value, then swaps the plain digits in the result for
        // value.toFormattedString().
        binding.recentSearchJobsCount.text =
            resources.getQuantityString(R.plurals.recent_search_bar_jobs_count, value, value)
                .replace(value.toString(), value.toFormattedString())
    }

    private fun inflateBinding() {
        binding = ComponentRecentSearchBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.component_recent_search, this, true)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RecentSearchComponent
        ).apply {
            jobsCount = getInteger(R.styleable.RecentSearchComponent_jobsCount, 0)
            recycle()
        }
    }

    private fun setupLinkText() {
        val linkText = context.getString(R.string.search_recent_searches_title)
        val linkTextSpannable = SpannableString(linkText)
        // The underline covers the whole string, from index 0 to its length.
        linkTextSpannable.setSpan(UnderlineSpan(), 0, linkText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.recentSearchLink.text = linkTextSpannable
    }

    private fun onLinkClicked(
        listener: () -> Unit,
        view: View,
    ) {
        listener()
    }

    fun setOnLinkClickListener(listener: () -> Unit) {
        binding.recentSearchLink.setOnClickListener { onLinkClicked(listener, it) }
    }
}
