// Stands in for the androidx.databinding runtime (the app-level mapper its compiler generates), which the registry doesn't serve.
package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil uses. The generated one adds the app module's mapper,
 * com.elvelin.elvelin.DataBinderMapperImpl, which lists every other module's mapper through
 * collectDependencies.
 *
 * <p>That mapper lists the home module's mapper, and the home mapper names binding classes whose
 * view models are not in the build yet, so neither compiles. Until they do, this adds the other
 * mappers the app module lists, in its order. When the home mapper compiles, the body becomes
 * addMapper(new com.elvelin.elvelin.DataBinderMapperImpl()).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.elvelin.access.DataBinderMapperImpl());
        addMapper(new com.elvelin.common.DataBinderMapperImpl());
        addMapper(new com.elvelin.local.DataBinderMapperImpl());
        addMapper(new com.elvelin.navigation.DataBinderMapperImpl());
        addMapper(new com.elvelin.pitch.DataBinderMapperImpl());
        addMapper(new com.elvelin.profile.DataBinderMapperImpl());
        addMapper(new com.elvelin.repository.DataBinderMapperImpl());
        addMapper(new com.elvelin.splash.DataBinderMapperImpl());
    }
}
