/*
 * Declares a Koin module that builds a new use case or view model on every request, resolving each
 * constructor argument from the container.
 */
package app.di6

import app.profile3.ProfileViewModel
import viewmodel.profile.ProfileViewModel as ProfileDetailsViewModel
import onboarding.profile.OnboardingProfileViewModel
import usecase.DeleteUserProfileUseCase
import org.koin.dsl.module.module

val appModule = module {
	
	factory {
		DeleteUserProfileUseCase(get())
	}
	
	factory {
		ProfileViewModel(get(),get(),get(),get(),get())
	}
	
	// The import alias keeps this ProfileViewModel apart from the one registered just above.
	factory {
		ProfileDetailsViewModel(get(),get(),get(),get(),get())
	}
	
	factory {
		OnboardingProfileViewModel(get(),get(),get(),get(),get())
	}
	
}
