package app.di.profile

import data.profile.ProfileUserLoader
import db.dao.SessionDaoBase
import dh.b_2
import dispatchers.DispatcherProvider
import app.di.request.d_2
import navigation3.ProfileViewModel
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import profile.repo.ProfileRepository

// Factory definitions; dependencies are resolved from the module's instance registry
val profileModules: (b_2) -> nh.a_2 = oh.b {
    // Factory kind: every request builds a new loader with a fresh ProfileRepository lookup.
    b().add(BeanDefinition("", ProfileUserLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ProfileUserLoader(c().b().n(d_2("", ProfileRepository::class, null, hh.a())))
    }))
    // The ProfileUserLoader resolved here is built by the definition above; arguments follow the
    // constructor's parameter order.
    b().add(BeanDefinition("", ProfileViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ProfileViewModel(
            c().b().n(d_2("", SessionDaoBase::class, null, hh.a())),
            c().b().n(d_2("", ProfileUserLoader::class, null, hh.a())),
            c().b().n(d_2("", DispatcherProvider::class, null, hh.a()))
        )
    }))
}
