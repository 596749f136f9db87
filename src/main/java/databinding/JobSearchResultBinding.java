package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.stepstone.base.common.component.SCRetryComponent;
import com.stepstone.base.core.offerlist.presentation.adapter.ListItemAdapter;
import com.stepstone.base.screen.searchresult.fragment.list.widget.SCResultListFloatingActionButton;
import com.stepstone.feature.resultlist.presentation.JobSearchResultViewModel;
import com.stepstone.feature.resultlist.presentation.ResultListExtensionsKt;
import com.stepstone.feature.resultlist.view.QuickFiltersComponent;
import com.stepstone.feature.resultlist.view.RecentSearchComponent;
import com.stepstone.feature.resultlist.view.SearchToolbarComponent;

import kotlin.Unit;
import resources.R;

/**
 * Binding of fragment_job_search_result. Its variables do what the layout's expressions would: the
 * view model's LiveData drive the toolbar texts, the zero-results box, the error view and the
 * visibilities; scrolling near the end loads the next page; the retry and alert buttons call the
 * view model.
 */
public final class JobSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final SCResultListFloatingActionButton filtersButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchToolbarComponent searchToolbar;

  @NonNull
  public final RecentSearchComponent noResults;

  @NonNull
  public final QuickFiltersComponent quickFilters;

  @NonNull
  public final LayoutResultListShimmerBinding shimmerInclude;

  @NonNull
  public final View zeroResults;

  @NonNull
  public final TextView listMessage;

  @NonNull
  public final SCRetryComponent retry;

  @NonNull
  public final View createAlertButton;

  private JobSearchResultBinding(@NonNull View root) {
    super((Object) null, root, 0);
    filtersButton = root.findViewById(R.id.filtersButton);
    recyclerView = root.findViewById(R.id.recyclerView);
    searchToolbar = root.findViewById(R.id.searchToolbar);
    noResults = root.findViewById(R.id.noResults);
    quickFilters = root.findViewById(R.id.quickFilters);
    shimmerInclude = LayoutResultListShimmerBinding.bind(root.findViewById(R.id.shimmerInclude));
    zeroResults = root.findViewById(R.id.zeroResults);
    listMessage = root.findViewById(R.id.listMessage);
    retry = root.findViewById(R.id.retry);
    createAlertButton = root.findViewById(R.id.createAlertButton);
  }

  @NonNull
  public static JobSearchResultBinding bind(@NonNull View root) {
    return new JobSearchResultBinding(root);
  }

  public void setAdapter(@Nullable ListItemAdapter adapter) {
    recyclerView.setAdapter(adapter);
  }

  public void setItemDecoration(@NonNull RecyclerView.ItemDecoration itemDecoration) {
    recyclerView.addItemDecoration(itemDecoration);
  }

  public void setViewModel(@NonNull JobSearchResultViewModel viewModel) {
    LifecycleOwner owner = getLifecycleOwner();
    searchToolbar.setVisibility(viewModel.getInitialSearchBarVisibility());
    viewModel.getSearchBarVisibility().observe(owner, searchToolbar::setVisibility);
    viewModel.getQuickFiltersVisibility().observe(owner, quickFilters::setVisibility);
    viewModel.getCriteriaLabels().observe(owner, labels -> {
      searchToolbar.setWhat(labels.getWhat());
      searchToolbar.setWhere(labels.getWhere());
    });
    viewModel.getHasZeroResults().observe(owner, zero -> zeroResults.setVisibility(zero ? View.VISIBLE : View.GONE));
    viewModel.getListMessage().observe(owner, listMessage::setText);
    viewModel.getDisplayableCriteria().observe(owner, criteria -> noResults.setJobsCount(criteria.getJobsCount()));
    viewModel.getHasGeneralError().observe(owner, error -> retry.setVisibility(error ? View.VISIBLE : View.GONE));
    viewModel.getErrorIcon().observe(owner, retry::setIcon);
    viewModel.getErrorMessage().observe(owner, retry::setMessage);
    viewModel.getScreenState().observe(owner, state -> createAlertButton.setVisibility(
        state.getSearchStatus() == JobSearchResultViewModel.SearchStatus.LIST_LOADED ? View.VISIBLE : View.GONE));
    ResultListExtensionsKt.addScrollTask(recyclerView, () -> {
      viewModel.loadNextPage();
      return Unit.INSTANCE;
    });
    ResultListExtensionsKt.setRetryClickListener(retry, view -> viewModel.reSearch());
    createAlertButton.setOnClickListener(view -> viewModel.checkAlertLimit());
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
