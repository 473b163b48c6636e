package app.di6

import app.profile3.ProfileViewModel
import viewmodel.profile.ProfileViewModel as ProfileDetailsViewModel
import onboarding.profile.OnboardingProfileViewModel
import coroutines.DispatcherProvider
import usecase.EventSource as ProfileProvider
import usecase.DeleteUserProfileUseCase as ProfileStore
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module.module
import profile.repo.ProfileRepository
import profile.repo.ProfileRepositoryImpl

val appModule = module {
	
	factory {
		ProfileProvider(get())
	}
	
	factory {
		ProfileStore(get())
	}
	
	// Each view model takes five resolved arguments, so all five types must be bound here.
	factory {
		ProfileViewModel(get(),get(),get(),get(),get())
	}
	
	factory {
		ProfileDetailsViewModel(get(),get(),get(),get(),get())
	}
	
	factory {
		OnboardingProfileViewModel(get(),get(),get(),get(),get())
	}
	
	// The dispatchers and the profile repository, as app/di7 binds them: drop these two when di7
	// joins the build.
	factory {
		DispatcherProvider(Dispatchers.IO, Dispatchers.Main)
	}

	factory<ProfileRepository> {
		ProfileRepositoryImpl(get(), get(), get())
	}
	
}
