/*
 * Every operation answers with a LiveData of Resource of ProfileUser, so callers observe LOADING,
 * SUCCESS or ERROR the same way whatever the request. The token-taking calls receive the
 * authorization value from their caller. uploadVideo and deleteIntroVideo take no token at all.
 */
package profile.repo

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import resource.Resource
import java.io.File

/** The own profile: from the server, kept in the local database. */
interface ProfileRepository {
    suspend fun refreshProfile(forceRefresh: Boolean, token: String): LiveData<Resource<ProfileUser>>

    suspend fun createProfile(forceRefresh: Boolean, body: SendProfileUser, token: String): LiveData<Resource<ProfileUser>>

    suspend fun updateProfile(forceRefresh: Boolean, body: SendProfileUser, token: String): LiveData<Resource<ProfileUser>>

    suspend fun uploadVideo(file: File, thumbnail: String, duration: Double): LiveData<Resource<ProfileUser>>

    suspend fun getProfile(forceRefresh: Boolean, accessToken: String): LiveData<Resource<ProfileUser>>

    suspend fun deleteIntroVideo(): LiveData<Resource<ProfileUser>>
}
