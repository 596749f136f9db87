/*
 * Binds component_quick_filters: a LinearLayout root that holds the chip group of quick filters
 * and the filters icon, both of which must be present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import resultlist.R;

/**
 * Instances come only from inflate or bind; the private constructor takes views that have already
 * been found.
 */
public final class ComponentQuickFiltersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup quickFilters;

  @NonNull
  public final View filtersIcon;

  private ComponentQuickFiltersBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup quickFilters,
      @NonNull View filtersIcon) {
    this.rootView = rootView;
    this.quickFilters = quickFilters;
    this.filtersIcon = filtersIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentQuickFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent still supplies the layout params, and then adds the view itself
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_quick_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentQuickFiltersBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the root's children, not the root itself, and
    // returns null for an absent id.
    ChipGroup quickFilters = ViewBindings.findChildViewById(rootView, R.id.quickFilters);
    View filtersIcon = ViewBindings.findChildViewById(rootView, R.id.filtersIcon);
    // Both views are required, and either one missing ends the bind with this
    // NullPointerException.
    if (quickFilters == null || filtersIcon == null) {
      throw new NullPointerException("Missing required view in component_quick_filters");
    }
    // A root that is not a LinearLayout fails this cast with a ClassCastException.
    return new ComponentQuickFiltersBinding((LinearLayout) rootView, quickFilters, filtersIcon);
  }
}
