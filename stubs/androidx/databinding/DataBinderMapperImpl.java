// Stands in for the androidx.databinding runtime (the app-level mapper its compiler generates), which the registry doesn't serve.
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil uses. It starts from the app module's mapper; that one
 * lists the mappers of every other module through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new com.elvelin.elvelin.DataBinderMapperImpl());
    }
}
