/*
 * Observes a nullable ProfileUser with an onChanged that does nothing, shared as one companion
 * instance.
 */
package com.elvelin.home.menu.viewed

import androidx.lifecycle.Observer
import com.elvelin.model.networking.onboarding.profile.ProfileUser

class UserObserver : Observer<ProfileUser?> {
    override fun onChanged(user: ProfileUser?) {}

    companion object {
        val instance = UserObserver()
    }
}
