/*
 * Registers factory definitions for the profile flow. ProfileUserLoader and SetUserProfileUseCase
 * each wrap a ProfileRepository from the registry. The access and splash view models resolve
 * ProfileUserLoader, and the wizard resolves SetUserProfileUseCase, so removing either leaf
 * definition leaves those view models unresolvable. WizardViewModel is an import alias, so the
 * class registered under it is app.status.ui.ProfileViewModel. Dependencies are looked up inside
 * each definition lambda, only when that definition is resolved.
 */
package app.di.profile

import data.profile.ProfileUserLoader
import db.dao.SessionDaoBase
import coroutines.DispatcherProvider
import app.di.request.InstanceRequest
import navigation3.AccessViewModel
import navigation.PitchViewModel
import db.dao.ProfileDaoBase
import navigation2.SplashViewModel
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import profile.repo.ProfileRepository
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import util2.Providers
import usecase.SetUserProfileUseCase
import app.status.ui.ProfileViewModel as WizardViewModel

// Factory definitions; dependencies are resolved from the module's instance registry
val profileModules: Module = module {
    // Factory kind: AccessViewModel and SplashViewModel each receive a separate ProfileUserLoader,
    // and each loader resolves ProfileRepository on its own.
    definitions.add(BeanDefinition("", ProfileUserLoader::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        ProfileUserLoader(context.instanceRegistry.resolve(InstanceRequest("", ProfileRepository::class, null, Providers.provider())))
    }))
    // The arguments are the session DAO, the loader and the dispatchers, resolved in constructor
    // order. These match the splash view model below, except that ProfileDaoBase is not passed.
    definitions.add(BeanDefinition("", AccessViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        AccessViewModel(
            context.instanceRegistry.resolve(InstanceRequest("", SessionDaoBase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", ProfileUserLoader::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", DispatcherProvider::class, null, Providers.provider()))
        )
    }))
    // The splash's view model: the stored profile, the session and the loader above.
    definitions.add(BeanDefinition("", SplashViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        SplashViewModel(
            context.instanceRegistry.resolve(InstanceRequest("", ProfileDaoBase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", SessionDaoBase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", ProfileUserLoader::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", DispatcherProvider::class, null, Providers.provider()))
        )
    }))
    // Within this module, only the WizardViewModel definition below resolves this use case.
    definitions.add(BeanDefinition("", SetUserProfileUseCase::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        SetUserProfileUseCase(context.instanceRegistry.resolve(InstanceRequest("", ProfileRepository::class, null, Providers.provider())))
    }))
    // The profile creation's view model: the session, the use case above and the dispatchers.
    definitions.add(BeanDefinition("", WizardViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        WizardViewModel(
            context.instanceRegistry.resolve(InstanceRequest("", SessionDaoBase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", SetUserProfileUseCase::class, null, Providers.provider())),
            context.instanceRegistry.resolve(InstanceRequest("", DispatcherProvider::class, null, Providers.provider()))
        )
    }))
    // There are no constructor arguments, so nothing is taken from the registry. It is still a
    // factory, so each request yields a new instance.
    definitions.add(BeanDefinition("", PitchViewModel::class, kind = Kind.Factory, isEager = false, allowOverride = false, definition = {
        PitchViewModel()
    }))
}
