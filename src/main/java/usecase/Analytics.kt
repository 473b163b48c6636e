package usecase

import user.onboarding.repository.ConfigSource

/** One profile's marker, by its id; the server counts it as a view of that profile. */
class Analytics(private val source: ConfigSource) {
    suspend fun load(forceRefresh: Boolean, id: String, token: String) = source.fetchProfile(forceRefresh, id, token)
}
