/*
 * Binds component_recent_search: a LinearLayout root holding two text views, one for the count of
 * jobs and one for the link back to the recent search.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import resultlist.R;

/**
 * Instances come only from inflate or bind, which find and check the views before the private
 * constructor stores them.
 */
public final class ComponentRecentSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recentSearchJobsCount;

  @NonNull
  public final TextView recentSearchLink;

  private ComponentRecentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recentSearchJobsCount, @NonNull TextView recentSearchLink) {
    this.rootView = rootView;
    this.recentSearchJobsCount = recentSearchJobsCount;
    this.recentSearchLink = recentSearchLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRecentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent still gives the layout params. The view is added only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.component_recent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRecentSearchBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's children and yields null when the id is absent from the
    // layout.
    TextView recentSearchJobsCount = ViewBindings.findChildViewById(rootView, R.id.recentSearchJobsCount);
    TextView recentSearchLink = ViewBindings.findChildViewById(rootView, R.id.recentSearchLink);
    // Both text views are required; if either is missing, bind throws a NullPointerException
    // naming the layout.
    if (recentSearchJobsCount == null || recentSearchLink == null) {
      throw new NullPointerException("Missing required view in component_recent_search");
    }
    // The root is cast to LinearLayout, so a layout with any other root type fails here.
    return new ComponentRecentSearchBinding((LinearLayout) rootView, recentSearchJobsCount,
        recentSearchLink);
  }
}
