// Stands in for Pusher Beams' token provider (com.pusher:push-notifications-android, see
// stubs/pushnotifications/PushNotifications.kt): a GET to the app's auth URL with the headers and
// query its AuthDataGetter gives, answered by {"token": ...}.
package com.pusher.pushnotifications.auth

import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

data class AuthData(val headers: Map<String, String>, val queryParams: Map<String, String>)

interface AuthDataGetter {
    fun getAuthData(): AuthData
}

class BeamsTokenProvider(private val authUrl: String, private val authDataGetter: AuthDataGetter) {
    fun fetchToken(userId: String): String {
        val data = authDataGetter.getAuthData()
        val query = data.queryParams.entries.joinToString("") { "&" + URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val url = if (query.isEmpty()) authUrl else authUrl + (if ('?' in authUrl) query else "?" + query.drop(1))
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            data.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (connection.responseCode != 200) throw IllegalStateException("Beams auth for $userId: HTTP ${connection.responseCode}")
            return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.get("token").asString
        } finally {
            connection.disconnect()
        }
    }
}
