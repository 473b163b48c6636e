/*
 * Shows two lists of a user's connections: the accounts the user follows and the accounts
 * following the user. The header's tab selection switches which list is visible. ContactsViewModel
 * publishes `contacts` and `profile` through LiveData. observeData turns each Conexions snapshot
 * into ContactItem lists for two ContactListAdapters and pushes counts and profile data into the
 * header. Clicks in either list go through handleButtonEvent, which follows, asks to confirm an
 * unfollow, or opens a detail screen built from the raw record kept in `conexions`.
 */
package com.elvelin.home.menu.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.model.networking.home.contacts.Conexions
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.databinding.SearchScreenBinding as ActivityContactBinding
import app.resources.ColorRes
import app.resources.LayoutRes
import app.resources.StringResourceIds
import app.resources.FontRes
import app.resources.ViewIds
import widget.SearchViewIds
import app.ui.header2.HeaderContactView
import app.ui.helpers.FormatUtils
import app.event.model.EventType
import app.contact.ContactItem
import app.profilemap.ConexionsMapper
import app.profilemap.ConexionType
import util2.Providers
import injection.KoinInjector
import fonts.FontResources
import events.ListEventType
import contacts2.ContactListAdapter
import contacts.ContactsViewModel

class ContactActivity : BaseActivity() {

