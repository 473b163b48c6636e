package app.di.club

import android.content.SharedPreferences
import app.pusher.PusherRepository
import contacts.ContactsViewModel
import contacts3.ConexionsRepository
import data.contacts.ConexionsByTokenLoader
import data.contacts.ConexionsFilterLoader
import data.contacts.ConexionsLoader
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import dh.b_2
import dispatchers.DispatcherProvider
import app.di.request.d_2
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind

// Factory definitions; dependencies are resolved from the module's instance registry
val clubModules: (b_2) -> nh.a_2 = oh.b {
    // All three loaders look up the same ConexionsRepository, which this module does not define.
    b().add(BeanDefinition("", ConexionsFilterLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ConexionsFilterLoader(c().b().n(d_2("", ConexionsRepository::class, null, hh.a())))
    }))
    b().add(BeanDefinition("", ConexionsByTokenLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ConexionsByTokenLoader(c().b().n(d_2("", ConexionsRepository::class, null, hh.a())))
    }))
    // Factory kind with isEager false: nothing is built until requested, and every request builds
    // a new instance.
    b().add(BeanDefinition("", ConexionsLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ConexionsLoader(c().b().n(d_2("", ConexionsRepository::class, null, hh.a())))
    }))
    // Arguments follow ContactsViewModel's constructor order; the three loaders come from the
    // definitions above, and the other five types are not defined in this module.
    b().add(BeanDefinition("", ContactsViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ContactsViewModel(
            c().b().n(d_2("", SessionDaoBase::class, null, hh.a())),
            c().b().n(d_2("", ProfileDaoBase::class, null, hh.a())),
            c().b().n(d_2("", ConexionsByTokenLoader::class, null, hh.a())),
            c().b().n(d_2("", SharedPreferences::class, null, hh.a())),
            c().b().n(d_2("", ConexionsFilterLoader::class, null, hh.a())),
            c().b().n(d_2("", PusherRepository::class, null, hh.a())),
            c().b().n(d_2("", ConexionsLoader::class, null, hh.a())),
            c().b().n(d_2("", DispatcherProvider::class, null, hh.a()))
        )
    }))
}
