package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.ActivityNetworkingBinding
import app.dialogs.NetworkingRepository
import app.dialogs.ViewHelper
import app.pages.ChatPagerAdapter
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.repository.networking.Conversation
import com.drareren.fenvebex.agm2022.services.UserOfflineStatusSetterService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import sections.AbstractSection

/**
 * The networking screen: the user's conversations and the contacts, two pages switched by their
 * icons; the switch that takes the user in or out of the networking (out: the "disabled" notice
 * instead of the pages); the number of conversations with an unseen last message; the toolbar's
 * create-group action. The user counts as online (isNetworkActive) from the screen's start to its end.
 */
class NetworkingActivity : ThemedNavActivity() {

    private lateinit var binding: ActivityNetworkingBinding
    private var contactRegistration: ListenerRegistration? = null
    private var conversationsRegistration: ListenerRegistration? = null

    override fun getSections() = arrayOf(AbstractSection.NETWORKING)

    override fun getScreenType() = ScreenType.LIST

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetworkingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // LIST screens have the list toolbar, so listBinding is set once super.onCreate returns.
        ViewHelper.show(listBinding.createGroupAction)

        binding.networkingViewPager.adapter = ChatPagerAdapter(supportFragmentManager)
        // Page 0 is the conversations, page 1 the contacts.
        binding.networkingImageViewConversations.setOnClickListener { binding.networkingViewPager.currentItem = 0 }
        binding.networkingImageViewContacts.setOnClickListener { binding.networkingViewPager.currentItem = 1 }

        // Only the user's taps write; the state shown follows the user's document.
        binding.switchNetworkAbility.setOnClickListener {
            NetworkingRepository.INSTANCE.setNetworkEnabled(binding.switchNetworkAbility.isChecked) {}
        }
        // Keeps the registration so onDestroy can stop the listener.
        contactRegistration = NetworkingRepository.observeContact { showNetworking(it.isNetworkEnable) }
        conversationsRegistration = NetworkingRepository.INSTANCE.observeConversations { showUnreadCount(it) }
        // The online state begun here is ended by the service started in onDestroy.
        NetworkingRepository.INSTANCE.setNetworkActive(true) {}
    }

    override fun onDestroy() {
        // Stops the listeners; left running they would keep calling into this destroyed screen's
        // views.
        contactRegistration?.remove()
        conversationsRegistration?.remove()
        startService(Intent(this, UserOfflineStatusSetterService::class.java))
        super.onDestroy()
    }

    override fun onActionSelected(view: View) {
        if (view.id == R.id.toolbarListImageViewActionCreateGroup) {
            startActivity(Intent(this, CreateGroupActivity::class.java))
        }
    }

    private fun showNetworking(enabled: Boolean) {
        // Setting isChecked does not fire the click listener, so showing the stored state writes
        // nothing back.
        binding.switchNetworkAbility.isChecked = enabled
        ViewHelper.setVisible(binding.networkingTextViewDisabledNetworking, !enabled)
        ViewHelper.setVisible(binding.networkingContainerNavigation, enabled)
        ViewHelper.setVisible(binding.networkingViewPager, enabled)
    }

    /** Conversations whose last message the user has not seen. */
    private fun showUnreadCount(conversations: List<Conversation>) {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // Only an explicit false counts; no user, no last message or no entry for the user is not
        // unread. E.g. false, true, missing give 1.
        val unread = conversations.count { it.lastMessage?.seenStatus?.get(uid) == false }
        binding.networkingTextViewUnreadMessagesCounter.text = unread.toString()
        ViewHelper.setVisible(binding.networkingTextViewUnreadMessagesCounter, unread > 0)
    }
}
