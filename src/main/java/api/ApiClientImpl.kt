package api

import com.elvelin.model.networking.home.viewed.Vieweds
import data.networking.viewed.ViewedRepository
import resource.FetchAndMap

class ApiClientImpl(private val vieweds: ViewedRepository) : ApiClient {
    override suspend fun fetchViewed(token: String) =
        object : FetchAndMap<List<Vieweds>, List<Vieweds>>() {
            override fun createCall() = vieweds.fetchViewed(token)
            override fun processResponse(response: List<Vieweds>) = response
        }.execute().asLiveData()
}
