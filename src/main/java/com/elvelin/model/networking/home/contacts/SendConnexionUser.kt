package com.elvelin.model.networking.home.contacts

import com.google.gson.annotations.SerializedName as c_2

/**
 * The Kotlin property is named type but is tagged "id"; callers set it through type.
 */
data class SendConnexionUser(@c_2("id") val type: String?)
