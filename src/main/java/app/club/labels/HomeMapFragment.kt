/*
 * Drives a Google map of profiles from HomeViewModel: marker lists arrive through LiveData and
 * become MapMarkerItem objects in a ClusterManager. Taps open either the cluster list (rvProfiles)
 * or the horizontal profile panel (recyclerView). onCreateView inflates the binding, subscribes
 * the observers and loads the panel animations. onActivityCreated adds the SupportMapFragment, and
 * onMapReady builds the cluster manager and renderer and wires the map listeners. Camera changes
 * update centerMap, which is sent to the view model as a location, and the detail and rating
 * screens report back through resultLauncher.
 */
package app.club.labels

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import app.profile.ProfileAdapter
import app.profile.ProfileMarkerAdapter
import app.AnimationRes
import app.resources.DismissDialogFragment
import app.resources.DrawableRes
import app.resources.StringResourceIds
import app.resources.ViewIds
import app.navigation.BaseNavFragment
import app.navigation.NavViewModel
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.home.rate.ui.rating.RatingActivity
import com.elvelin.model.networking.home.ProfileMarker
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.ProfileMarkerUser
import com.elvelin.model.networking.home.contacts.Conexions
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.pusher.pushnotifications.PushNotifications
import app.databinding.MainFragmentBinding as HomeFragmentBinding
import events.ListEventType
import app.ui.clearStack as clearBackStack
import app.ui.toast
import filter.FilterSender
import com.google.maps.android.SphericalUtil
import map.MapMarkerItem
import app.ui.helpers.PermissionHelper
import app.rating.RatingItemModel
import app.codes.MemberRole
import injection.KoinInjector
import util2.Providers
import org.koin.android.ext.android.getKoin
import app.di.request.InstanceRequest

/**
 * Map screen that shows profiles as clustered markers, lists a cluster's or a marker's profiles in
 * panels, and receives filter changes as a FilterSender.
 */
class HomeMapFragment : BaseNavFragment(), LocationListener, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener, FilterSender {
    /**
     * BaseNavFragment is handed the same lazily resolved HomeViewModel that the rest of the screen
     * observes.
     */
    override fun getNavViewModel(): NavViewModel {
        return viewModel
    }

    /**
     * Last list from the profileMarkers observer. It is kept so onMapReady can add markers that
     * arrived before the map, and so the panel can look up a marker by profile id.
     */
    private var profileMarkers: List<ProfileMarker>? = null
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<MapMarkerItem>? = null
    /**
     * Used by onMarkerItemClick to find the Marker drawn for an item; while it is null, a tap only
     * changes the selection.
     */
    private var clusterRenderer: ProfileClusterRenderer<MapMarkerItem>? = null
    private var profile: ProfileUser? = null
    /**
     * Center of the area last sent to the view model. It is assigned by moveToCurrentLocation and
     * by camera moves past the distance threshold, and it is the baseline for the next distance
     * check.
     */
    private lateinit var centerMap: LatLng
    private var locationManager: LocationManager? = null
    private lateinit var managePermission: PermissionHelper
    private var locationEnabled = false
    private lateinit var binding: HomeFragmentBinding

    /**
     * A single scroller reused for every tap scroll in the profile panel. It is created in
     * setupRecyclerView, so the panel's click handler relies on that having run.
     */
    lateinit var smoothScroller: LinearSmoothScroller
    private var profileDetailAdapter: ProfileMarkerAdapter? = null
    private lateinit var animHide: Animation
    private lateinit var animShow: Animation

    private var tag = "TAG.HomeFragment"


    // Shared view model, scoped to the hosting activity
    private val viewModel: HomeViewModel by KoinInjector.lazyViewModel(
        this,
        HomeViewModel::class,
        null,
        null,
        { activity as ViewModelStoreOwner },
        Providers.provider()
    )

