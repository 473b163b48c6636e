/*
 * Gson-mapped payload with a user's following and followers lists as ProfileUser entries; either
 * list may be null.
 */
package com.elvelin.model.networking.home.contacts

import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.google.gson.annotations.SerializedName

data class Conexions(@SerializedName("following") val following: List<ProfileUser>?,
                     @SerializedName("followers") val followers: List<ProfileUser>?)
