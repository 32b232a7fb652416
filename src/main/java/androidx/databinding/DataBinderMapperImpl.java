// Stands in for the DataBinderMapperImpl that the data-binding compiler generates: DataBindingUtil
// loads it by this name. The app has no data-binding layouts, so it knows none and
// DataBindingUtil returns null bindings for every layout.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
