package com.elvelin.model.networking.home.contacts

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property is named type but is tagged "id"; callers set it through type.
 */
data class SendConnexionUser(@SerializedName("id") val id: String?)
