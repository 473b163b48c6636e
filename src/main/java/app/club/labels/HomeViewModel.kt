/*
 * Loads profile markers around the device location, exposes them raw and sorted, and keeps the
 * stored user profile available. The main flow is: updateLocation stores a location and calls
 * fetchMarkers, which builds a filter and bearer token, gets a LiveData from the use case, and
 * attaches it to profileMarkersData. sortedMarkersData then re-sorts whenever that list or the
 * sort order changes. Failed loads go to handleError, which shares retryCount with fetchMarkers
 * and either refetches or re-syncs the session. A failed sync clears the stored session and
 * profile and raises profileUpdateStatus.
 */
package app.club.labels

import android.content.SharedPreferences
import android.location.Location
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sync.session.AuthRepository
import com.google.gson.Gson
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.SendFilterMarker
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse
import db.dao.ProfileDaoBase
import db.dao.SessionDaoBase
import coroutines.DispatcherProvider
import app.ui.helpers.Event
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import map.MapMarkerItem
import map.ProfileSorter
import app.mapper.MarkerMapper
import app.navigation.NavViewModel
import network.NetworkError as ErrorKind
import resource.HttpCallFailure
import resource.NoNetworkException
import resource.Resource
import app.ui.get
import app.ui.set
import app.resources.StringResourceIds
import usecase.GetMarkersUseCase