    /**
     * Resolved from Koin's instance registry on first read, which happens only when a profile
     * panel action is handled.
     */
    private val preferences: SharedPreferences by lazy<SharedPreferences> {
        getKoin().instanceRegistry.resolve(InstanceRequest("", SharedPreferences::class, null, Providers.provider()))
    }

    private fun addMarker(
        location: LatLng,
        icon: BitmapDescriptor,
        distance: Double?,
        profileUser: ProfileMarkerUser
    ) {
        // addItem only adds the item to the cluster manager; it appears on the map once cluster()
        // runs.
        val markerItem = MapMarkerItem(distance, profileUser, location, icon)
        clusterManager?.addItem(markerItem)
    }

    /**
     * Backs the profile panel: showProfileList passes this very list to the adapter, and the
     * panel's click handler finds clicked data in it with indexOf.
     */
    private val selectedProfiles: MutableList<ProfileMarkerModel> =
        mutableListOf()

    /**
     * Cluster list adapter: a row tap gets the model at that position from the view model and
     * opens its detail screen without a ProfileMarker. A null model opens nothing.
     */
    private val profileAdapter = ProfileAdapter(
        { position ->
            val user = viewModel.getMarkerModelAt(position)
            if (user != null) {
                val intent = MarkerDetailActivity.newIntent(requireContext(), null, user)
                // resultLauncher is declared below this property; that works because the lambda
                // runs only on a tap, long after construction.
                resultLauncher.launch(intent)
            }
        }
    )

