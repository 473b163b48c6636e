package data.networking.viewed

import com.elvelin.model.networking.home.viewed.Vieweds
import http.GetRequest
import http.HeaderParam
import network.ApiCall

interface ViewedService {
    /**
     * The token is sent as the Authorization header exactly as given.
     */
    @GetRequest("/api/profiles/views")
    fun fetchViews(@HeaderParam("Authorization") Authorization: String): ApiCall<List<Vieweds>>
}