class HomeViewModel(
    private val preferences: SharedPreferences,
    private val session: SessionDaoBase,
    private val profileDao: ProfileDaoBase,
    private val getMarkersUseCase: GetMarkersUseCase,
    private val dispatchers: DispatcherProvider,
    private val authRepository: AuthRepository,
    private val markerMapper: MarkerMapper
) : NavViewModel() {

    private var location: Location? = null
    private var filters: String? = null
    /**
     * Holds the source currently attached to profileMarkersData so fetchMarkers can detach it and
     * only the latest request feeds the list; it starts as an empty LiveData so the first
     * removeSource call has a non-null argument.
     */
    private var markersSource: LiveData<Resource<List<ProfileMarker>>> = MutableLiveData()

    /**
     * Holds the markers passed to updateMarkers, kept apart from the fetched list;
     * getMarkerModelAt indexes into this list.
     */
    private val mutableMarkers = MutableLiveData<List<ProfileMarker>>()
    val markers: LiveData<List<ProfileMarker>> = mutableMarkers

    private val profileMarkersData = MediatorLiveData<List<ProfileMarker>>()
    val profileMarkers: LiveData<List<ProfileMarker>> get() = profileMarkersData
    private val sortedMarkersData = MediatorLiveData<List<ProfileMarker>>()
    val sortedMarkers: LiveData<List<ProfileMarker>> get() = sortedMarkersData
    private val loadStateData = MutableLiveData<Resource.Status>()
    val loadState: LiveData<Resource.Status> get() = loadStateData
    val profileUpdateStatus = MutableLiveData<Boolean>()
    private val profileUserData = MediatorLiveData<ProfileUser>()
    val profileUser: LiveData<ProfileUser> get() = profileUserData

    private val sortOrder = MutableLiveData<ProfileSorter>(ProfileSorter.ByDistance)

    private val maxRetries = 10
    /**
     * Counts consecutive failures across fetches and is reset to 0 only by a successful response.
     */
    private var retryCount = 0

    init {
        loadProfiles()
        // A new sort order re-sorts the already sorted list, and nothing happens while that list
        // is still null.
        sortedMarkersData.addSource(sortOrder) { sortType ->
            sortedMarkersData.value?.let { current ->
                sortedMarkersData.value = sortType.sort(current)
            }
        }
        // Each newly fetched list is sorted with the current order before it is published.
        sortedMarkersData.addSource(profileMarkersData) { list ->
            sortOrder.value?.let { sortType ->
                sortedMarkersData.value = sortType.sort(list)
            }
        }
    }

    // Stored filters are JSON; the current location always replaces the stored one.
    private fun buildSendFilter(): SendFilterMarker =
        filters?.let {
            // Without stored filters, the fallback asks for 1000000 metres around the current
            // location.
            Gson().fromJson(it, SendFilterMarker::class.java).apply {
                location = currentLocationResponse()
            }
        } ?: SendFilterMarker(location = currentLocationResponse(), distanceInMeters = 1000000)

    /**
     * Returns null when there is no location or when either coordinate is exactly 0.0, so lat 40.4
     * and lng 0.0 sends no location; x carries longitude and y carries latitude.
     */
    private fun currentLocationResponse(): LocationResponse? =
        location?.takeIf { it.latitude != 0.0 && it.longitude != 0.0 }
            ?.let { LocationResponse(x = it.longitude, y = it.latitude) }

    /**
     * Reads the profile on the IO dispatcher and posts it, so observers get it on the main thread.
     */
    private fun loadProfiles() = viewModelScope.launch(dispatchers.main()) {
        withContext(dispatchers.io()) {
            profileUserData.postValue(profileDao.getProfile())
        }
    }

    /**
     * Callback for the session sync: a failed sync clears local data, while a success sets the
     * connection flag and refetches with the same location.
     */
    private fun handleConnectionUpdate(success: Boolean) {
        when {
            !success -> syncProfile()
            else -> {
                preferences.set("UDAPTE_CONNECTION_KEY", true)
                updateLocation(location)
            }
        }
    }

    // Retries the request until maxRetries is reached, then reports the error.
    private fun handleError(kind: ErrorKind) {
        // The limit is checked first, so once retryCount reaches 10 every kind only shows the
        // snackbar. For example, at 9 a NoNetworkException raises the count to 10 and refetches,
        // and the next failure only reports.
        when {
            retryCount >= maxRetries -> {
                Log.e("HOMEVIEWMODEL ELSE", "NUMERO DE RETRISSS-->$retryCount")
                snackbarMutable.postValue(Event(StringResourceIds.connectionError))
            }

            kind == ErrorKind.NoNetworkException -> {
                retryCount++
                updateLocation(location)
            }

            kind == ErrorKind.HttpCallFailureException -> {
                retryCount++
                Log.e("HOMEVIEWMODEL HttpCallFailureException ", "NUMERO DE RETRISSS-->$retryCount")
                authRepository.syncSession(session, dispatchers) { success -> handleConnectionUpdate(success) }
            }

            kind == ErrorKind.ServerUnreachableException -> {
                // Counts up to 7 silently without refetching, and only from the eighth failure on
                // is the error shown.
                retryCount++
                if (retryCount <= 7) return
                Log.e("HOMEVIEWMODEL ServerUnreachableException ", "NUMERO DE RETRISSS-->$retryCount")
                snackbarMutable.postValue(Event(StringResourceIds.connectionError))
            }
        }
    }

    /**
     * Deletes the stored session and profile rows and sets profileUpdateStatus to true for
     * observers; these DAO calls run in the main context.
     */
    private fun syncProfile() {
        viewModelScope.launch(dispatchers.io()) {
            withContext(dispatchers.main()) {
                val user = session.getSession()
                session.delete(user)
                val profile = profileDao.getProfile()
                profileDao.delete(profile)
                profileUpdateStatus.value = true
            }
        }
    }

    fun fetchMarkers() {
        viewModelScope.launch {
            // Detaching first means that responses from an earlier request no longer change the
            // list.
            profileMarkersData.removeSource(markersSource)

            withContext(dispatchers.main()) {
                val token = "Bearer ${session.getSession().accessToken}"
                markersSource = getMarkersUseCase.execute(true, buildSendFilter(), token)
            }

            // Every emission publishes its status. An ERROR with a null error, or with an
            // exception other than the two mapped kinds, triggers no retry.
            profileMarkersData.addSource(markersSource) { response ->
                loadStateData.postValue(response.status)
                if (response.status == Resource.Status.SUCCESS) {
                    // A success clears the failure count, so the retry limit applies only to
                    // consecutive failures.
                    retryCount = 0
                    profileMarkersData.postValue(response.data)
                } else if (response.status == Resource.Status.ERROR) {
                    response.error?.let { error ->
                        val kind = when (error) {
                            is NoNetworkException -> ErrorKind.NoNetworkException
                            is HttpCallFailure -> ErrorKind.HttpCallFailureException
                            else -> null
                        } ?: return@addSource
                        handleError(kind)
                    }
                }
            }
        }
    }

    fun mapProfile(profileMarkerItem: MapMarkerItem): ProfileMarkerModel? =
        markerMapper.fromMarkerData(profileMarkerItem)

    /**
     * Returns null when no cluster has been set; List.get throws for an index out of range.
     */
    fun getMarkerModelAt(index: Int): ProfileMarkerModel? =
        mutableMarkers.value?.get(index)?.let { markerMapper.fromProfileMarker(it) }

    fun getSortedMarkerModelAt(index: Int): ProfileMarkerModel? =
        sortedMarkersData.value?.get(index)?.let { markerMapper.fromProfileMarker(it) }

    /**
     * Every call starts a new fetch, including calls with a null location.
     */
    fun updateLocation(location: Location?) {
        this.location = location
        fetchMarkers()
    }

    /**
     * Works as a one-shot flag: a stored true is returned once, cleared, and the profile is
     * reloaded.
     */
    fun consumeProfileUpdated(): Boolean {
        val result = preferences.get<Boolean>("UDAPTE_PROFILE_KEY") ?: false
        if (result) {
            preferences.set("UDAPTE_PROFILE_KEY", false)
            loadProfiles()
        }
        return result
    }

    /**
     * Does not refetch, so the new filter JSON is used only by the next fetchMarkers call.
     */
    fun setFilters(filters: String) {
        this.filters = filters
    }

    /**
     * Setting value requires the main thread and makes sortedMarkers re-sort right away.
     */
    fun setSortOrder(sortOrder: ProfileSorter) {
        this.sortOrder.value = sortOrder
    }

    fun updateMarkers(profilesCluster: Collection<MapMarkerItem>) {
        // Items without a profile are dropped, so indexes refer to this filtered list.
        mutableMarkers.value = profilesCluster.mapNotNull {
            it.profile?.let { profile ->
                ProfileMarker(it.distance, profile)
            }
        }
    }
}
