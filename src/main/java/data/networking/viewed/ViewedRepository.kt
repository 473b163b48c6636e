package data.networking.viewed

import com.elvelin.model.networking.home.viewed.Vieweds
import network.ApiCall

class ViewedRepository (private val userService : ViewedService){
    /**
     * Forwards the token unchanged, with no prefix or check added here.
     */
    fun fetchViewed(token: String): ApiCall<List<Vieweds>> {
        return userService.fetchViews(token)
    }
}
