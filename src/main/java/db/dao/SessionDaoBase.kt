/*
 * Adds reading the stored session, and an upsert that stamps the session with the current time
 * before passing it to the protected insert.
 */
package db.dao

import com.elvelin.model.networking.onboarding.access.SessionUser

import java.util.Date

abstract class SessionDaoBase : EntityDao<SessionUser>() {
    abstract suspend fun getSession(): SessionUser

    /**
     * The caller's object is changed before insert runs, even if the write fails.
     */
    suspend fun upsertSession(sessionUser: SessionUser) {
        // Stamp the refresh time before storing the session.
        sessionUser.lastRefreshed = Date()
        // The only public path to EntityDao's protected insert for sessions.
        this.insert(sessionUser)
    }
}
