package usecase

import androidx.lifecycle.LiveData
import app.profile4.ProfileRepository
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import resource.FetchAndMap
import resource.Resource

/** Deletes the own account's profile on the server (DELETE /api/profiles). */
class DeleteUserProfileUseCase(private val datasource: ProfileRepository) {
    suspend fun execute(shouldFetchRemote: Boolean, accessToken: String): LiveData<Resource<ProfileUser>> =
        object : FetchAndMap<ProfileUser, ProfileUser>() {
            override fun createCall() = datasource.deleteProfile(accessToken)
            override fun processResponse(response: ProfileUser): ProfileUser = response
        }.execute().asLiveData()
}
