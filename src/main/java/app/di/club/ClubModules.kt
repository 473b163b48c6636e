/*
 * Registers factory definitions for three connection loaders and the contacts view model. Each
 * loader wraps a ConexionsRepository taken from the instance registry. ContactsViewModel then
 * resolves those same loader definitions, along with the session and profile DAOs,
 * SharedPreferences, PusherRepository and DispatcherProvider. Every constructor call sits inside a
 * definition lambda, so its dependencies are looked up only when that definition is resolved, not
 * when the module is built.
 */
package app.di.club

import android.content.SharedPreferences
import app.pusher.PusherRepository
import contacts.ContactsViewModel
import contacts3.ConexionsRepository
import data.contacts.ConexionsByTokenLoader
import data.contacts.ConexionsFollowLoader
import data.contacts.ConexionsUnfollowLoader
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import coroutines.DispatcherProvider
import app.di.request.InstanceRequest
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import util2.Providers

// Factory definitions; dependencies are resolved from the module's instance registry
val clubModules: Module = module {
    // Factory kind, not eager: each resolve builds a new follow loader and looks up
    // ConexionsRepository at that moment. Like every definition here, it uses an empty name and is
    // keyed by its class.
    definitions.add(BeanDefinition("", ConexionsFollowLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ConexionsFollowLoader(context.instanceRegistry.resolve(InstanceRequest("", ConexionsRepository::class, null, Providers.provider())))
    }))
    // This loader is resolved again by the ContactsViewModel definition below, so each view model
    // gets its own instance.
    definitions.add(BeanDefinition("", ConexionsByTokenLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ConexionsByTokenLoader(context.instanceRegistry.resolve(InstanceRequest("", ConexionsRepository::class, null, Providers.provider())))
    }))
    // This has the same shape as the follow loader; only the wrapping class differs.
    definitions.add(BeanDefinition("", ConexionsUnfollowLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ConexionsUnfollowLoader(context.instanceRegistry.resolve(InstanceRequest("", ConexionsRepository::class, null, Providers.provider())))
    }))
    // The eight arguments are resolved in the order the ContactsViewModel constructor expects
    // them. The three loaders are factories, so this view model never shares a loader instance
    // with another resolve.
    definitions.add(BeanDefinition("", ContactsViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ContactsViewModel(
            context.instanceRegistry.resolve(InstanceRequest("", SessionDaoBase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", ProfileDaoBase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", ConexionsByTokenLoader::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", SharedPreferences::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", ConexionsFollowLoader::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", PusherRepository::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", ConexionsUnfollowLoader::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", DispatcherProvider::class, null, Providers.provider()))
        )
    }))
}
