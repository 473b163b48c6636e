/*
 * Checks the Room database behind the session and profile DAOs. Rows written through the
 * Koin-injected DAOs must read back equal, including null and non-null video lists and locations.
 * A file at version 4 must still open with its rows intact. The migration test writes the old
 * schema with plain SQLite first and only then reads through the DAOs, which have to bring that
 * file up to date. Koin is reset after every test.
 */
package com.elvelin.local

import android.database.sqlite.SQLiteDatabase
import com.elvelin.elvelin.resetKoin
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArchAppDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sessions: SessionDaoBase by app.inject()
    private val profiles: ProfileDaoBase by app.inject()

    @After
    fun tearDown() = resetKoin()

    /**
     * A profile with fixed values in every field except the video list and the location, which the
     * tests vary to cover both null and filled values.
     */
    private fun profile(videos: List<String>?, location: LocationResponse?) = ProfileUser(
        "u1", "p1", 2, "Lyon", "FR", "left back", null, videos, "pic.jpg", "{\"position\":3}", "2020-01-01",
        location, true, "2020-02-01", null, 4.5f, 8, 1f, 2f, 3f, 4f, 5f, "intro.mp4", "intro.jpg", 12.5)

    @Test
    fun theSessionAndTheOwnProfilePersistAndReload() = runBlocking {
        val session = SessionUser(idToken = "id", accessToken = "access", type = "Bearer", scope = "openid", refreshToken = "refresh")
        sessions.upsertSession(session)
        assertEquals(session, sessions.getSession())

        val own = profile(listOf("a.mp4", "b.mp4"), LocationResponse(4.83, 45.76))
        profiles.upsertProfile(own)
        // A second database on the same file reads what the app's one wrote.
        val second = ArchAppDatabase.getInstance(app)
        assertEquals(own, second.profileDao.getProfile())
        second.close()

        // Logging out deletes both rows.
        sessions.delete(sessions.getSession())
        profiles.delete(profiles.getProfile())
        // The casts to nullable types let these checks accept the null that a missing row yields.
        assertNull(sessions.getSession() as SessionUser?)
        assertNull(profiles.getProfile() as ProfileUser?)
    }

    @Test
    fun aProfileWithoutVideosOrLocationRoundTrips() = runBlocking {
        val own = profile(null, null)
        profiles.upsertProfile(own)
        // Null videos and a null location must come back as null, not as empty values.
        assertEquals(own, profiles.getProfile())
    }

    @Test
    fun aVersion4DatabaseKeepsItsRows() = runBlocking {
        // Uses the database's own file name, so the DAO calls below open this file; mkdirs makes
        // sure its folder exists.
        val file = app.getDatabasePath("ElveLinApp.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            // Version 1's tables, then what migrations 1 to 4 add.
            db.execSQL("CREATE TABLE ProfileUser (userId TEXT NOT NULL, id TEXT NOT NULL, type INTEGER NOT NULL, city TEXT, country TEXT, description TEXT, additionalInformation TEXT, videos TEXT, profilePicture TEXT, profileData TEXT, registeredOn TEXT, location TEXT, lastRefreshed INTEGER NOT NULL, PRIMARY KEY(userId))")
            db.execSQL("CREATE TABLE SessionUser (id INTEGER NOT NULL, idToken TEXT NOT NULL, accessToken TEXT NOT NULL, type TEXT, scope TEXT, refreshToken TEXT NOT NULL, lastRefreshed INTEGER NOT NULL, PRIMARY KEY(id))")
            db.execSQL("ALTER TABLE ProfileUser ADD COLUMN verified INTEGER DEFAULT 0")
            db.execSQL("ALTER TABLE ProfileUser ADD COLUMN verifiedOn TEXT")
            db.execSQL("ALTER TABLE ProfileUser ADD COLUMN rate FLOAT DEFAULT 0.0")
            db.execSQL("ALTER TABLE ProfileUser ADD COLUMN ratedCount INTEGER DEFAULT 0")
            for (column in listOf("rateTactic", "ratePhysic", "rateTechnique", "rateMental", "rateCompromise", "introVideoDuration"))
                db.execSQL("ALTER TABLE ProfileUser ADD COLUMN $column FLOAT DEFAULT 0.0")
            db.execSQL("ALTER TABLE ProfileUser ADD COLUMN introVideo TEXT")
            db.execSQL("ALTER TABLE ProfileUser ADD COLUMN introVideoThumbnail TEXT")
            // Only some columns get values; videos and location are stored as JSON text, and the
            // columns left out keep their defaults, such as 0 for rates.
            db.execSQL("INSERT INTO ProfileUser (userId, id, type, videos, location, lastRefreshed, rate, rateTactic, rateCompromise) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("u4", "p4", 1, "[\"v.mp4\"]", "{\"x\":1.5,\"y\":2.5}", 1000L, 3.5, 2.0, 4.0))
            db.execSQL("INSERT INTO SessionUser (id, idToken, accessToken, refreshToken, lastRefreshed) VALUES (?, ?, ?, ?, ?)",
                arrayOf(0, "id4", "access4", "refresh4", 2000L))
            // Marking the file as version 4 means the app's database treats it as an existing
            // version 4 file when it opens it.
            db.version = 4
        }

        val migrated = profiles.getProfile()
        // Expected values in order: the JSON text becomes a list and a LocationResponse, 1000L is
        // lastRefreshed's time in milliseconds, stored doubles read as floats (3.5 as 3.5f), and
        // 0f and null come from defaults.
        assertEquals(listOf("u4", "p4", 1, listOf("v.mp4"), LocationResponse(1.5, 2.5), 1000L, 3.5f, 2f, 0f, 4f, null),
            listOf(migrated.userId, migrated.id, migrated.type, migrated.videos, migrated.location, migrated.lastRefreshed!!.time,
                migrated.rate, migrated.param1, migrated.param2, migrated.param5, migrated.introVideo))
        // The session row inserted with id 0 and no type or scope still loads with its access
        // token.
        assertEquals("access4", sessions.getSession().accessToken)
    }
}
