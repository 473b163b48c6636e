/*
 * Wraps the repository's delete call in fetch, so the result arrives as a LiveData of Resource
 * that sends the request once observed.
 */
package usecase

import androidx.lifecycle.LiveData
import app.profile4.ProfileRepository
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import resource.Resource
import resource.fetch

/** Deletes the own account's profile on the server (DELETE /api/profiles). */
class DeleteUserProfileUseCase(private val datasource: ProfileRepository) {
    suspend fun execute(shouldFetchRemote: Boolean, accessToken: String): LiveData<Resource<ProfileUser>> =
        fetch { datasource.deleteProfile(accessToken) }
}
