package androidx.databinding;

/**
 * The root mapper DataBindingUtil reads. It merges the module mappers and their dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dallemex.core.DataBinderMapperImpl());
  }
}
