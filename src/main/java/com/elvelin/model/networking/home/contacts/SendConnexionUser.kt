/*
 * Gson request body carrying one nullable user id under the JSON key id.
 */
package com.elvelin.model.networking.home.contacts

import com.google.gson.annotations.SerializedName

data class SendConnexionUser(@SerializedName("id") val id: String?)
