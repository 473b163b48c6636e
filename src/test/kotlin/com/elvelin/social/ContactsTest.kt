package com.elvelin.social

import app.contact.ContactItem
import app.profile4.ProfileRepository
import app.profilemap.ConexionType
import app.profilemap.ConexionsMapper
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.until
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import contacts.ContactsViewModel
import contacts3.ConexionsApi
import db.dao.SessionDaoBase
import di.BASE_URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Contacts against the replacement server, through the screen's view model: the followers tab,
 * follow and unfollow seen from the other account. (The screen itself inflates once the home
 * module's binding mapper is in the build.)
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest : BackendTest() {
    private fun newProfile(user: String, name: String) = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"}}"""), "Bearer $user").await()
    }.id!!

    @Test
    fun aFollowerIsFollowedBackThenUnfollowed() {
        val ana = newProfile("contacts-ana", "Ana")
        val bob = newProfile("contacts-bob", "Bob")
        val api = get<ConexionsApi>()
        runBlocking { api.follow("$BASE_URL/api/connections/$ana", "Bearer contacts-bob").await() }
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "contacts-ana")) }
        fun bobsFollowers() = runBlocking { api.getConexions("Bearer contacts-bob").await() }.followers.orEmpty().map { it.id }

        val viewModel = get<ContactsViewModel>()
        viewModel.contacts.observeForever { }
        fun followersTab() = ConexionsMapper.toContactItems(RuntimeEnvironment.getApplication(),
            viewModel.contacts.value!!.followers!!, viewModel.contacts.value!!.following!!, ConexionType.FOLLOWERS)
        until { viewModel.contacts.value?.followers?.size == 1 }
        assertEquals(listOf(ContactItem(bob, "Bob Ruiz", null, followersTab()[0].mainPosition, false, false, false)), followersTab())

        viewModel.addContact(bob)
        until { followersTab().single().isFollow == true }
        assertEquals(listOf(ana), bobsFollowers())

        viewModel.deleteContact(bob)
        until { viewModel.contacts.value?.following?.isEmpty() == true }
        assertEquals(emptyList<String>(), bobsFollowers())
    }
}
