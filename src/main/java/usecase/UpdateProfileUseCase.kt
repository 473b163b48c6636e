/*
 * Passes its three arguments in order to updateProfile, so shouldFetchRemote arrives as the
 * repository's forceRefresh and accessToken as its token. The outcome is seen by observing the
 * returned LiveData.
 */
package usecase

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import profile.repo.ProfileRepository
import resource.Resource

/**
 * Saves the own profile (PUT /api/profiles) and keeps the answer locally; its callers also name it
 * app.domain.SetProfileUseCase and usecase.SetUserProfileUseCase.
 */
class UpdateProfileUseCase(private val repository: ProfileRepository) {
    suspend fun execute(shouldFetchRemote: Boolean, data: SendProfileUser, accessToken: String): LiveData<Resource<ProfileUser>> =
        repository.updateProfile(shouldFetchRemote, data, accessToken)
}
