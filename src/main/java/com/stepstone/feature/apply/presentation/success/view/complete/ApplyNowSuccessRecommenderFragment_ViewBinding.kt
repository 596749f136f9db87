/*
 * Binds the fragment's view fields once, at construction. The init block looks up each view by id
 * in source and assigns it to the matching field of target, and unbind only drops this binder's
 * reference to target. The required lookups in ButterKnife's Utils throw when a view is missing or
 * has the wrong type, naming the field in the message. Construction must happen on the UI thread,
 * and a second unbind fails.
 */
package com.stepstone.feature.apply.presentation.success.view.complete

import android.view.View
import android.widget.TextView

import androidx.annotation.UiThread
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.Unbinder
import butterknife.internal.Utils

import com.stepstone.base.common.view.recyclerview.SCRecyclerView

import resources.R

/**
 * The view binder of ApplyNowSuccessRecommenderFragment's @BindView fields, as ButterKnife's compiler
 * writes it; ButterKnife.bind finds it by its name.
 */
class ApplyNowSuccessRecommenderFragment_ViewBinding @UiThread constructor(
    private var target: ApplyNowSuccessRecommenderFragment?,
    source: View
) : Unbinder {

    /**
     * Each id must exist in source's layout with the class given here; changing a field's type in
     * the fragment means changing the class literal too, or the type check throws at bind time.
     */
    init {
        target!!.recyclerView = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_recycler_view_recommendations, "field 'recyclerView'", SCRecyclerView::class.java)
        target!!.jobNameSubtitle = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_layout_card_view, "field 'jobNameSubtitle'", TextView::class.java)
        target!!.weRecommendLabel = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_text_view_we_recommend, "field 'weRecommendLabel'", TextView::class.java)
        // findRequiredView checks no type, so recommendationSeparator is bound as a plain View.
        target!!.recommendationSeparator = Utils.findRequiredView(source,
            R.id.fragment_apply_now_success_recommender_view_recommendation_separator, "field 'recommendationSeparator'")
        target!!.suggestionButton = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_suggestion_button_what, "field 'suggestionButton'", ConstraintLayout::class.java)
        target!!.suggestionWhat = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_button_what, "field 'suggestionWhat'", TextView::class.java)
        target!!.suggestionWhere = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_button_where, "field 'suggestionWhere'", TextView::class.java)
        target!!.recommendationsHeader = Utils.findRequiredViewAsType(source,
            R.id.fragment_apply_now_success_recommender_text_view_header_recommendations, "field 'recommendationsHeader'", TextView::class.java)
    }

    override fun unbind() {
        // A second call throws IllegalStateException with this message; the views already assigned
        // to the fragment's fields are not cleared, only this binder's hold on the fragment.
        checkNotNull(target) { "Bindings already cleared." }
        target = null
    }
}
