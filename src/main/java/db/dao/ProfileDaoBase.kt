/*
 * Adds reading the one stored profile, and an upsert that stamps the profile with the current time
 * before handing it to the protected insert.
 */
package db.dao

import com.elvelin.model.networking.onboarding.profile.ProfileUser

import java.util.Date

abstract class ProfileDaoBase : EntityDao<ProfileUser>() {
    abstract suspend fun getProfile(): ProfileUser

    /**
     * The caller's object is changed even if the insert later fails.
     */
    suspend fun upsertProfile(profileUser: ProfileUser) {
        // Stamp the refresh time before storing the profile.
        profileUser.lastRefreshed = Date()
        // insert is protected in EntityDao, so this is how code outside the DAOs stores a profile.
        this.insert(profileUser)
    }
}
