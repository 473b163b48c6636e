/*
 * Builds each profile operation as an anonymous NetworkBoundFetch over ProfileUser. Each one plugs
 * in a remote call from the datasource, passes the response through unchanged, and uses the DAO's
 * upsertProfile and getProfile as its save and load steps. Every method runs execute() and returns
 * asLiveData(), so callers observe a Resource<ProfileUser>. refreshProfile, createProfile and
 * updateProfile fetch only when there is no profile or forceRefresh is set, while uploadVideo,
 * getProfile and deleteIntroVideo always fetch. The two video calls read the session to build
 * their own bearer token; the other calls take the token from the caller.
 */
package profile.repo

import androidx.lifecycle.LiveData
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.Deferred
import app.profile4.ProfileRepository as ProfileDataSource
import resource.NetworkBoundFetch
import resource.Resource
import java.io.File

/**
 * Profile repository backed by the remote API and the local profile DAO.
 * Results from the API are stored through the DAO and read back from it;
 * upload and current-profile requests send the session's bearer token.
 */
class ProfileRepositoryImpl(
    private val datasource: ProfileDataSource,   // remote API
    private val dao: ProfileDaoBase,
    private val session: SessionDaoBase
) : ProfileRepository {

    override suspend fun refreshProfile(forceRefresh: Boolean, token: String): LiveData<Resource<ProfileUser>> =
        object : NetworkBoundFetch<ProfileUser, ProfileUser>() {

            // Returns true when data is null or forceRefresh is set; for example,
            // forceRefresh=false with a non-null profile gives false.
            override fun shouldFetch(data: ProfileUser?): Boolean = data == null || forceRefresh

            // The token is passed through exactly as given; unlike the video calls, this method
            // adds no "Bearer " prefix.
            override fun createCall() = datasource.getProfile(token)

            // The server already answers with a ProfileUser, so the same object goes on to
            // saveCallResult.
            override fun processResponse(response: ProfileUser): ProfileUser = response

            override suspend fun saveCallResult(data: ProfileUser) {
                // Upserting replaces the stored profile with the server's copy, which loadFromDb
                // then reads back.
                dao.upsertProfile(data)
            }

            override suspend fun loadFromDb(): ProfileUser? =
                dao.getProfile()

        }.execute().asLiveData()

    override suspend fun createProfile(
        forceRefresh: Boolean,
        body: SendProfileUser,
        token: String
    ): LiveData<Resource<ProfileUser>> =
        object : NetworkBoundFetch<ProfileUser, ProfileUser>() {

            // Same gate as refreshProfile: with forceRefresh=false and a non-null profile this
            // returns false, so the create request is gated exactly like a refresh.
            override fun shouldFetch(data: ProfileUser?): Boolean = data == null || forceRefresh

            // The body and token are captured from the enclosing call and sent unchanged.
            override fun createCall() = datasource.createProfile(body, token)

            override fun processResponse(response: ProfileUser): ProfileUser = response

            override suspend fun saveCallResult(data: ProfileUser) {
                dao.upsertProfile(data)
            }

            override suspend fun loadFromDb(): ProfileUser? =
                dao.getProfile()

        }.execute().asLiveData()

    override suspend fun updateProfile(
        forceRefresh: Boolean,
        body: SendProfileUser,
        token: String
    ): LiveData<Resource<ProfileUser>> =
        object : NetworkBoundFetch<ProfileUser, ProfileUser>() {

            // Same gate again: an update with forceRefresh=false and a non-null profile makes this
            // return false.
            override fun shouldFetch(data: ProfileUser?): Boolean = data == null || forceRefresh

            override fun createCall() = datasource.updateProfile(body, token)

            override fun processResponse(response: ProfileUser): ProfileUser = response

            override suspend fun saveCallResult(data: ProfileUser) {
                dao.upsertProfile(data)
            }

            override suspend fun loadFromDb(): ProfileUser? =
                dao.getProfile()

        }.execute().asLiveData()

    override suspend fun uploadVideo(
        file: File,
        thumbnail: String,
        duration: Double
    ): LiveData<Resource<ProfileUser>> {
        // The session is read once, before the fetch object is built, so the token is fixed when
        // uploadVideo is called.
        val user     = session.getSession()
        val authToken = "Bearer ${user.accessToken}"

        return object : NetworkBoundFetch<ProfileUser, ProfileUser>() {

            /**
             * The data argument is ignored, so the upload is requested even when a profile is
             * already stored.
             */
            override fun shouldFetch(data: ProfileUser?): Boolean = true

            override fun createCall() = datasource.uploadIntroVideo(file, thumbnail, duration, authToken)

            override fun processResponse(response: ProfileUser): ProfileUser = response

            override suspend fun saveCallResult(data: ProfileUser) {
                // The profile returned after the upload overwrites the stored one, so later DAO
                // reads include the new video.
                dao.upsertProfile(data)
            }

            override suspend fun loadFromDb(): ProfileUser? =
                dao.getProfile()

        }.execute().asLiveData()
    }

    /**
     * Always asks the server, and writes the profile through the DAO like the other profile calls,
     * so Home and the splash read it from there.
     */
    override suspend fun getProfile(forceRefresh: Boolean, accessToken: String): LiveData<Resource<ProfileUser>> =
        object : NetworkBoundFetch<ProfileUser, ProfileUser>() {
            // forceRefresh is never consulted; the result is true in every case.
            override fun shouldFetch(data: ProfileUser?): Boolean = true
            // accessToken is used exactly as the caller passed it.
            override fun createCall(): Deferred<ProfileUser> = datasource.getProfile(accessToken)
            override fun processResponse(response: ProfileUser): ProfileUser = response
            override suspend fun saveCallResult(data: ProfileUser) = dao.upsertProfile(data)
            override suspend fun loadFromDb(): ProfileUser? = dao.getProfile()
        }.execute().asLiveData()

    /**
     * Deletes the intro video (the screens call it after the delete is confirmed). Builds the
     * token the same way as uploadVideo, and shouldFetch is always true.
     */
    override suspend fun deleteIntroVideo(): LiveData<Resource<ProfileUser>> {
        // The session is read once at call time, exactly as in uploadVideo.
        val user      = session.getSession()
        val authToken = "Bearer ${user.accessToken}"

        return object : NetworkBoundFetch<ProfileUser, ProfileUser>() {

            override fun shouldFetch(data: ProfileUser?): Boolean = true

            override fun createCall() = datasource.deleteIntroVideo(authToken)

            override fun processResponse(response: ProfileUser): ProfileUser = response

            override suspend fun saveCallResult(data: ProfileUser) {
                // The profile the server returns after the delete replaces the stored copy.
                dao.upsertProfile(data)
            }

            override suspend fun loadFromDb(): ProfileUser? =
                dao.getProfile()

        }.execute().asLiveData()
    }
}
