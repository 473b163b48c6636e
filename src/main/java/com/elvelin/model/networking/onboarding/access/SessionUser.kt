/*
 * Holds session tokens plus the time they were last refreshed, and judges when they are stale.
 */
package com.elvelin.model.networking.onboarding.access

import java.util.Date
import java.util.concurrent.TimeUnit

data class SessionUser(
    val id: Int = 0,
    val idToken: String = "",
    val accessToken: String = "",
    val type: String? = "",
    val scope: String? = "",
    val refreshToken: String = "",
    var lastRefreshed: Date = Date()
){
    fun haveToRefreshFromNetwork(): Boolean {
        // Minutes truncate, so 599,999 ms gives 9 (false) and 600,000 ms gives 10 (true).
        return TimeUnit.MILLISECONDS.toMinutes(Date().time - lastRefreshed.time) >= 10
    }
}
