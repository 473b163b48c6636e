/*
 * Exposes the profile repository's user profile as LiveData, passing each emitted Resource through
 * an identity mapper so callers see the repository's values unchanged.
 */
package data.profile

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import profile.repo.ProfileRepository
import resource.Resource

class ProfileUserLoader(private val repository: ProfileRepository) {
    suspend fun getProfile(forceRefresh: Boolean, bearerToken: String): LiveData<Resource<ProfileUser>> {
        // forceRefresh and bearerToken go straight to the repository, which decides what a refresh
        // does.
        return repository.getProfile(forceRefresh, bearerToken).map(ProfileUserMapper::apply)
    }

    // Passes each resource through unchanged
    private object ProfileUserMapper : Function<Resource<ProfileUser>, Resource<ProfileUser>> {
        override fun apply(input: Resource<ProfileUser>): Resource<ProfileUser> = input
    }
}
