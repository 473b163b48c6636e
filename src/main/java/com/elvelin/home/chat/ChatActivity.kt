/*
 * Shows one chat conversation, picked by a ChatItem passed as an intent extra, and lets the user
 * send messages in it. Each onResume asks ChatViewModel to load the chat by the item's id, and the
 * activity then reacts to three LiveData streams: the profile supplies the current user's id, the
 * chat info replaces the whole message list, and single incoming messages are appended. Sent text
 * is added to the list at once, before the view model sends it. An existing instance reused
 * through newIntent takes the new chat item in onNewIntent, and onDestroy disconnects the view
 * model's Pusher connection.
 */
package com.elvelin.home.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.elvelin.home.menu.home.detail.MarkerDetailActivity
import com.elvelin.model.networking.home.ProfileMarkerModel
import com.elvelin.model.networking.home.chat.ChatInfo
import com.elvelin.model.networking.home.chat.ChatMessages
import com.elvelin.model.networking.onboarding.profile.ProfileUser
import app.adapter.ItemAdapter
import chat.ChatViewModel
import chatitems.ChatItem
import chatitems.ChatMessageItem
import chat2.ChatMessageMapper
import app.databinding.ListScreenBinding
import events.ListEventType
import extensions.getExtraObject
import extensions.putExtraObject
import model.local.LocalPersonalSportData
import app.navigation.BaseActivity
import app.navigation.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.DrawableRes
import app.resources.LayoutRes
import di.BASE_URL

class ChatActivity : BaseActivity() {
    private val viewModel: ChatViewModel by viewModel()

    private var messageText: String = ""
    /**
     * Starts as an empty string and is replaced by the profile observer; the chatInfo observer
     * maps messages with whatever value it holds at that moment.
     */
    private var userId: String? = ""

    private lateinit var binding: ListScreenBinding
    private var messageAdapter: ItemAdapter? = null
    private var chatItem: ChatItem? = null
    private var profileData: LocalPersonalSportData? = null
    private var chatInfo: ChatInfo? = null
    private var messages: MutableList<ChatMessageItem>? = null

    private val tag = "TAG.ChatActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(tag, "onCreate")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_chat)

        window.setBackgroundDrawableResource(DrawableRes.windowBackground)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // The extra is read here and again in onNewIntent, where an existing instance brought
        // forward by newIntent takes the new chat item.
        chatItem = intent.getExtraObject(ARG_CHAT_ITEM, ChatItem::class.java)

