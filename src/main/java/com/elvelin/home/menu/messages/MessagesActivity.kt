/*
 * Lists message threads from MessagesViewModel and opens a chat when a row is tapped. onCreate
 * starts a shimmer placeholder, builds the adapter and only then observes the view model, so the
 * adapter exists when the first list arrives. The messages observer keeps the raw list, which
 * openChat later searches by profile id to build the chat header. Coming back from a chat started
 * with request code 330 reloads the messages and resubscribes.
 */
package com.elvelin.home.menu.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import chatitems.ChatItem
import app.club.labels.CodeLists
import app.codes.MemberRole
import app.databinding.MessagesScreenBinding
import app.list.FilterableListAdapter
import app.message.mapping.MessageMapper
import app.messages.MessagesViewModel
import app.model.message.MessageItemModel
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import app.resources.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.elvelin.home.chat.ChatActivity
import com.elvelin.model.networking.home.messages.Messages
import model.local.LocalPersonalSportData
import injection.KoinInjector
import util2.Providers

class MessagesActivity : BaseActivity() {
    companion object Launcher {
        fun createIntent(context: Context): Intent =
                Intent(context, MessagesActivity::class.java)
    }

    override fun provideViewModel(): BaseViewModel = viewModel
    private val viewModel: MessagesViewModel by KoinInjector.lazyViewModel(this, MessagesViewModel::class, null, null, null, Providers.provider())
    private lateinit var binding: MessagesScreenBinding

    private var tag = "TAG.MessagesActivity"
    private var adapter: FilterableListAdapter? = null
    /**
     * Replaced on every emission, null included; openChat reads it to find the tapped profile.
     */
    private var messages: List<Messages>? = null

    /**
     * Parsed from each getProfileUser emission, together with userId below.
     */
    private var profileData: LocalPersonalSportData? = null

    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(tag, "onCreate")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_messages)
        binding.lifecycleOwner = this
        showShimmer()
        setupRecycler()
        observeViewModel()
    }

    override fun onPause() {
        Log.e(tag, "onPause")
        super.onPause()
    }

    override fun onStop() {
        Log.e(tag, "onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Log.e(tag, "onDestroy")
        super.onDestroy()
    }

    private fun openChat(item: MessageItemModel) {
        val id = item.idUser
        // Takes the first match only; with no match, or before any list arrived, the tap does
        // nothing.
        val messageItem = messages?.firstOrNull { it.profileId == id }
        messageItem?.let {
            val sportData  = Gson().fromJson(it.profileData, LocalPersonalSportData::class.java)
            var positionName = CodeLists.getMainPositionName(applicationContext, sportData.mainPosition)
            // A blank position name falls back to the role label. A club, agent or coach gets its
            // label, and any other role keeps the blank subtitle.
            if (positionName.isBlank()) {
                when(MemberRole.fromValue(MemberRole.fromCode(it.type))) {
                    MemberRole.CLUB -> positionName = getString(R.string.TEXT_COMMON_PROFILETYPE_CLUB)
                    MemberRole.AGENT ->  positionName = getString(R.string.TEXT_COMMON_PROFILETYPE_AGENT)
                    MemberRole.COACH ->  positionName = getString(R.string.TEXT_COMMON_PROFILETYPE_COACH)
                    else -> {}
                }
            }
            // Both id and userId carry the tapped row's idUser.
            val chatItem = ChatItem(
                    id = item.idUser,
                    userId = item.idUser,
                    imageUrl = it.profilePicture,
                    name = item.name,
                    subtitle = positionName,
                    verified = item.verified
            )
            // Request code 330 must match the check in onActivityResult, or returning from the
            // chat will not refresh the list.
            startActivityForResult(ChatActivity.newIntent(
                    context = this.applicationContext,
                    data = chatItem
            ), 330)
        }
    }

    private fun observeViewModel() {
        viewModel.getMessages().observe(this, Observer { info ->
            messages = info
            info?.let {
                // An empty list shows the empty view and empties the adapter. A null
                // value changes neither.
                binding.viewEmpty.visibility = View.GONE
                if (it.isNotEmpty()) adapter?.submitItems(MessageMapper.toMessageItems(info))
                else {
                    adapter?.submitItems(emptyList())
                    binding.viewEmpty.visibility = View.VISIBLE
                }
            }
            // Runs on every emission, null included, so the placeholder goes away after the first
            // value of any kind.
            hideShimmer()
        })

        viewModel.getProfileUser().observe(this, Observer { info ->
            profileData = Gson().fromJson(info.profileData, LocalPersonalSportData::class.java)
            userId = info.id
        })
    }

    private fun setupRecycler() {
        // Every message thread is laid out in one vertical list.
        val mLayoutManager = LinearLayoutManager(applicationContext)
        // Rows must be MessageItemModel, as produced by MessageMapper.toMessageItems, or this cast fails.
        adapter = FilterableListAdapter { _, data ->
            openChat(data as MessageItemModel)
        }
        binding.recyclerViewMessages.layoutManager = mLayoutManager
        // Declares that the view's own size does not depend on how many rows the adapter holds.
        binding.recyclerViewMessages.setHasFixedSize(true)
        binding.recyclerViewMessages.adapter = adapter
    }

    private fun showShimmer() {
        // The back button is wired here, so it works while the placeholder is still showing.
        binding.backButton.setOnClickListener {
            super.onBackPressed()
        }
        binding.fakeRecyclerView.apply {
            visibility = View.VISIBLE
            findViewById<ShimmerFrameLayout>(R.id.shimmerContainer).startShimmer()
        }
    }

    private fun hideShimmer() {
        binding.fakeRecyclerView.apply {
            findViewById<ShimmerFrameLayout>(R.id.shimmerContainer).stopShimmer()
            visibility = View.GONE
            // The real list is only revealed once the first messages emission ends the
            // placeholder.
            binding.recyclerViewMessages.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(tag, "onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever resultCode the chat returns, a 330 request always triggers a reload.
        if (requestCode == 330) {
            viewModel.loadMessages()
            viewModel.subscribeToPusher()
        }
    }
}
