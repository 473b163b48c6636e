package usecase

import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import profile.repo.ProfileRepository

/** Saves the own profile's changes. */
class EventSource(private val repository: ProfileRepository) {
    suspend fun execute(shouldFetchRemote: Boolean, body: SendProfileUser, token: String) =
        repository.updateProfile(shouldFetchRemote, body, token)
}