    /**
     * Only RESULT_OK from the detail or rating screen closes both panels and fetches markers
     * again; any other result leaves the screen as it was.
     */
    private val resultLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                hideProfileList()
                hideClusterList()
                viewModel.fetchMarkers()
            }
        }


    /**
     * All four observers use viewLifecycleOwner, so they stop with the view and are registered
     * afresh each time onCreateView runs.
     */
    private fun observeViewModel() {
        viewModel.profileUpdateStatus.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isUpdated: Boolean) {
                // A reported profile update clears push notification state and restarts the app
                // from its launch intent with the back stack cleared.
                if (isUpdated) {
                    PushNotifications.clearAllState()
                    // Once the fragment is detached, activity is null and no restart happens.
                    activity?.run {
                        baseContext?.also { context ->
                            val intent = context.packageManager
                                .getLaunchIntentForPackage(context.packageName)
                            intent?.apply {
                                clearBackStack()
                            }
                            this@HomeMapFragment.startActivity(intent)
                        }
                    }
                }
            }

        })
        viewModel.profileUser.observe(viewLifecycleOwner, object : Observer<ProfileUser> {
            override fun onChanged(user: ProfileUser) {
                profile = user
                // The camera recenters on every emission of the profile, not only the first.
                centerOnProfile();
            }

        })
        viewModel.profileMarkers.observe(viewLifecycleOwner, object : Observer<List<ProfileMarker>> {
            override fun onChanged(markers: List<ProfileMarker>) {
                // The old items are cleared first, so an empty list leaves the map with no
                // markers.
                clearMap()
                profileMarkers = markers
                if (!profileMarkers.isNullOrEmpty()) {
                    addProfileMarkers()
                }
            }

        })
        viewModel.markers.observe(viewLifecycleOwner, object : Observer<List<ProfileMarker>> {
            override fun onChanged(markers: List<ProfileMarker>) {
                // Each emission refills the cluster list and opens it; this observer is the only
                // path that shows that panel.
                profileAdapter.setItems(markers)
                // For example, with three markers the {players} placeholder in the title becomes
                // 3.
                binding.tvPlayersInArea.text =
                    getString(StringResourceIds.profiles_list_title).replace("{players}", markers.size.toString())
                showClusterList()
            }
        })

    }

    private fun updateCenterLocation() {
        // If centerMap has not been set yet, the location sent keeps Location's default
        // coordinates of 0.0, 0.0.
        var location = Location("GoogleLocation")
        if (::centerMap.isInitialized) {
            location.latitude = centerMap.latitude
            location.longitude = centerMap.longitude
        }
        viewModel.updateLocation(location)
    }

    /**
     * With locationEnabled set, GPS updates are turned on. Otherwise the map only recenters on the
     * profile and records the camera target as the center.
     */
    private fun requestLocationUpdate() {
        if (locationEnabled) {
            enableMyLocation()
        } else {
            moveToCurrentLocation()
        }
    }

    private fun getMarkerIconRes(type: Int): Int {
        // The int type is converted by MemberRole.fromCode and then fromValue before matching, so
        // a role must survive both conversions to get its own icon.
        when (MemberRole.fromValue(MemberRole.fromCode(type))) {
            MemberRole.CLUB -> {
                return DrawableRes.markerIconR
            }
            MemberRole.STAFF -> {
                return DrawableRes.markerIconX
            }
            MemberRole.AGENT -> {
                return DrawableRes.markerIconV
            }
            MemberRole.PLAYER -> {
                return DrawableRes.markerIconT
            }
            MemberRole.COACH -> {
                return DrawableRes.markerIconZ
            }
            else -> {
                // Any role not listed above gets markerIconM.
                return DrawableRes.markerIconM
            }
        }
    }

    /**
     * Same role mapping as getMarkerIconRes but with the verified icon set. addProfileMarkers
     * chooses it when the profile's verified flag is true.
     */
    private fun getVerifiedMarkerIconRes(type: Int): Int {
        when (MemberRole.fromValue(MemberRole.fromCode(type))) {
            MemberRole.CLUB -> {
                return DrawableRes.verifiedMarkerIconS
            }
            MemberRole.STAFF -> {
                return DrawableRes.verifiedMarkerIconY
            }
            MemberRole.AGENT -> {
                return DrawableRes.verifiedMarkerIconW
            }
            MemberRole.PLAYER -> {
                return DrawableRes.verifiedMarkerIconU
            }
            MemberRole.COACH -> {
                return DrawableRes.verifiedMarkerIconQ
            }
            else -> {
                // Unknown roles fall back to the plain markerIconM, not to a verified icon.
                return DrawableRes.markerIconM
            }
        }
    }

    /**
     * Both camera callbacks of this class route here. A replaced centerMap means that later moves
     * are measured from this position, not from the first center.
     */
    private fun onCenterChanged(position: LatLng) {
        if (isTooFarFromCenter(position)) {
            centerMap = position
            Log.d(tag, "centermap -->" + centerMap)
            Log.d(tag, "position -->" + position)
            updateCenterLocation()
        }
    }

    private fun hideClusterList() {
        // The visibility check makes hiding repeatable; the animation runs only when the panel was
        // actually visible.
        if (binding.llClusterProfiles.visibility == View.VISIBLE) {
            // The add button comes back whenever a panel closes, undoing the hide done by the show
            // methods.
            binding.addButton.show()
            binding.llClusterProfiles.startAnimation(animHide)
            binding.llClusterProfiles.visibility = View.GONE
        }
    }

    private fun hideProfileList() {
        if (binding.recyclerView.visibility == View.VISIBLE) {
            // The selection is cleared together with the list that displays it.
            selectedProfiles.clear()
            binding.addButton.show()
            binding.recyclerView.startAnimation(animHide)
            binding.recyclerView.visibility = View.GONE
        }

    }

    // The stored center only follows the camera once it has moved past the distance threshold
    private fun isTooFarFromCenter(position: LatLng): Boolean {
        // centerMap is lateinit, so callers must make sure it has been set; onCameraIdle checks
        // isInitialized before reaching here.
        val distance = SphericalUtil.computeDistanceBetween(centerMap, position)
        Log.d(tag, "isMaxDistance" + distance)
        // A pan only counts once the distance from the stored center exceeds 1000000 meters;
        // smaller moves leave centerMap and the view model's location untouched.
        return distance > 1000000
    }


    private fun onClusterClick(cluster: Cluster<MapMarkerItem>?): Boolean {
        var position: Point? = null
        var position1: LatLng?
        if (googleMap != null) {
            val zoom = googleMap?.cameraPosition?.zoom
            if (cluster == null || cluster.position == null || zoom == null) {
                // Cluster taps are always consumed, even when there is nothing to act on.
                return true
            }
            // Below zoom 12 a cluster tap zooms in by 2 toward the cluster (for example 10 becomes
            // 12); from 12 upward it lists the cluster's items and keeps the current zoom.
            if (zoom < 12f) {
                animateCameraTo(LatLng(cluster.position.latitude, cluster.position.longitude), zoom+2)
            } else {
                // The cluster's items go to the view model; the cluster list itself opens later,
                // from the markers observer.
                viewModel.updateMarkers(cluster.items)
                position =
                    googleMap?.projection?.toScreenLocation(
                        LatLng(
                            cluster.position.latitude,
                            cluster.position.longitude
                        )
                    )
                if (position != null) {
                    // Screen y grows downward, so centering the camera on a point 500 px below the
                    // cluster leaves the cluster 500 px above the middle of the screen.
                    position.y += 500
                }
                // Turning the shifted screen point back into a map position gives the camera
                // target; if the projection is missing, the camera does not move.
                position1 = position?.let { googleMap?.projection?.fromScreenLocation(it) }

                if (position1 != null) {
                    animateCameraTo(position1, zoom)
                }
            }
        }
        return true
    }

    private fun onMarkerItemClick(item: MapMarkerItem?): Boolean {
        if (clusterRenderer != null) {
            var marker = clusterRenderer?.getMarker(item)
            marker?.showInfoWindow()
            val latitude = marker!!.position.latitude
            val longitude = marker!!.position.longitude
            var position = LatLng(latitude, longitude)
            var position1 = googleMap?.projection?.toScreenLocation(position)
            if (position1 != null) {
                // Same shift as for clusters, but only 40 px, so the tapped marker sits slightly
                // above the screen center.
                position1.y += 40
            }
            var position2 = position1?.let { googleMap?.projection?.fromScreenLocation(it) }
            if (position2 != null) {
                position = position2
            }
            // Without a camera position, zoom 18 is used.
            val zoom = googleMap?.cameraPosition?.zoom ?: 18f
            animateCameraTo(position, zoom)
        }
        if (item != null) {
            // Selecting a marker replaces the selection, so it holds at most one profile.
            selectedProfiles.clear()
            // mapProfile can return null. In that case the selection stays empty and the panel is
            // neither shown nor refilled.
            var model = viewModel.mapProfile(item)
            if (model != null) {
                selectedProfiles.add(model)
                showProfileList(selectedProfiles)
            }

        }


        return true
    }

    /**
     * Every camera move made here is animated; before onMapReady there is no map and the call does
     * nothing.
     */
    private fun animateCameraTo(position: LatLng, zoom: Float) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom))
    }

    /**
     * Recenters at zoom 12 on the last observed profile; with no profile or no location, the
     * camera stays where it is.
     */
    private fun centerOnProfile() {
        profile?.let {
            val location = it.location
            if (location != null) {
                // Profile locations store latitude in y and longitude in x, so the order is
                // swapped for LatLng.
                val position = LatLng(location.y, location.x)
                animateCameraTo(position, 12f)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        // Nothing happens before onMapReady has stored the map.
        if (googleMap == null) return
        googleMap?.setMyLocationEnabled(false)
        binding.addButton.show()
        moveToCurrentLocation()
        // GPS updates are requested at most every 60000 ms (one minute) with no minimum distance,
        // delivered to this fragment as LocationListener.
        locationManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 60000L, 0f, this
        );
    }

    private fun addProfileMarkers() {
        profileMarkers?.run {
            this.forEach { profileMarker ->
                if (profileMarker.profile == null) return@forEach
                val lat = profileMarker.profile.location?.y
                val lon = profileMarker.profile.location?.x

                var distance = profileMarker.distance
                // A missing verified flag counts as unverified, so such profiles get the plain
                // role icon.
                var isVerified = profileMarker.profile.verified ?: false
                var markerDescriptor = BitmapDescriptorFactory.fromResource(
                    if (!isVerified) getMarkerIconRes(profileMarker.profile.type) else getVerifiedMarkerIconRes(
                        profileMarker.profile.type
                    )
                )
                // Profiles without both coordinates get no marker, though their icon is still
                // built.
                if (lat != null && lon != null) {
                    val position = LatLng(lat, lon)
                    addMarker(position, markerDescriptor, distance, profileMarker.profile)
                }
            }
        }
        // Reclustering runs once after all items are added rather than once per item.
        clusterManager?.cluster()
    }

    /**
     * Null before onMapReady, which makes moveToCurrentLocation and the camera callbacks skip
     * their center update.
     */
    private fun getCameraTarget(): LatLng? {
        return googleMap?.cameraPosition?.target
    }

    private fun setupRecyclerView() {
        // SNAP_TO_START makes a tap scroll stop with the target item at the panel's start edge.
        smoothScroller = object : LinearSmoothScroller(
            context
        ) {
            override fun getHorizontalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }
        }
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        // The snap helper settles manual flings on a single item, separately from the scroller
        // used for taps.
        var snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // The adapter takes two callbacks: the first handles item events and scrolls to the item,
        // and the second opens the rating screen for a profile.
        profileDetailAdapter = ProfileMarkerAdapter({ buttonEvent, data ->
            var position = selectedProfiles.indexOf(data)
            // position comes from indexOf, which compares with equals, so data must match an
            // element of selectedProfiles. With no match, position is -1 and no detail screen
            // opens.
            if (buttonEvent == ListEventType.EVENT_TYPE_ACTION && position >= 0) {
                var clickedProfile = selectedProfiles[position]
                // If several markers share the id, the last one in the list is used; without a
                // match, no detail screen opens.
                var clickedMarker = profileMarkers?.lastOrNull {
                    it.profile?.id == clickedProfile.id
                }
                // The stored connections are JSON read with Gson; the follow flag on the clicked
                // model is refreshed from it before the detail screen opens.
                val connectionsJson = preferences.getString(
                    "CONNECTION_KEY", ""
                ) ?: ""
                // Gson fills Conexions from the stored JSON; only the id of each following entry
                // is compared with the clicked profile.
                val connections =
                    Gson().fromJson(connectionsJson, Conexions::class.java)
                val following = connections?.following?.any {
                    it.id == clickedProfile.id
                }
                // Only an explicit match sets isFollow; missing connections or an absent following
                // list leave it false.
                clickedProfile.isFollow = following == true

                if (clickedMarker != null) {
                    context?.let {
                        // MarkerDetailActivity gets both the marker and the refreshed model here,
                        // whereas the cluster list path passes no marker.
                        resultLauncher.launch(MarkerDetailActivity.newIntent(it, clickedMarker, clickedProfile))
                    }
                }

            }
            // The scroll runs for every event type, not only for the action event.
            smoothScroller.targetPosition = position
            binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }, { profile ->
            var item = RatingItemModel(
                profile.id,
                profile.name,
                profile.profilePicture,
                MemberRole.toCode(profile.type?.value ?: 0),
                profile.verified,
                profile.rating,
                profile.param1,
                profile.param2,
                profile.param3,
                profile.param4,
                profile.param5,
                profile.ratedCount
            )
            // The rating screen receives the model as the ratingModel extra, with a missing type
            // passed to MemberRole.toCode as 0. Its result returns through resultLauncher, like
            // the detail screen's.
            val intent = Intent(requireContext(), RatingActivity::class.java)
            intent.putExtra("ratingModel", item)
            resultLauncher.launch(intent)
        })
        binding.recyclerView.setAdapter(profileDetailAdapter)
    }


    /**
     * Reclustering right after clearing removes the old markers from the map at once. The
     * selection that the panel's clicks index into is emptied along with them.
     */
    private fun clearMap() {
        clusterManager?.clearItems()
        clusterManager?.cluster()
        selectedProfiles.clear()
    }

    /**
     * centerMap is set only when a camera target exists; before onMapReady it keeps its previous
     * state.
     */
    @SuppressLint("MissingPermission")
    private fun moveToCurrentLocation() {
        centerOnProfile()
        val position = getCameraTarget()
        if (position != null) {
            centerMap = position
        }
    }

    private fun showClusterList() {
        // Only one panel is visible at a time: showing the cluster list hides the profile list
        // first.
        if (binding.llClusterProfiles.visibility != View.VISIBLE) {
            hideProfileList()
            binding.llClusterProfiles.startAnimation(animShow)
            binding.addButton.hide()
            binding.llClusterProfiles.visibility = View.VISIBLE
        }
    }

    /**
     * The dialog is added to the child fragment manager, so it belongs to this fragment; without a
     * context, nothing is shown.
     */
    private fun showFilterDialog() {
        context?.let {
            DismissDialogFragment().show(childFragmentManager, "sdad")
        }
    }

    private fun showProfileList(list: MutableList<ProfileMarkerModel>) {
        if (binding.recyclerView.visibility != View.VISIBLE) {
            // Showing the profile list hides the cluster list first.
            hideClusterList()
            binding.addButton.hide()
            binding.recyclerView.startAnimation(animShow)
            binding.recyclerView.visibility = View.VISIBLE
        }
        // Items are replaced even when the list is already visible, so a new marker tap swaps the
        // shown profile.
        profileDetailAdapter?.setItems(list)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // From here the companion hands out this fragment as the FilterSender.
        sharedInstance = this
        // The map lives in the layout's mapFragment frame; it is added once (a restored one stays).
        if (childFragmentManager.findFragmentById(ViewIds.mapFragment) == null) childFragmentManager.beginTransaction().add(ViewIds.mapFragment, SupportMapFragment()).commitNow()
        (childFragmentManager.findFragmentById(ViewIds.mapFragment)
                as? SupportMapFragment)?.getMapAsync(this)

        // The as cast is to a non-null type, so this line requires an attached activity.
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        setupRecyclerView()


    }

    /**
     * The cluster manager reacts to the new camera first; the center check follows only once a
     * first center exists.
     */
    override fun onCameraIdle() {
        clusterManager?.onCameraIdle()
        if (::centerMap.isInitialized) {
            val position = getCameraTarget();
            if (position != null) {
                onCenterChanged(position)
            }
        }

    }

    override fun onCameraMove() {
        val position = getCameraTarget();
        if (position != null) {
            onCenterChanged(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before observeViewModel, because the observers write to it.
        binding = HomeFragmentBinding.inflate(inflater, container, false);
        // Binding the view model lets layout expressions read it directly, alongside the observers
        // registered below.
        binding.viewModel = viewModel
        // With viewLifecycleOwner as owner, layout expressions stop following LiveData once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        observeViewModel()
        // rvProfiles is the cluster list filled by profileAdapter; the horizontal recyclerView
        // gets its adapter in setupRecyclerView.
        binding.rvProfiles.setAdapter(profileAdapter)
        var itemDecoration =
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Cluster list rows are divided by the app's divider drawable; if it cannot be loaded, the
        // decoration keeps its default divider.
        val divider = ContextCompat.getDrawable(
            requireContext(),
            DrawableRes.dividerDrawable
        )
        if (divider != null) {
            itemDecoration.setDrawable(divider)
        }
        binding.rvProfiles.addItemDecoration(itemDecoration)

        // Both animations must be loaded before any panel is shown or hidden, since those calls
        // use them.
        animHide = AnimationUtils.loadAnimation(requireContext(), AnimationRes.clusterListHide)
        animShow = AnimationUtils.loadAnimation(requireContext(), AnimationRes.clusterListShow)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLocationChanged(location: Location) {
    }

    /**
     * Any tap on open map closes both panels; marker taps go to onMarkerClick instead of here.
     */
    override fun onMapClick(position: LatLng) {
        hideProfileList()
        hideClusterList()
    }

    override fun onMapLongClick(position: LatLng) {
        hideProfileList()
        hideClusterList()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first, so the camera moves, projections and location calls below, and those made
        // from the listeners, find the map.
        this.googleMap = googleMap
        googleMap?.also {
            it.uiSettings?.isMyLocationButtonEnabled = false
            it.uiSettings?.isMapToolbarEnabled = true
            // The cluster manager exists only once the map is ready; before that, addMarker and
            // clearMap do nothing.
            clusterManager = ClusterManager<MapMarkerItem>(requireContext(), googleMap)
            // The renderer is given the same cluster manager and is also kept in clusterRenderer,
            // so marker taps can find drawn markers.
            clusterRenderer = ProfileClusterRenderer(requireContext(), googleMap, clusterManager!!)
            // Cluster taps and item taps reach onClusterClick and onMarkerItemClick through these
            // listeners.
            clusterManager?.setOnClusterClickListener { cluster ->
                onClusterClick(cluster)
            }

            clusterManager?.setOnClusterItemClickListener { item ->
                onMarkerItemClick(item)
            }
            clusterManager?.setRenderer(clusterRenderer)
            // Markers that arrived before the map was ready are added now.
            addProfileMarkers()
            // Map marker taps are passed to the cluster manager so its cluster and item listeners
            // fire.
            it.setOnMarkerClickListener(this)
            // Camera idle drives both reclustering and the center check; map click and long click
            // close the panels.
            it.setOnCameraIdleListener(this)
            it.setOnMapClickListener(this)
            it.setOnMapLongClickListener(this)
        }

        // The locate and filter buttons are wired here, so they do nothing until the map is ready.
        binding.addButton.setOnClickListener {
            if (locationEnabled) {
                moveToCurrentLocation()
            } else {
                if (activity != null) {
                    requestLocationUpdate()
                }
            }
        }
        binding.fabSecondary.setOnClickListener {
            showFilterDialog()
        }
        if (activity != null) {
            // Runs once when the map becomes ready, so the first recenter or GPS request happens
            // without a button press.
            requestLocationUpdate()
        }
    }

    override fun onFiltersChanged(
        source: Any?,
        filters: String
    ) {
        // Both panels close because their contents came from the previous filters.
        hideClusterList()
        hideProfileList()
        viewModel.setFilters(filters)
        // The current center is sent again right after the new filters, so the view model receives
        // both together.
        updateCenterLocation()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true consumes the tap, so the map's default marker handling does not run.
        clusterManager?.onMarkerClick(marker)
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only request code 329 is handled; results for other codes are ignored.
            329 -> {
                // On a grant, GPS updates start; otherwise a toast asks for the permission and
                // nothing else changes.
                if (managePermission.isAllGranted(requestCode, permissions, grantResults)) {
                    enableMyLocation()
                } else {
                    getString(StringResourceIds.request_location_permission).toast(requireContext())
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The pending profile-updated flag is consumed each time the screen resumes.
        viewModel.consumeProfileUpdated()
    }


    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

    }

    /**
     * Static handle through which callers reach the current map screen as a FilterSender; it is
     * null until onActivityCreated runs.
     */
    companion object {
        private var sharedInstance: FilterSender? = null

        fun getSharedInstance(): FilterSender? {
            return sharedInstance
        }
    }
}
