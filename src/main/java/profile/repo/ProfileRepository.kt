package profile.repo

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import resource.Resource
import java.io.File

/** The own profile: from the server, kept in the local database. */
interface ProfileRepository {
    suspend fun refreshProfile(forceRefresh: Boolean, userId: String): LiveData<Resource<ProfileUser>>

    suspend fun createProfile(forceRefresh: Boolean, body: SendProfileUser, userId: String): LiveData<Resource<ProfileUser>>

    suspend fun updateProfile(forceRefresh: Boolean, body: SendProfileUser, userId: String): LiveData<Resource<ProfileUser>>

    suspend fun uploadVideo(file: File, identifier: String, ratio: Double): LiveData<Resource<ProfileUser>>

    suspend fun getProfile(forceRefresh: Boolean, accessToken: String): LiveData<Resource<ProfileUser>>

    suspend fun getUploadStatus(): LiveData<Resource<ProfileUser>>
}
