/*
 * Runs the home screen: a navigation drawer with a profile header, a navigation host, a sliding
 * filter panel and a sort picker, all fed by HomeViewModel LiveData. onCreate inflates the
 * data-binding layout, takes the drawer header, registers the profile result launcher and starts
 * push notifications. It then wires observers, click listeners, the nav controller and the filter
 * panel, in that order. Profile, connection and message-count emissions flow through observers
 * into header views and the messages badge. App foreground and background events reach the view
 * model through a ForegroundBackgroundListener that is added to the process lifecycle in onCreate
 * and removed in onDestroy.
 */
package com.elvelin.home.menu.homeactivity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.elvelin.common.component.RatingView
import com.elvelin.home.menu.profile.ProfileActivity
import com.elvelin.home.notverified.NotVerifiedProfileActivity
import com.elvelin.home.utils.ForegroundBackgroundListener
import com.elvelin.home.utils.LifecycleEvent
import com.elvelin.model.networking.home.contacts.Conexions
import com.elvelin.model.networking.home.messages.Messages
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import com.elvelin.model.networking.onboarding.profile.models.ClubData
import com.pusher.pushnotifications.BeamsCallback
import com.pusher.pushnotifications.PushNotifications
import com.pusher.pushnotifications.PusherCallbackError
import com.pusher.pushnotifications.auth.AuthData
import com.pusher.pushnotifications.auth.AuthDataGetter
import com.pusher.pushnotifications.auth.BeamsTokenProvider

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import res.R

import animations.slideIn
import animations.slideOut
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import clubs.FilterViewModel
import app.databinding.MainDrawerBinding as ActivityHomeBinding
import coroutines.DispatcherProvider
import filter.FilterView
import app.review.diff.ForegroundListener
import app.ui.loadRoundImage as loadProfileImage
import model.local.LocalPersonalData
import app.rating.RatingItemModel
import app.codes.MemberRole
import sort.SortViewModel
import map.ProfileSorter
import app.home.viewmodel.HomeViewModel
import di.BASE_URL

/**
 * Acts as the click listener for the drawer button, filter button, profile button and drawer
 * header, as the drawer menu listener, and as the receiver of app foreground and background
 * status.
 */
class HomeActivity: BaseActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, ForegroundListener {

    /**
     * View models come from Koin; homeViewModel is also handed to BaseActivity through
     * provideViewModel.
     */
    private val homeViewModel: HomeViewModel by viewModel()
    private val dispatchers : DispatcherProvider by inject()
    private val sortViewModel: SortViewModel by viewModel()
    private val filterViewModel: FilterViewModel by viewModel()
    /**
     * Assigned first in onCreate; every setup method reads it, so none may run before
     * setContentView.
     */
    private lateinit var binding: ActivityHomeBinding
    /**
     * Header view at index 0 of the navigation view; lookups through it use ?. and do nothing
     * while it is null.
     */
    private var headerView: View? = null
    /**
     * Action view of the messages menu item, cast with as?, so it stays null if that view is not a
     * TextView.
     */
    private var messagesBadge: TextView? = null
    /**
     * Set in setupNavController; any navigate call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * reaches STARTED.
     */
    private lateinit var startProfileForResult: ActivityResultLauncher<Intent>
    private lateinit var filterView: FilterView
    private var logTag = "TAG.HomeActivity"
    private var profileType: MemberRole? = null
    /**
     * Kept so onDestroy can remove the same instance from the process lifecycle; the !! there
     * relies on onCreate having set it.
     */
    private var foregroundListener: ForegroundBackgroundListener? = null

    companion object {}

    override fun provideViewModel(): BaseViewModel = homeViewModel

    /**
     * The panel is made visible before the slide-in starts; the okFilter observer or a back press
     * hides it again.
     */
    private fun showFilters() {
        binding.frameFilters.visibility = (View.VISIBLE)
        binding.frameFilters.startAnimation(slideIn())
    }

    /**
     * Starts the Beams SDK, then asks the view model for the user id and token off the main
     * thread, passing setBeamsUser as the callback that receives them.
     */
    private fun setupPushNotifications() {
        PushNotifications.start(applicationContext, "YOUR_PUSHER_INSTANCE_ID")
        GlobalScope.launch(context = dispatchers.io()) {
            homeViewModel.fetchUserIds(::setBeamsUser)
        }
    }



    /**
     * Closes every drawer, then navigates to navigation_home; used by the header click and the
     * about menu item.
     */
    private fun closeDrawerAndNavigate() {
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawers()
        navController.navigate(R.id.navigation_home)
    }

