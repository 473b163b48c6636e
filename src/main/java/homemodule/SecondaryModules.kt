package homemodule

import android.content.SharedPreferences
import app.sync.session.AuthRepository
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import coroutines.DispatcherProvider
import org.koin.dsl.module.module
import core.ModuleContext
import app.club.labels.HomeViewModel
import app.mapper.MarkerMapper
import modules.ModuleBuilder
import user.onboarding.repository.ProfileMarkerRepository
import org.koin.dsl.definition.BeanDefinition
import org.koin.dsl.definition.Kind
import util2.Providers
import profile.repo.ProfileRepository
import app.di.request.InstanceRequest
import usecase.GetProfileMarkerUseCase
import usecase.UpdateProfileUseCase
import usecase.GetMarkersUseCase

// Factory definitions for the home screen; every dependency is resolved from the module's registry.
val module: (context: ModuleContext) -> ModuleBuilder = module {
  // GetMarkersUseCase and GetProfileMarkerUseCase both take ProfileMarkerRepository, and each lambda resolves it on its
  // own.
  definitions.add(BeanDefinition("",
      GetMarkersUseCase::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    GetMarkersUseCase(context.instanceRegistry.resolve(InstanceRequest("",
        ProfileMarkerRepository::class,
        null,
        Providers.provider())))
  })
  definitions.add(BeanDefinition("",
      UpdateProfileUseCase::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    UpdateProfileUseCase(context.instanceRegistry.resolve(InstanceRequest("",
        ProfileRepository::class,
        null,
        Providers.provider())))
  })
  definitions.add(BeanDefinition("",
      GetProfileMarkerUseCase::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    GetProfileMarkerUseCase(context.instanceRegistry.resolve(InstanceRequest("",
        ProfileMarkerRepository::class,
        null,
        Providers.provider())))
  })
  definitions.add(BeanDefinition("",
      HomeViewModel::class,
      kind = Kind.Factory,
      isEager = false,
      allowOverride = false) {
    // Arguments are positional, so the seven resolve calls must follow HomeViewModel's constructor
    // order. GetMarkersUseCase is the only one of them declared in this module.
    HomeViewModel(context.instanceRegistry.resolve(InstanceRequest("",
        SharedPreferences::class,
        null,
        Providers.provider())),
        context.instanceRegistry.resolve(InstanceRequest("",
        SessionDaoBase::class,
        null,
        Providers.provider())),
        context.instanceRegistry.resolve(InstanceRequest("",
        ProfileDaoBase::class,
        null,
        Providers.provider())),
        context.instanceRegistry.resolve(InstanceRequest("",
        GetMarkersUseCase::class,
        null,
        Providers.provider())),
        context.instanceRegistry.resolve(InstanceRequest("", DispatcherProvider::class, null, Providers.provider())),
        context.instanceRegistry.resolve(InstanceRequest("", AuthRepository::class, null, Providers.provider())),
        context.instanceRegistry.resolve(InstanceRequest("", MarkerMapper::class, null, Providers.provider())))
  })
  // The home tabs' state, which the activity also reads as SortViewModel.
  factory { tabs.HomeTabViewModel() }
}
