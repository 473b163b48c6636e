/*
 * Checks the contacts view model and list adapter under Robolectric against the test backend. The
 * first test creates two accounts through the profile repository and the connections API. It
 * stores one account's token as the session so the view model acts as that account, then waits on
 * the view model's LiveData after each follow and unfollow. It checks the other account's
 * followers through the API. The second test works the adapter on its own: the filter, row clicks
 * and rebinding a reused holder.
 */
package com.elvelin.social

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.contact.ContactItem
import app.profile4.ProfileRepository
import app.profilemap.ConexionType
import app.profilemap.ConexionsMapper
import app.resources.ViewIds
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.performFilteringAlone
import com.elvelin.elvelin.until
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import contacts.ContactsViewModel
import contacts2.ContactListAdapter
import contacts3.ConexionsApi
import db.dao.SessionDaoBase
import di.BASE_URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * Creates a profile named name plus "Ruiz" under the token user and returns its id; the !!
     * fails the test when the server returns no id.
     */
    private fun newProfile(user: String, name: String) = runBlocking {
        get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"}}"""), "Bearer $user").await()
    }.id!!

    @Test
    fun aFollowerIsFollowedBackThenUnfollowed() {
        val ana = newProfile("contacts-ana", "Ana")
        val bob = newProfile("contacts-bob", "Bob")
        val api = get<ConexionsApi>()
        // Bob follows Ana before the view model loads anything, so Ana's first followers tab
        // already holds Bob's row.
        runBlocking { api.follow("$BASE_URL/api/connections/$ana", "Bearer contacts-bob").await() }
        // With Ana's token stored as the session, every later view model call acts as Ana.
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "contacts-ana")) }
        fun bobsFollowers() = runBlocking { api.getConexions("Bearer contacts-bob").await() }.followers.orEmpty().map { it.id }

        val viewModel = get<ContactsViewModel>()
        // An empty observer keeps the LiveData active, so the view model's loads land in value for
        // the waits below.
        viewModel.contacts.observeForever { }
        fun followersTab() = ConexionsMapper.toContactItems(RuntimeEnvironment.getApplication(),
            viewModel.contacts.value!!.followers!!, viewModel.contacts.value!!.following!!, ConexionType.FOLLOWERS)
        until { viewModel.contacts.value?.followers?.size == 1 }
        // mainPosition is copied from the row itself, so every field but that one is compared.
        assertEquals(listOf(ContactItem(bob, "Bob Ruiz", null, followersTab()[0].mainPosition, false, false, false)), followersTab())

        viewModel.addContact(bob)
        until { followersTab().single().isFollow == true }
        // Ana following back shows on the server as Ana in Bob's follower list, read with Bob's
        // token.
        assertEquals(listOf(ana), bobsFollowers())

        viewModel.deleteContact(bob)
        until { viewModel.contacts.value?.following?.isEmpty() == true }
        assertEquals(emptyList<String>(), bobsFollowers())
    }

    @Test
    fun theFilterSwapsTheRowsOnTheMainThreadAndARowWithoutPhotoForgetsTheLastOne() {
        val clicked = ArrayList<String>()
        val adapter = ContactListAdapter { _, data -> clicked.add((data as ContactItem).contactName) }
        adapter.submitItems(listOf(ContactItem("1", "Ana", "ana.png", "", true, true, false), ContactItem("2", "Bob", null, "", true, true, false)))
        // Inflates a new holder of view type 1 into a detached parent and binds position i, as a
        // RecyclerView would.
        fun row(i: Int) = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 1).also { adapter.onBindViewHolder(it, i) }
        // The worker thread's half alone leaves the shown rows.
        adapter.filter.performFilteringAlone("bo")
        assertEquals(2, adapter.itemCount)
        adapter.filter.filter("bo")
        (0 until adapter.itemCount).forEach { row(it).itemView.findViewById<View>(ViewIds.actionSecondButton).performClick() }
        // Only Bob passes "bo", which also shows that the match ignores case, so clicking each
        // shown row's second button records Bob alone.
        assertEquals(listOf("Bob"), clicked)

        adapter.submitItems(adapter.getAllContacts())
        val holder = row(0)
        // The holder is first bound to Ana's row, which has a photo, and then to Bob's, which has
        // none, so the photo listener from the first bind must not survive.
        adapter.onBindViewHolder(holder, 1)
        assertFalse(holder.itemView.findViewById<ImageView>(ViewIds.actionIcon).hasOnClickListeners())
    }
}