    /**
     * ACTION_SENDTO with a mailto URI limits handlers to email apps; subject and body start empty.
     */
    private fun sendSupportEmail() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:support@company.example".toUri()
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
        }
        startActivity(intent)
    }

    /**
     * A chooser is shown, so the user picks the share target; its title reuses the same string as
     * the subject.
     */
    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val shareTitle = resources.getString(R.string.TEXT_FRIENDS_TITLE)
            val shareText = resources.getString(R.string.TEXT_FRIENDS_SHARETEXT)
            putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.TEXT_FRIENDS_TITLE)))
    }

    /**
     * Fills the drawer header from a ProfileUser: picture, verified shield, name and alias by
     * member role, then the rating widget and its click action.
     */
    private fun bindProfile(
        tvName: TextView?,
        tvAlias: TextView?,
        profileUser: ProfileUser
    ) {
        // Bind profile picture
        profileUser.profilePicture?.let {
            findViewById<ImageView?>(R.id.riv_image_picture)?.apply { loadProfileImage(it) }
        }

        // Bind verified shield
        profileUser.verified?.let {
            if (it) {
                findViewById<ImageView?>(R.id.image_shield)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView?>(R.id.image_shield)?.visibility = View.GONE
            }
        } ?: run {
            findViewById<ImageView?>(R.id.image_shield)?.visibility = View.GONE
        }

        // Bind User name and alias
        profileType = MemberRole.fromValue(MemberRole.fromCode(profileUser.type))

        profileType?.let { type ->
            when (type) {
                // Club profiles parse profileData as ClubData and show the team name; the alias
                // view is not touched here, so an earlier alias stays on screen.
                MemberRole.CLUB -> {
                    val clubData = Gson().fromJson(profileUser.profileData, ClubData::class.java)
                    tvName?.text = clubData.teamData?.teamName
                }
                else -> {
                    // Every other role parses the same JSON as LocalPersonalData and sets both
                    // name and alias.
                    val localData = Gson().fromJson(profileUser.profileData, LocalPersonalData::class.java)
                    tvName?.text = localData.personalData?.name
                    tvAlias?.text = localData.personalData?.alias
                }
            }
        }

        // Bind Rating or not to Rate
        val rating: RatingView? = headerView?.findViewById(R.id.user_rate)
        // Verified users get their rate and count shown, and a click opens the confirm-rate
        // destination; unverified or null users get a reset widget whose click explains
        // verification.
        if (profileUser.verified == true) {
            rating?.setRating(profileUser.rate, profileUser.ratedCount.toString())
            rating?.setOnClickListener {
                // itsMe is true because this is the signed-in user's own rating; the two nulls
                // fill the second and third constructor parameters.
                val model = RatingItemModel(
                    profileUser.id,
                    null,
                    null,
                    type = profileUser.type,
                    rating = profileUser.rate,
                    param1 = profileUser.param1,
                    param2 = profileUser.param2,
                    param3 = profileUser.param3,
                    param4 = profileUser.param4,
                    param5 = profileUser.param5,
                    ratingCount = profileUser.ratedCount,
                    itsMe = true
                )
                // The model travels as a Serializable under the key ratingModel.
                navController.navigate(R.id.dest_confirm_rate,
                    Bundle().apply { putSerializable("ratingModel", model) }
                )
            }
        } else {
            rating?.resetRating()
            rating?.setOnClickListener {
                val intent = Intent(this@HomeActivity, NotVerifiedProfileActivity::class.java).apply {
                    putExtra("titleKey", getString(R.string.not_verified_about_title))
                    putExtra("headerKey", getString(R.string.not_verified_about_short_description))
                    putExtra("bodyKey", getString(R.string.not_verified_about_description))
                }
                startActivity(intent)
            }
        }
    }

    /**
     * userData.first is the user id and userData.second is the bearer token; the AuthDataGetter
     * supplies these headers whenever the token provider calls the auth URL.
     */
    private fun setBeamsUser(userData: Pair<String, String>) {
        object : AuthDataGetter {
            override fun getAuthData(): AuthData {
                return AuthData(
                    headers = hashMapOf(
                        "Authorization" to "Bearer ${userData.second}",
                        "accept" to "text/plain",
                        "Content-Type" to "application/json-patch+json"),
                    queryParams = HashMap()
                )
            }
        }.let {
            // The same user id goes into the auth URL query and into setUserId; success or failure
            // is only logged.
            val beamsUrl = "$BASE_URL/api/messages/beams-auth?user_id=${userData.first}"
            PushNotifications.setUserId(userData.first,
                BeamsTokenProvider(beamsUrl, it),
                object : BeamsCallback<Void, PusherCallbackError> {
                    override fun onSuccess(vararg values: Void) {
                        Log.i("BeamsAuth", "Beams login success")
                    }

                    override fun onFailure(error: PusherCallbackError) {
                        Log.e("BeamsAuth", "Could not login to Beams: ${error.message}")
                    }
                })
        }
    }

    /**
     * A count of "0" clears the badge; any other value, for example "3", is shown bold, white and
     * vertically centred.
     */
    private fun setMessagesBadge(msg: String?) {
        if (msg.equals("0")) {
            messagesBadge?.text = ("")
        } else {
            messagesBadge?.apply {
                gravity = Gravity.CENTER_VERTICAL
                setTypeface(null, Typeface.BOLD)
                setTextColor(this@HomeActivity.resources.getColor(R.color.white))
                text = (msg)
            }
        }
    }

    /**
     * Creates the filter view inside frameFilters; any okFilter emission, true or false, slides
     * the panel out and hides it.
     */
    private fun setupFilterPanel() {

        filterView = FilterView.create(this).apply { binding.frameFilters.addView(this) }
        filterView.okFilter.observe(this, object : Observer<Boolean> {
            override fun onChanged(applied: Boolean) {
                binding.frameFilters.startAnimation(slideOut())
                binding.frameFilters.setVisibility(View.GONE)
            }
        })
    }

    /**
     * Called in onCreate and again in onResume when the view model reports a pending profile
     * update.
     */
    private fun findMessagesBadge() {
        messagesBadge = binding.navView.menu.findItem(R.id.fragment_messages).actionView as? TextView
    }

    /**
     * Both the count pair and the connections lists write the same following and followers fields,
     * so whichever emits last decides what is shown.
     */
    private fun observeViewModels() {
        homeViewModel.getConnectionCounts().observe(this, object : Observer<Pair<String?, String?>> {
            override fun onChanged(countPair: Pair<String?, String?>) {
                val tvFollowing: TextView? = headerView?.findViewById<TextView>(R.id.user_fav_count_nav)
                val tvFollowers: TextView? = headerView?.findViewById<TextView>(R.id.user_followers_count_nav)
                tvFollowing?.text = countPair.first
                tvFollowers?.text = countPair.second
            }
        })

        homeViewModel.getConnections().observe(this, object : Observer<Conexions> {
            override fun onChanged(connections: Conexions) {
                val tvFollowing: TextView? = headerView?.findViewById<TextView>(R.id.user_fav_count_nav)
                val tvFollowers: TextView? = headerView?.findViewById<TextView>(R.id.user_followers_count_nav)
                // Null lists count as zero, so a Conexions with no followers list shows "0".
                tvFollowing?.text = connections.following.orEmpty().size.toString()
                tvFollowers?.text = connections.followers.orEmpty().size.toString()
            }
        })

        homeViewModel.getMessages().observe(this, object : Observer<List<Messages>> {
            override fun onChanged(messages: List<Messages>) {
            }
        })

        homeViewModel.getMessagesPendingCount().observe(this, object : Observer<String?> {
            override fun onChanged(msgCounter: String?) {
                // Null or blank counters leave the badge unchanged; "0" reaches setMessagesBadge
                // and clears it.
                if (msgCounter.isNullOrBlank().not()) setMessagesBadge(msg = msgCounter)
            }
        })

        sortViewModel.getSortVisible().observe(this, object : Observer<Boolean> {
            override fun onChanged(isVisible: Boolean) {
                binding.headerHome.sortImage.visibility = if(isVisible) View.VISIBLE else View.GONE
            }
        })

        // The name and alias views are looked up again on each emission, then handed to
        // bindProfile.
        homeViewModel.getProfile().observe(this, object : Observer<ProfileUser> {
            override fun onChanged(user: ProfileUser) {
                val name: TextView? = headerView?.findViewById(R.id.user_name_nav)
                val alias: TextView? = headerView?.findViewById(R.id.user_alias_nav)
                bindProfile(tvName = name, tvAlias = alias, profileUser = user)
            }
        })
        // The click listener for the sort icon is set here, inside observeViewModels.
        binding.headerHome.sortImage.setOnClickListener {
            val dlgAlert = androidx.appcompat.app.AlertDialog.Builder(this@HomeActivity)
            dlgAlert.setTitle(getString(R.string.action_select_profile))
            dlgAlert.setItems(arrayOf(getString(R.string.menu_sort_items_0), getString(R.string.menu_sort_items_1))) { _, which ->
                val sorter = if (which == 0) ProfileSorter.ByDistance else ProfileSorter.ByRateThenDistance
                filterViewModel.setSortOrder(sorter)
            }
            val dialog: Dialog = dlgAlert.create()
            dialog.show()
        }
    }

    /**
     * The activity is the listener for every view; setupNavController later sets the same menu
     * listener again.
     */
    private fun setupClickListeners(button: Button?) {
        actionBar?.hide()
        findViewById<ImageButton>(R.id.main_drawer_button).setOnClickListener(this)
        findViewById<ImageButton>(R.id.filter_button).setOnClickListener(this)
        button?.setOnClickListener(this)
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        headerView?.setOnClickListener(this)
    }

    /**
     * The controller belongs to the nav host fragment in the inflated layout.
     */
    private fun setupNavController() {
        navController = findNavController(R.id.nav_host_fragment)
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
    }

    /**
     * Back first closes an open filter panel; otherwise a dialog asks before finishing, and cancel
     * only dismisses it.
     */
    override fun onBackPressed() {
        if (binding.frameFilters.visibility == View.VISIBLE) {
            binding.frameFilters.startAnimation(slideOut())
            binding.frameFilters.visibility = View.GONE
        } else {
            val builder = AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.exit_app))
                setPositiveButton(getString(R.string.ok), object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i1: Int) {
                        finish()
                    }
                })
                setNegativeButton(R.string.cancel, null )
            }
            builder.create().show()
        }
    }

    /**
     * Views are matched by equality against fresh lookups, first match wins; the profile button
     * only closes the drawer, and the header navigates home.
     */
    override fun onClick(view: View) {
        when(view) {
            findViewById<ImageButton>(R.id.main_drawer_button) -> findViewById<DrawerLayout>(R.id.drawer_layout)
                    .apply { if (isDrawerOpen(Gravity.LEFT)) closeDrawer(Gravity.LEFT) else openDrawer(Gravity.LEFT) }
            findViewById<Button>(R.id.profile_button) ->
                    findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(Gravity.LEFT)
            headerView -> closeDrawerAndNavigate()
            findViewById<ImageButton>(R.id.filter_button) -> showFilters()
        }
    }

    /**
     * Drawers close before any action; returning false keeps the tapped item unselected, and
     * onResume also unchecks every item.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        (findViewById<DrawerLayout>(R.id.drawer_layout)).closeDrawers()
        when(menuItem.itemId) {
            R.id.fragment_messages -> navController.navigate(R.id.navigation_messages)
            R.id.nav_about -> closeDrawerAndNavigate()
            R.id.nav_more -> sendSupportEmail()
            // The result callback reloads the profile only for RESULT_OK with hasDataChanged set
            // to true.
            R.id.nav_profile -> startProfileForResult.launch(Intent(this, ProfileActivity::class.java))
            R.id.nav_share -> shareApp()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(logTag,"onCreate")
        super.onCreate(savedInstanceState)
        // setSettings binds the view model into the layout; setting lifecycleOwner lets its
        // LiveData bindings update the views.
        binding = DataBindingUtil.setContentView<ActivityHomeBinding>(this, R.layout.activity_home).apply {
            setSettings(homeViewModel)
        }
        binding.lifecycleOwner = this
        startProfileForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                intent?.extras?.apply {
                    if (getBoolean("hasDataChanged")) homeViewModel.loadProfile()
                }
            }
        }
        // Must be set before findMessagesBadge's callers, observeViewModels and
        // setupClickListeners, which all read it.
        headerView = binding.navView.getHeaderView(0)

        findMessagesBadge()


        setupPushNotifications()

        // The profile button lives in the header, so it is found through headerView and is null
        // when the header is missing.
        val profileButton = headerView?.findViewById<Button>(R.id.profile_button)
        observeViewModels()
        setupClickListeners(button = profileButton)
        setupNavController()
        setupFilterPanel()

        // Registers with the process lifecycle, then installs this activity as the target that
        // receives onStatusChanged.
        foregroundListener = ForegroundBackgroundListener()
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundListener!!)
        ForegroundBackgroundListener.setListener(this)
    }

    /**
     * Removes the process observer first, then lets the view model disconnect Pusher before the
     * activity is torn down.
     */
    override fun onDestroy() {
        Log.e(logTag,"onDestroy")
        ProcessLifecycleOwner.get().lifecycle.removeObserver(foregroundListener!!)
        foregroundListener = null
        homeViewModel.disconnectPusher()
        super.onDestroy()

    }

    /**
     * Unchecks every drawer menu item by index, so returning to this screen shows no highlighted
     * entry.
     */
    override fun onResume() {
        Log.e(logTag,"onResume")
        super.onResume()
        with(binding.navView.menu) {
            var counter:Int = 0
            while (counter < size()) {
                binding.navView.menu.getItem(counter).isChecked = false
                counter += 1
            }
        }

        if(homeViewModel.isProfileUpdatePending()) findMessagesBadge()

        // Each resume lets the view model reload messages and connections if flagged and re-adds
        // its Pusher listener.
        homeViewModel.refreshMessagesIfPending()
        homeViewModel.refreshConnectionsIfPending()
        homeViewModel.addPusherListener()

    }

    /**
     * Forwards each app status change to the view model after logging its name.
     */
    override fun onStatusChanged(status: LifecycleEvent) {
        Log.d(logTag, status.name)
        homeViewModel.onAppStatusChanged(status)
    }

}