    companion object {
        /**
         * Builds a plain launch intent with no extras; everything shown is loaded through the view
         * model afterwards.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ContactActivity::class.java)
        }
    }

    /**
     * Resolved lazily through KoinInjector, so the instance is created on first access; at the
     * latest, that is binding.setViewModel in onCreate.
     */
    private val viewModel: ContactsViewModel by KoinInjector.lazyViewModel(
        this,
        ContactsViewModel::class,
        null,
        null,
        null,
        Providers.provider()
    )

    override fun provideViewModel(): BaseViewModel = viewModel
    private lateinit var binding: ActivityContactBinding
    private lateinit var headerComponent: HeaderContactView
    /**
     * Latest non-null snapshot from viewModel.contacts; stays null until the first emission, so
     * openProfileMarker does nothing for clicks made before data arrives.
     */
    private var conexions: Conexions? = null

    /**
     * Backs suggestionList with followers; the callback casts its payload to ContactItem, so the
     * adapter must only emit ContactItem data.
     */
    private val followMeAdapter: ContactListAdapter = ContactListAdapter { event, data ->
        handleButtonEvent(event, data as ContactItem, ContactActivity.AdapterType.ADAPTER_TYPE_FOLLOWME)
    }
    /**
     * Backs resultList with followed accounts; its clicks are tagged ADAPTER_TYPE_FOLLOW so the
     * lookup searches `following`.
     */
    private val followAdapter: ContactListAdapter = ContactListAdapter { event, data ->
        handleButtonEvent(event, data as ContactItem, ContactActivity.AdapterType.ADAPTER_TYPE_FOLLOW)
    }

    /**
     * Each search box filters only its own list, and only on submit; typing is ignored, so
     * emptying the box keeps the old filter until another submit. Returning false leaves the
     * SearchView's default submit handling in place.
     */
    private fun setupSearchListeners() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                followAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })

        binding.filterSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                followMeAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: every later setup step dereferences the lateinit binding.
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_contact)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // Order matters: setupViews creates headerComponent, which observeData subscribes to;
        // reversing them would throw UninitializedPropertyAccessException.
        setupViews()
        setupRecyclerViews()
        setupSearchListeners()
        observeData()
    }

    private fun setupViews() {
        // One font is loaded once and applied to the text fields of both search views.
        val typeface = FontResources.getFont(this, FontRes.search_font)

        binding.filterSearchView.findViewById<TextView>(SearchViewIds.search_src_text).apply {
            this.typeface = typeface
        }
        binding.searchView.findViewById<TextView>(SearchViewIds.search_src_text).apply {
            this.typeface = typeface
        }

        binding.backButton.setOnClickListener { super.onBackPressed() }

        // The shimmer placeholder runs until the first contacts emission calls hideShimmerEffect.
        binding.searchContainer.visibility = View.VISIBLE
        binding.searchContainer.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_effect_container_contacts).startShimmer()

        // Built in code and added to fragmentContainer; it receives counts and profile data and
        // reports tab selection.
        headerComponent = HeaderContactView.Factory.create( context = applicationContext)
        binding.fragmentContainer.addView(headerComponent)

        binding.searchView.findViewById<ImageView>(ViewIds.search_mag_icon)
            .setColorFilter(getColor(ColorRes.search_icon_color))
        binding.searchView.findViewById<ImageView>(ViewIds.search_button)
            .setColorFilter(getColor(ColorRes.search_button_color))
        binding.searchView.findViewById<TextView>(ViewIds.search_src_text)
            .setTextColor(getColor(ColorRes.search_text_color))

        binding.filterSearchView.findViewById<ImageView>(ViewIds.search_mag_icon)
            .setColorFilter(getColor(ColorRes.search_icon_color))
        binding.filterSearchView.findViewById<ImageView>(ViewIds.search_button)
            .setColorFilter(getColor(ColorRes.search_button_color))
        binding.filterSearchView.findViewById<TextView>(ViewIds.search_src_text).apply {
            this.setTextColor(getColor(ColorRes.search_text_color))
        }
    }

    private fun observeData() {
        // hideShimmerEffect runs even for a null emission, so loading ends while the lists and
        // `conexions` keep their previous content.
        viewModel.contacts.observe(this, Observer {
            it?.let { contacts ->
                conexions = contacts
                // Counts are the raw list sizes, e.g. 3 followed and 5 followers give "3" and "5";
                // a null list passes null to the header.
                updateCounts(contacts.following?.size, contacts.followers?.size)
                followAdapter.submitItems(
                    ConexionsMapper.toContactItems(
                        applicationContext,
                        contacts.following.orEmpty(),
                        contacts.followers.orEmpty(),
                        ConexionType.FOLLOWING
                    )
                )
                // Same mapper with the two lists swapped: followers first, following second, and
                // ConexionType.FOLLOWERS.
                followMeAdapter.submitItems(
                    ConexionsMapper.toContactItems(
                        applicationContext,
                        contacts.followers.orEmpty(),
                        contacts.following.orEmpty(),
                        ConexionType.FOLLOWERS
                    )
                )
            }
            hideShimmerEffect()
        })
        viewModel.profile.observe(this, Observer {
            // The value is dereferenced without a null check, so profile emissions must be
            // non-null.
            updateProfile(it.profilePicture, it.verified)
        })
        headerComponent.buttonSelected.observe(this, Observer {
            // Values that findByValue does not map to a handled EventType leave the current tab
            // layout unchanged.
            val eventType = EventType.findByValue(it)
            updateTabVisibility(eventType)
        })
    }

    private fun setupRecyclerViews() {
        // Each RecyclerView needs its own LayoutManager, since one manager cannot be attached to
        // two lists.
        val followLayoutManager = LinearLayoutManager(applicationContext)
        val followMeLayoutManager = LinearLayoutManager(applicationContext)
        binding.resultList.apply {
            layoutManager = followLayoutManager
            setHasFixedSize(true)
        }
        binding.suggestionList.apply {
            layoutManager = followMeLayoutManager
            setHasFixedSize(true)
        }

        binding.resultList.adapter = followAdapter
        binding.suggestionList.adapter = followMeAdapter
    }

    private fun showUnfollowSheet(userId: String, userName: String) {
        // The confirmation text is the localized prefix, a space, and the user name passed through
        // the formatter. Done requests deletion by id, and both buttons close the sheet.
        val dialog = BottomSheetDialog(this)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(LayoutRes.unfollow_sheet, null)
        val message = getString(StringResourceIds.unfollow_confirmation) + " " + FormatUtils.formatter.applyFontSpan(applicationContext, userName)
        contentView.findViewById<TextView>(ViewIds.textView).apply {
            text = message
        }
        contentView.findViewById<Button>(ViewIds.done_button).setOnClickListener {
            viewModel.deleteContact(userId)
            dialog.hide()
        }
        contentView.findViewById<Button>(ViewIds.cancel_button).setOnClickListener {
            dialog.hide()
        }

        dialog.setContentView(contentView)
        dialog.show()
    }

    private fun handleButtonEvent(event: ListEventType, item: ContactItem, adapterType: ContactActivity.AdapterType) {
        // A follow request is sent immediately, but an unfollow first needs confirmation; any
        // other event opens the profile detail.
        when(event) {
            ListEventType.EVENT_TYPE_ACTION_FOLLOW -> {
                viewModel.addContact(item.contactId)
            }
            ListEventType.EVENT_TYPE_ACTION_UNFOLLOW -> {
                showUnfollowSheet(item.contactId, item.contactName)
            }

            else -> {
                openProfileMarker(item, adapterType)
            }
        }
    }

    private fun openProfileMarker(item: ContactItem, adapterType: ContactActivity.AdapterType) {
        // Finds the full record by id in the list that matches the adapter; if the snapshot is
        // missing or the id is absent, the method returns without navigating.
        val conexion = when(adapterType) {
            ContactActivity.AdapterType.ADAPTER_TYPE_FOLLOWME -> {
                conexions?.followers?.find { it.id == item.contactId }
            }
            ContactActivity.AdapterType.ADAPTER_TYPE_FOLLOW -> {
                conexions?.following?.find { it.id == item.contactId }
            }
        } ?: return

        val profileMarkerModel = ConexionsMapper.toProfileMarkerModel(applicationContext, conexion)
        // The follow state is taken from the clicked list item and not from the mapped record.
        profileMarkerModel.isFollow = item.isFollow
        val profileMarker = ConexionsMapper.toProfileMarker(conexion)
        startActivity(MarkerDetailActivity.newIntent(this, profileMarker, profileMarkerModel))
    }

    private fun updateCounts(following: Int?, followers: Int?) {
        // Converts to strings for display, e.g. 12 becomes "12", and null stays null.
        headerComponent.setFollowCounts(following?.toString(), followers?.toString())
    }

    private fun updateProfile(image: String?, verified: Boolean?) {
        headerComponent.bindContact(image, verified)
    }

    private fun updateTabVisibility(eventType: EventType?) {
        eventType?.let {
            // Following tab: shows resultList and searchView. Followers tab: shows suggestionList
            // and filterSearchView. A hidden list is GONE and frees its space, while a hidden
            // search view is INVISIBLE and keeps its space, so the header row does not shift.
            when (eventType) {
                EventType.EVENT_TYPE_FOWOLLING -> {
                    binding.suggestionList.visibility = View.GONE
                    binding.filterSearchView.visibility = View.INVISIBLE
                    binding.resultList.visibility = View.VISIBLE
                    binding.searchView.visibility = View.VISIBLE
                }

                EventType.EVENT_TYPE_FOLLOWERS -> {
                    binding.suggestionList.visibility = View.VISIBLE
                    binding.filterSearchView.visibility = View.VISIBLE
                    binding.resultList.visibility = View.GONE
                    binding.searchView.visibility = View.INVISIBLE
                }

                else -> {

                }
            }
        }
    }

    private fun hideShimmerEffect() {
        // Looks the shimmer up again by id and stops the animation only; searchContainer stays
        // visible.
        binding.searchContainer.findViewById<ShimmerFrameLayout>(ViewIds.shimmer_effect_container_contacts)
            .stopShimmer()
    }

    /**
     * Tells openProfileMarker which list of `conexions` to search for a clicked item.
     */
    enum class AdapterType {
        ADAPTER_TYPE_FOLLOWME,
        ADAPTER_TYPE_FOLLOW
    }
}
