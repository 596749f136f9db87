/*
 * Holds the two required children of the shimmer placeholder, found once by bind(). The private
 * constructor makes bind the only way in, and getRoot returns the view bind was given.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import resources.R;

public final class LayoutResultListShimmerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View shimmerLoaderLayout;

  @NonNull
  public final View shimmerContainer;

  private LayoutResultListShimmerBinding(@NonNull View rootView, @NonNull View shimmerLoaderLayout,
      @NonNull View shimmerContainer) {
    this.rootView = rootView;
    this.shimmerLoaderLayout = shimmerLoaderLayout;
    this.shimmerContainer = shimmerContainer;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultListShimmerBinding bind(@NonNull View rootView) {
    View shimmerLoaderLayout = ViewBindings.findChildViewById(rootView, R.id.shimmerLoaderLayout);
    View shimmerContainer = ViewBindings.findChildViewById(rootView, R.id.shimmerContainer);
    // Either child missing throws before an instance exists, so the public fields are never null.
    if (shimmerLoaderLayout == null || shimmerContainer == null) {
      throw new NullPointerException("Missing required view in layout_result_list_shimmer");
    }
    return new LayoutResultListShimmerBinding(rootView, shimmerLoaderLayout, shimmerContainer);
  }
}
