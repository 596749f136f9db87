package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil creates (the data-binding build step would
 * generate it): it merges the mapper of each package with data-binding layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.wl.jobsite.DataBinderMapperImpl());
  }
}
