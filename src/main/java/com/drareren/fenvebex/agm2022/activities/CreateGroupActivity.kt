/*
 * Lets the user pick contacts and creates a group conversation in Firestore from them, then opens
 * the chat for it. setupViews fills the contact list and enables the create button only when more
 * than one contact is selected. createGroup adds the current contact to the selection and builds
 * two things: the map written to a new "conversations" document, and a matching local
 * Conversation. On a successful write the chat opens with the local Conversation and this screen
 * closes. On failure a toast is shown and the user stays here.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.ContactCache
import app.data.ContactSession
import app.databinding.ActivityCreateGroupBinding
import app.pages.ContactAdapter
import sections.AbstractSection
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import app.dialogs.ViewHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.drareren.fenvebex.agm2022.repository.networking.ChatMessage
import com.drareren.fenvebex.agm2022.repository.networking.Conversation

class CreateGroupActivity : ThemedNavActivity() {
    private lateinit var binding: ActivityCreateGroupBinding
    private lateinit var adapter: ContactAdapter

    override fun handleIntent(savedInstance: Bundle?, intent: Intent) {
    }

    override fun getSections(): Array<AbstractSection>? {
        return arrayOf(AbstractSection.NETWORKING)
    }

    override fun onActionSelected(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        repository.fetchTitleDetails(title as String)
        setTitle("Groups")
        setupViews()
    }

    override fun getScreenType(): ScreenType = ScreenType.LIST

    private fun createGroup() {
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid
        // Participants are the selected contacts plus the current contact, so selecting 2 contacts
        // gives 3 members; the !! throws if there is no current contact.
        val participants=adapter.getSelectedContacts().toMutableList()
        participants.add(ContactSession.getCurrentContact()!!)
        // The group name is every participant's full name joined with commas, for example "A, B,
        // C".
        val conversationName=participants.joinToString(", ") { it.fullName }
        // document() with no path makes a new auto-ID reference locally, so its id is known before
        // any write and can be stored inside the document itself.
        val docRef =
            FirebaseFirestore.getInstance().collection("conversations").document()
        val conversationId=docRef.id
        // Maps each participant's authId to whether it is the creator, so only the creator starts
        // as having seen the welcome message; with no signed-in user, every entry is false.
        val seenStatus=participants.associate {
            it.authId to (currentUserId==it.authId)
        }
        val lastMessage = linkedMapOf(
            "fullName" to "",
            "timestamp" to FieldValue.serverTimestamp(),
            "senderId" to "",
            "type" to "welcomeGroup",
            "seenStatus" to seenStatus
        )

        // Members are stored as a map of authId to true rather than a list.
        val members = participants.associate { it.authId to true }

        val groupData = linkedMapOf(
            "name" to conversationName,
            "createdAt" to FieldValue.serverTimestamp(),
            "members" to members,
            "type" to "group",

            "conversationId" to conversationId,
            "lastMessage" to lastMessage,
            "createdBy" to (currentUserId ?: ""),
        )

        // The local welcome message and Conversation mirror the written map so the chat can open
        // without reading the document back; the server timestamps exist only in the map.
        val welcomeMessage=ChatMessage().apply {
            this.type="welcomeGroup"
            this.seenStatus=seenStatus
        }
        val group= Conversation(conversationId).apply {
            this.name=conversationName
            this.members=members
            this.type="group"

            this.lastMessage=welcomeMessage
            this.createdBy=currentUserId ?: ""
        }

        // Writes the whole document in one set call and routes the outcome to the two handlers
        // below.
        docRef.set(groupData)
            .addOnSuccessListener { onGroupCreated(group, it) }
            .addOnFailureListener { onGroupCreateFailed(it) }
    }
    /**
     * Calls finish() after starting the chat so going back skips this picker.
     */
    private fun onGroupCreated(conversation: Conversation, v:Void?){
        ChatActivity.startWithConversation(this, conversation)
        finish()
    }
    private fun onGroupCreateFailed(e:Exception){
        Toast.makeText(this, "Creating group failed!!", Toast.LENGTH_SHORT).show()
    }
    private fun setupViews(){
        setScreenCallback {
            ViewHelper.hide(listBinding.messagesButton)
        }
        // The adapter lists the cached contacts and reports selection-count changes through the
        // listener below.
        adapter= ContactAdapter(ContactCache.getContacts())
        // the group can only be created once more than one contact is selected
        adapter.setSelectionCountListener {
            binding.createGroupButton.isEnabled=it>1
        }
        binding.recipientList.layoutManager= LinearLayoutManager(this)
        binding.recipientList.adapter=adapter
        binding.createGroupButton.setOnClickListener {
            createGroup()
        }
    }
}