        setupViews()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        chatItem = intent.getExtraObject(ARG_CHAT_ITEM, ChatItem::class.java)
        // Emptying the list hides the earlier chat's messages; onResume follows onNewIntent, so
        // loadChatInfo then runs with the new chat item's id.
        messageAdapter?.setItems(emptyList())
        // The earlier partner's photo and subtitle go; setupViews sets the new ones where present.
        Glide.with(applicationContext).clear(binding.leftImage)
        binding.leftImage.setImageResource(DrawableRes.avatar)
        binding.textView2.text = null
        setupViews()
    }

    override fun onResume() {
        Log.d(tag, "onResume")
        super.onResume()
        // Runs on every resume; with no chat item the id passed is an empty string.
        viewModel.loadChatInfo(chatItem?.id ?: "")
    }

    override fun onStop() {
        Log.d(tag, "onStop")
        super.onStop()

    }

    override fun onDestroy() {
        Log.d(tag, "onDestroy")
        viewModel.disconnectPusher()
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        val chatLayoutManager = LinearLayoutManager(applicationContext)
        messageAdapter = ItemAdapter() { eventType, data ->
            handleButtonEvent(eventType, data as ChatMessageItem)
        }
        // stackFromEnd makes the list fill from the bottom, so a short conversation sits at the
        // bottom of the view.
        chatLayoutManager.stackFromEnd = true
        binding.recyclerViewMessages.layoutManager = chatLayoutManager
        binding.recyclerViewMessages.setHasFixedSize(true)
        binding.recyclerViewMessages.adapter = messageAdapter
    }

    private fun observeViewModel() {
        viewModel.chatInfo.observe(
            this,
            Observer<ChatInfo> { chatInfo ->
                this.chatInfo = chatInfo
                // A null or empty message list leaves the adapter as it is. Otherwise the messages
                // are mapped twice: one copy is kept in messages and another is given to the
                // adapter.
                if (chatInfo != null && !chatInfo.chatMessages.isNullOrEmpty()) {
                    messages = ChatMessageMapper.toChatItems(applicationContext,chatInfo.chatMessages!!, userId!!).toMutableList()
                    messageAdapter?.setItems(ChatMessageMapper.toChatItems(applicationContext,chatInfo.chatMessages!!, userId!!))
                    // With 12 items this scrolls to index 11, the last one, 220 ms after the list
                    // is replaced.
                    binding.recyclerViewMessages.postDelayed({
                        binding.recyclerViewMessages.smoothScrollToPosition(messageAdapter!!.itemCount - 1)
                    }, 220)
                }
        })

        viewModel.profile.observe(this, Observer<ProfileUser> {
            // profileData is parsed with Gson from the profile's profileData field.
            profileData = Gson().fromJson(it.profileData, LocalPersonalSportData::class.java)
            userId = it.id
        })
        viewModel.messages.observe(this, Observer<ChatMessages> {
            // Each message arriving on this stream is mapped and appended to the end of the
            // current list, and the list then scrolls to it.
            messageAdapter?.addItem(ChatMessageMapper.toChatItem(it))
            binding.recyclerViewMessages.postDelayed({
                scrollToLatestMessage()
            }, 220)
        })
    }

    private fun scrollToLatestMessage() {
        messageAdapter?.let { adapter ->
            val layoutManager = binding.recyclerViewMessages.layoutManager
            layoutManager?.smoothScrollToPosition(binding.recyclerViewMessages, null, adapter.itemCount)
        }
    }

    private fun handleButtonEvent(event: ListEventType, item: ChatMessageItem) {

    }

    private fun setupViews() {
        binding.leftImage.setOnClickListener(View.OnClickListener {
            // Opens the partner's detail screen with a ProfileMarkerModel that carries only the
            // chat id; nothing happens when the chat item or its id is null.
            chatItem?.id?.let { id ->
                val model = ProfileMarkerModel(null, null, null, null, id)
                val intent = MarkerDetailActivity.newIntent(this, null, model)
                startActivity(intent)
            }
        })

        // A null verified flag leaves the badge as it was.
        chatItem?.verified?.let { isVerified ->
            binding.imageViewVerify.visibility = if (isVerified) View.VISIBLE else View.GONE
        }

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        chatItem?.imageUrl?.let {
            // The image value is appended to BASE_URL plus /blob/profiles/ to form the URL, and
            // Glide loads it cropped to a circle.
            val fullUrl = "$BASE_URL/blob/profiles/$it"

            Glide.with(applicationContext)
                .load(fullUrl)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.leftImage)
        }

        binding.textView7.text = chatItem?.name
        chatItem?.subtitle?.let { binding.textView2.text = it }

        binding.editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                messageText = s.toString()
                // The send button shows only while the field has text; clearing the field after a
                // send hides it again through this watcher.
                binding.buttonSendMessage.visibility =
                    if (messageText.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        binding.buttonSendMessage.setOnClickListener {
            // The typed text appears at once as a local item with empty and null fields; with no
            // chat id it is shown but never sent.
            val message = ChatMessageItem("", null, messageText,"")
            messageAdapter?.addItem(message)
            binding.recyclerViewMessages.postDelayed({
                scrollToLatestMessage()
            }, 220)
            chatItem?.id?.let {
                viewModel.sendMessage(it, messageText)
            }
            binding.editTextMessage.text.clear()
        }
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        private const val ARG_CHAT_ITEM = "ARG_CHAT_ITEM"

        fun newIntent(context: Context, data: ChatItem): Intent =
            Intent(context, ChatActivity::class.java).apply {
                // REORDER_TO_FRONT brings a running ChatActivity forward instead of starting
                // another, and that instance receives this intent in onNewIntent.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtraObject(ARG_CHAT_ITEM, data)
            }
    }
}
