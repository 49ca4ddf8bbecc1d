package androidx.databinding;

/**
 * DataBindingUtil does {@code new androidx.databinding.DataBinderMapperImpl()} in its static
 * initializer; the data-binding compiler normally generates this class in the app. It merges the
 * app's mapper (which brings in its dependencies' mappers through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.gardenor.puresocle.DataBinderMapperImpl());
    }
}
