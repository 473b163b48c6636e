/*
 * A single-step use case. execute passes the refresh flag, body and token straight to
 * createProfile and returns the repository's LiveData, so all fetching and storing happen there.
 */
package usecase

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import profile.repo.ProfileRepository
import resource.Resource

/** Creates the own profile on the server (POST /api/profiles) and stores it. */
class SetUserProfileUseCase(private val repository: ProfileRepository) {
    suspend fun execute(forceRefresh: Boolean, body: SendProfileUser, token: String): LiveData<Resource<ProfileUser>> =
        repository.createProfile(forceRefresh, body, token)
}
