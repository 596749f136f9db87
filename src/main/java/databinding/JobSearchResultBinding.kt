/*
 * Wraps an already inflated result-list root: bind() looks up every child view once, and
 * setViewModel then wires the view model in. setViewModel reads lifecycleOwner from
 * LiveDataBinding, so that owner must be set first, or checkNotNull throws IllegalStateException.
 * Every LiveData is observed with that owner, so updates follow its lifecycle. The adapter and
 * item decoration are passed in separately.
 */
package databinding

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.stepstone.base.common.databinding.LiveDataBinding
import com.stepstone.base.common.component.SCRetryComponent
import com.stepstone.base.core.common.extension.toVisibleGone
import com.stepstone.base.core.offerlist.presentation.adapter.ListItemAdapter
import com.stepstone.base.screen.searchresult.fragment.list.widget.SCResultListFloatingActionButton
import com.stepstone.feature.resultlist.presentation.JobSearchResultViewModel
import com.stepstone.feature.resultlist.presentation.addScrollTask
import com.stepstone.feature.resultlist.presentation.setRetryClickListener
import com.stepstone.feature.resultlist.view.QuickFiltersComponent
import com.stepstone.feature.resultlist.view.RecentSearchComponent
import com.stepstone.feature.resultlist.view.SearchToolbarComponent

import resources.R

/**
 * Binding of fragment_job_search_result. Its variables do what the layout's expressions would: the
 * view model's LiveData drive the toolbar texts, the zero-results box, the error view and the
 * visibilities; scrolling near the end loads the next page; the retry and alert buttons call the
 * view model.
 */
class JobSearchResultBinding private constructor(root: View) : LiveDataBinding(root) {

    /**
     * Each lookup runs in the constructor, so a missing id puts null into a non-null property and
     * fails at bind() rather than later inside a listener.
     */
    val filtersButton: SCResultListFloatingActionButton = root.findViewById(R.id.filtersButton)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    internal val searchToolbar: SearchToolbarComponent = root.findViewById(R.id.searchToolbar)
    internal val noResults: RecentSearchComponent = root.findViewById(R.id.noResults)
    internal val quickFilters: QuickFiltersComponent = root.findViewById(R.id.quickFilters)
    /**
     * The included placeholder gets its own binding, which throws NullPointerException if either
     * of its two required children is absent.
     */
    val shimmerInclude: LayoutResultListShimmerBinding = LayoutResultListShimmerBinding.bind(root.findViewById(R.id.shimmerInclude))
    val zeroResults: View = root.findViewById(R.id.zeroResults)
    val listMessage: TextView = root.findViewById(R.id.listMessage)
    val retry: SCRetryComponent = root.findViewById(R.id.retry)
    val createAlertButton: View = root.findViewById(R.id.createAlertButton)

    fun setAdapter(adapter: ListItemAdapter) {
        // Replaces any adapter set before.
        recyclerView.adapter = adapter
    }

    /**
     * addItemDecoration appends, so calling this twice draws both decorations.
     */
    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration) = recyclerView.addItemDecoration(itemDecoration)

    /**
     * Calling this a second time registers a second set of observers, because each observe call
     * adds one.
     */
    fun setViewModel(viewModel: JobSearchResultViewModel) {
        val owner = checkNotNull(lifecycleOwner)
        // Set before any observing, so the toolbar has a visibility before searchBarVisibility
        // first emits.
        searchToolbar.visibility = viewModel.initialSearchBarVisibility
        viewModel.searchBarVisibility.observe(owner) { searchToolbar.visibility = it }
        viewModel.quickFiltersVisibility.observe(owner) { quickFilters.visibility = it }
        // One criteriaLabels value carries both texts, so what and where always change together.
        viewModel.criteriaLabels.observe(owner) {
            searchToolbar.what = it.what
            searchToolbar.where = it.where
        }
        viewModel.hasZeroResults.observe(owner) { zeroResults.visibility = it.toVisibleGone() }
        viewModel.listMessage.observe(owner) { listMessage.text = it }
        viewModel.displayableCriteria.observe(owner) { noResults.jobsCount = it.jobsCount }
        viewModel.hasGeneralError.observe(owner) { retry.visibility = it.toVisibleGone() }
        viewModel.errorIcon.observe(owner) { retry.setIcon(it) }
        viewModel.errorMessage.observe(owner) { retry.setMessage(it) }
        // Only searchStatus is read, and any change of status updates the button, not only a
        // change to LIST_LOADED.
        viewModel.screenState.observe(owner) {
            createAlertButton.visibility = (it.searchStatus == JobSearchResultViewModel.SearchStatus.LIST_LOADED).toVisibleGone()
        }
        // These user actions only forward to the view model; the binding keeps no paging or error
        // state of its own.
        recyclerView.addScrollTask { viewModel.loadNextPage() }
        retry.setRetryClickListener { viewModel.reSearch() }
        createAlertButton.setOnClickListener { viewModel.checkAlertLimit() }
    }

    companion object {
        /**
         * The constructor is private, so this is how the binding is made; root must already be
         * inflated from a layout with these ids.
         */
        fun bind(root: View) = JobSearchResultBinding(root)
    }
}
