package com.elvelin.social

import app.profile4.ProfileRepository
import app.viewmodel.ProfileViewedsViewModel
import com.elvelin.elvelin.BackendTest
import com.elvelin.elvelin.get
import com.elvelin.elvelin.idleUntil
import com.elvelin.model.networking.onboarding.access.SessionUser
import com.elvelin.model.networking.onboarding.profile.SendProfileUser
import db.dao.SessionDaoBase
import items.ItemViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.Analytics
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl
import viewed.ViewedProfileMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Who viewed my profile, through the screen's view model and row mapper, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ViewedTest : BackendTest() {
    @Test
    fun aDetailOpenedByBobShowsInAnasViewedList() {
        fun newProfile(user: String, name: String) = runBlocking {
            get<ProfileRepository>().createProfile(SendProfileUser(type = 4, profilePicture = "aGk=",
                profileData = """{"personalData":{"name":"$name","lastName":"Ruiz"}}"""), "Bearer $user").await()
        }
        val ana = newProfile("viewed-ana", "Ana").id!!
        val bob = newProfile("viewed-bob", "Bob")
        val detail = runBlocking { Analytics(ConfigSourceImpl(get())).load(true, ana, "Bearer viewed-bob") }
        detail.observeForever { }
        runBlocking { get<SessionDaoBase>().upsertSession(SessionUser(accessToken = "viewed-ana")) }

        val viewModel = get<ProfileViewedsViewModel>()
        viewModel.vieweds.observeForever { }
        idleUntil { !viewModel.vieweds.value.isNullOrEmpty() }
        val rows = ViewedProfileMapper.toViewedItems(RuntimeEnvironment.getApplication(), viewModel.vieweds.value!!)
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        assertEquals(listOf(ItemViewModel(bob.id, "Bob Ruiz", bob.profilePicture, rows[0].subtitle, today, false)), rows)
    }
}
