package com.elvelin.model.networking.home.contacts

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either list may be null, and a null list is distinct from an empty one, so callers must handle
 * both.
 */
data class Conexions(@c_2("following") val following: List<ProfileUser>?,
                     @c_2("followers") val followers: List<ProfileUser>?)
