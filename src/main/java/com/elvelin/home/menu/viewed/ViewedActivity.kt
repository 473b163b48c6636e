/*
 * Displays a list of Vieweds entries from ProfileViewedsViewModel, with a shimmer placeholder
 * until the first emission and a count badge in the header. Each emission is cached in viewedList
 * and mapped to item models for the adapter, and its size goes to the badge; an empty list shows
 * the empty layout instead. Tapping an item looks up its profile in the cached list by id and
 * opens MarkerDetailActivity with a marker and a model built from that profile. onCreate must run
 * setupViews and setupRecyclerView before observeData, because the observer uses the badge and the
 * adapter they create.
 */
package com.elvelin.home.menu.viewed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.LayoutRes
import app.resources.ViewIds
import badge.CountBadgeView
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.model.networking.home.viewed.Vieweds
import app.viewed.adapter.ViewedItemsAdapter
import app.databinding.AbstractListBinding as ActivityViewedBinding
import items.ItemViewModel
import model.local.LocalPersonalSportData
import app.profilemap.ConexionsMapper
import viewed.ViewedProfileMapper
import app.viewmodel.ProfileViewedsViewModel
import injection.KoinInjector
import util2.Providers

class ViewedActivity : BaseActivity() {

    private lateinit var binding: ActivityViewedBinding
    private lateinit var headerComponent: CountBadgeView
    private var adapter: ViewedItemsAdapter? = null
    private var viewedList: List<Vieweds>? = null
    private val viewModel: ProfileViewedsViewModel by KoinInjector.lazyViewModel(this, ProfileViewedsViewModel::class, null, null, null, Providers.provider())

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_viewed)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets the data-binding layout observe the view model's
        // LiveData fields.
        binding.lifecycleOwner = this

        setupViews()
        setupRecyclerView()
        observeData()
    }

    private fun observeData() {
        viewModel.vieweds.observe(this) {
            viewedList = it
            // A non-empty list updates the badge and the adapter, an empty list shows emptyLayout,
            // and null changes neither, but every case ends the shimmer. For example, three
            // entries set the badge to "3".
            if (!it.isNullOrEmpty()) {
                setHeaderCount(it.size)
                adapter?.submitList(ViewedProfileMapper.toViewedItems(applicationContext, it))
            } else if (it != null) {
                binding.emptyLayout.visibility = View.VISIBLE
            }
            showRecyclerView()
        }
        // UserObserver.instance ignores each value it receives.
        viewModel.profile.observe(this, UserObserver.instance)
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener { super.onBackPressed() }
        binding.contentLayout.visibility = View.VISIBLE
        // The shimmer runs from here until showRecyclerView stops it on the first vieweds
        // emission.
        binding.contentLayout.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_layout).startShimmer()
        headerComponent = CountBadgeView.Factory.create(context = applicationContext)
        binding.frameContainer.addView(headerComponent)
    }

    private fun setupRecyclerView() {
        val viewedLayoutManager = LinearLayoutManager(applicationContext)

        // The click payload must be an ItemViewModel, since the unchecked cast throws for any
        // other type.
        adapter = ViewedItemsAdapter { _, data ->
            handleItemClick(data as ItemViewModel)
        }
        binding.recyclerView.layoutManager = viewedLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
    }

    private fun showRecyclerView() {
        binding.contentLayout.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_layout).stopShimmer()
        binding.contentLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun handleItemClick(item: ItemViewModel) {
        openProfile(item)
    }

    private fun openProfile(profile: ItemViewModel) {
        // Matches the first cached entry whose profile id equals the item's profileId. No match,
        // or a null profile, means the tap does nothing.
        val viewed = viewedList?.find { it.profile?.id == profile.profileId }
        viewed?.profile?.let { user ->
            val personalSportData: LocalPersonalSportData? = Gson().fromJson(
                user.profileData,
                LocalPersonalSportData::class.java
            )
            // Both mapped values go into the intent that opens the detail screen.
            val profileMarkerModel = ConexionsMapper.toProfileMarkerModel(applicationContext, user)
            val profileMarker = ConexionsMapper.toProfileMarker(user)
            startActivity(
                MarkerDetailActivity.newIntent(
                    this@ViewedActivity,
                    profileMarker,
                    profileMarkerModel
                )
            )
        }
    }


    private fun setHeaderCount(count: Int?) {
        // A null count passes null to the badge; otherwise the badge gets the number as text, so
        // 12 becomes "12".
        headerComponent.setCount(count?.toString())
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, since the screen loads its data from the view
         * model.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ViewedActivity::class.java)
        }
    }
}
