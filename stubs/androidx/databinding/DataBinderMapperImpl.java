// Stands in for the androidx.databinding runtime (the app-level mapper its compiler generates), which the registry doesn't serve.
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil uses. The generated one adds the app module's mapper,
 * com.elvelin.elvelin.DataBinderMapperImpl, which lists every other module's mapper through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.elvelin.elvelin.DataBinderMapperImpl());
    }
}
