/*
 * Forwards a token to the viewed service and returns its pending list of profile views.
 */
package data.networking.viewed

import com.elvelin.model.networking.home.viewed.Vieweds
import kotlinx.coroutines.Deferred

class ViewedRepository (private val userService : ViewedService){
    fun fetchViewed(token: String): Deferred<List<Vieweds>> {
        return userService.fetchViews(token)
    }
}
