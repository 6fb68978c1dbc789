/*
 * Shows one chat conversation backed by Firestore and lets the user send text and image messages.
 * onCreate reads the extras and either uses the given conversation or reuses or creates one in
 * resolveConversation. Once the conversation is known, loadInitialMessages fetches the newest page
 * and then attaches a realtime listener. Both paths write into the shared messages list, kept
 * newest first, and the scroll listener loads older pages through the lastDocument cursor.
 * Anything that reads the lateinit conversation must run after the resolve callback has assigned
 * it.
 */
package com.drareren.fenvebex.agm2022.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.ContactCache
import app.data.ContactMapper
import app.data.ContactSession
import app.databinding.ActivityChatBinding
import app.pages.ChatMessageAdapter
import sections.AbstractSection
import app.ui.EmptyStateCallback
import app.ui.ScreenType
import app.ui.ThemedNavActivity
import app.dialogs.ViewHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drareren.fenvebex.agm2022.repository.networking.ChatMessage
import com.drareren.fenvebex.agm2022.repository.networking.Contact
import com.drareren.fenvebex.agm2022.repository.networking.Conversation
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The screen opens through the Launcher functions, which pass the data as Gson JSON strings in the
 * intent extras.
 */
class ChatActivity : ThemedNavActivity() {

    // Factory per lanciare la chat in modalità solo destinatari o conversazione esistente
    companion object Launcher {
        /**
         * Serialized under "key-recipientContacts", the same key that parseRecipientContacts reads
         * back.
         */
        fun startWithContacts(context: Context, contacts: List<Contact>) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("key-recipientContacts", Gson().toJson(contacts))
            context.startActivity(intent)
        }

        /**
         * Serialized under "key-conversation", the same key that parseConversationExtra reads
         * back.
         */
        fun startWithConversation(context: Context, conversation: Conversation) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("key-conversation", Gson().toJson(conversation))
            context.startActivity(intent)
        }
    }

    private val firestore = FirebaseFirestore.getInstance()

    // Conversazione corrente (creata o aperta tramite extra).
    private lateinit var conversation: Conversation
    private lateinit var binding: ActivityChatBinding
    /**
     * The adapter is always handed the whole messages list, never a diff.
     */
    private var adapter = ChatMessageAdapter()

    /**
     * Kept newest first: pages arrive in descending timestamp order and are appended, while
     * realtime arrivals are inserted at index 0. So last() is the oldest loaded message.
     */
    private val messages = mutableListOf<ChatMessage>()
    private var messagesRegistration: ListenerRegistration? = null
    private var userRegistration: ListenerRegistration? = null
    // Cursor paging usato per la query messaggi.
    private var lastDocument: DocumentSnapshot? = null
    /**
     * Makes the keyboard scroll happen once per opening rather than on every layout pass.
     */
    private var keyboardOpen = false
    /**
     * Stops a second page query from starting while one is still in flight.
     */
    private var loadingPage = false
    /**
     * Set by an empty or short page, after which no further page is requested.
     */
    private var endReached = false

    // Recycler con paging verso l'alto per caricare messaggi meno recenti.
    private inner class PaginationScrollListener(
        private val manager: LinearLayoutManager,
        private val activity: ChatActivity
    ) : RecyclerView.OnScrollListener() {
        /**
         * With reverseLayout the highest position is the oldest message at the top. When it is
         * visible, the next older page loads. Example: 10 items and last visible position 9 gives
         * 10 == 9 + 1, so a load starts.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val lastItemPosition = recyclerView.layoutManager?.itemCount
            val lastVisible = manager.findLastVisibleItemPosition()
            if (!activity.endReached && !activity.loadingPage &&
                lastItemPosition != null && lastItemPosition == lastVisible + 1
            ) {
                activity.loadMessagePage()
            }
        }
    }

    // Carica una pagina di messaggi (10 per volta) e aggiorna lastDocument.
    private fun loadMessagePage(callback: (() -> Unit)? = null) {
        // Cleared again in onMessagePageLoaded or in the failure branch below. After an empty
        // page, endReached is what blocks further loads.
        loadingPage = true
        val conversationId = conversation.conversationId
        // The query reads lastDocument, so each page continues after the previous one.
        val query = buildMessageQuery(conversationId)
        query.get().addOnSuccessListener { onMessagePageLoaded(callback, it) }.addOnFailureListener {
            logException(it)
            // A failed page frees paging for another try and still runs the callback, so a
            // failed first page does not keep the realtime listener from being attached.
            loadingPage = false
            callback?.invoke()
        }
    }

    private fun logException(error: Exception) {
        error.printStackTrace()
    }

    private fun onMessagePageLoaded(callback: (() -> Unit)?, snapshot: QuerySnapshot) {
        // Nothing more is older, so paging stops and the callback still runs.
        if (snapshot.documents.isEmpty()) {
            endReached = true
            callback?.invoke()
            return
        }

        val pageMessages = ContactMapper.toChatMessages(snapshot)
        // Older pages go to the end of the list, which the reversed layout shows at the top.
        messages.addAll(pageMessages)
        adapter.setMessages(messages)

        // A null cursor means this was the first page, so the view jumps to the newest message.
        if (lastDocument == null) {
            binding.messageList.scrollToPosition(0)
        }

        // The oldest document of the page becomes the startAfter cursor for the next query.
        lastDocument = snapshot.documents.last()
        loadingPage = false

        // 10 matches the limit in buildMessageQuery. Example: 7 documents means no more pages.
        // Exactly 10 triggers one more query, and if that returns empty, the branch at the top
        // ends paging.
        if (snapshot.documents.size < 10) {
            endReached = true
        }

        callback?.invoke()
    }

    // Estrae la conversazione esistente dagli extra, se presente.
    private fun parseConversationExtra(intent: Intent): Conversation? {
        // A null result sends resolveConversation down the recipients path.
        if (!intent.hasExtra("key-conversation")) {
            return null
        }
        val json = intent.getStringExtra("key-conversation")
        return Gson().fromJson(json, Conversation::class.java)
    }

    // Estrae la lista contatti (solo per creare una nuova conversazione).
    private fun parseRecipientContacts(intent: Intent): List<Contact> {
        if (!intent.hasExtra("key-recipientContacts")) {
            return ArrayList()
        }
        val json = intent.getStringExtra("key-recipientContacts")
        // TypeToken keeps the List<Contact> element type, which a plain class literal cannot
        // express.
        val type = object : TypeToken<List<Contact>>() {}.type
        return Gson().fromJson(json, type)
    }

    // Tipo conversazione: oltre 2 destinatari = group, altrimenti private.
    private fun conversationType(recipients: List<Contact>): String {
        // Only the recipients passed in are counted, not the current user. Example: 3 recipients
        // gives "group", and 2 gives "private".
        return if (recipients.size > 2) "group" else "private"
    }

    // Per i gruppi unisce i nomi dei membri presenti nel db; altrimenti stringa vuota.
    private fun buildGroupMemberNames(
        members: Map<String, Boolean>,
        type: String
    ): String {
        if (type != "group") {
            return ""
        }
        // Only members found in ContactCache are named, in the cache's order, so unknown members
        // are left out.
        val names = ArrayList<Contact>()
        for (entry in ContactCache.getContacts()) {
            if (members.containsKey(entry.authId)) {
                names.add(entry)
            }
        }
        return names.joinToString(", ") { it.fullName }
    }

    private fun welcomeMessageType(type: String): String {
        return if (type == "group") "welcomeGroup" else "welcome"
    }

    // Titolo mostrato nella toolbar: usa il nome o, se manca, i nomi dei membri.
    private fun conversationTitle(conversation: Conversation): String {
        var title = conversation.name
        // Example: an empty name with cached members "A" and "B" gives the title "A, B".
        if (title.length == 0) {
            val names = ArrayList<Contact>()
            for (entry in ContactCache.getContacts()) {
                if (conversation.memberIds.contains(entry.authId)) {
                    names.add(entry)
                }
            }
            title = names.joinToString(", ") { it.fullName }
        }
        return title
    }

    // Controlla se il messaggio è dell'utente corrente.
    private fun isOwnMessage(message: ChatMessage): Boolean {
        // The !! throws if no user is signed in.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        return message.senderId == uid
    }

    // Bootstrap iniziale: prima la pagina storica, poi i realtime.
    private fun loadInitialMessages() {
        // The realtime listener is attached only after the first page. Its ADDED changes are
        // filtered against messages, so history must already be there to avoid duplicates.
        loadMessagePage {
            listenForMessages()
        }
    }

    // Tentativo di riusare una conversazione privata già esistente.
    private fun findPrivateConversation(recipients: List<Contact>, callback: (Conversation?) -> Unit) {
        // Reuse is tried only for a single recipient. For any other count there is none to reuse.
        if (recipients.size != 1) {
            return callback(null)
        }
        // Requires a cached current contact, or the !! throws.
        val current = ContactSession.getCurrentContact()!!
        // An id present in both users' privateConversationId maps is a conversation they already
        // share.
        val sharedConversationIds = current.privateConversationId.keys.toList()
            .intersect(recipients[0].privateConversationId.keys.toList())
        if (sharedConversationIds.isNotEmpty()) {
            // If several are shared, the first in the set's iteration order is used.
            val conversationId = sharedConversationIds.first()
            firestore
                .collection("conversations")
                .document(conversationId)
                .get()
                .addOnSuccessListener { onPrivateConversationFound(callback, it) }
        } else {
            callback(null)
        }
    }

    private fun onPrivateConversationFound(
        callback: (Conversation?) -> Unit,
        snapshot: DocumentSnapshot
    ) {
        val conversation = ContactMapper.toConversation(snapshot)
        callback(conversation)
    }

    // Applica le modifiche snapshot ai messaggi e aggiorna UI + scroll.
    private fun applyMessageChanges(snapshot: QuerySnapshot) {
        // The listener's first snapshot reports every existing message as ADDED. The checks below
        // drop those already loaded or older than the pages shown.
        val changes = snapshot.documentChanges
        var changed = false
        var newMessageArrived = false
        var markAsSeen = false

        for (change in changes) {
            val message = ContactMapper.toChatMessage(change.document)
            if (change.type == DocumentChange.Type.ADDED) {
                // Messages already in the list by equals are skipped.
                if (messages.contains(message)) {
                    continue
                }
                if (messages.isEmpty()) {
                    messages.add(message)
                    // Only a message from someone else marks the conversation seen. Each ADDED
                    // change overwrites these flags, so the last one added decides.
                    markAsSeen = !isOwnMessage(message)
                } else {
                    val lastLoaded = messages.last()
                    val messageTime = message.timestamp
                    // A message at or before the oldest loaded one is left to paging. A null
                    // timestamp, as on a pending local write, passes through as new.
                    if (messageTime != null && messageTime <= lastLoaded.timestamp) {
                        continue
                    }
                    messages.add(0, message)
                    markAsSeen = !isOwnMessage(message)
                    // Only the user's own new message scrolls the list.
                    newMessageArrived = isOwnMessage(message)
                }
                changed = true
            } else if (change.type == DocumentChange.Type.MODIFIED) {
                val index = messages.indexOf(message)
                // A message not loaded here (older than the pages shown) is left to its page.
                if (index < 0) {
                    continue
                }
                messages[index] = message
                changed = true
            } else if (change.type == DocumentChange.Type.REMOVED) {
                // Removing an absent message does nothing, but the adapter is still refreshed.
                messages.remove(message)
                changed = true
            }
        }

        if (changed) {
            // One adapter refresh per snapshot, however many changes it carried.
            adapter.setMessages(messages)
        }

        if (newMessageArrived) {
            // Position 0 is the newest message, shown at the bottom by the reversed layout.
            binding.messageList.smoothScrollToPosition(0)
        }
        if (markAsSeen) {
            markConversationSeen()
        }
    }

    // Aggancia la subscribe realtime sulla subcollection messages.
    private fun listenForMessages() {
        messagesRegistration = firestore
            .collection("conversations")
            .document(conversation.conversationId)
            .collection("messages")
            .addSnapshotListener { snapshot: QuerySnapshot?, _: FirebaseFirestoreException? ->
                if (snapshot != null) {
                    applyMessageChanges(snapshot)
                }
            }
    }

    // Segna l'ultimo messaggio come visto per l'utente corrente nella conversazione.
    private fun markConversationSeen() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val updates = HashMap<String, Any>()
        // The dotted path updates only this user's entry inside the nested seenStatus map, leaving
        // the other members' entries untouched.
        updates["lastMessage.seenStatus.$uid"] = true
        firestore
            .collection("conversations")
            .document(conversation.conversationId)
            .update(updates)
            .addOnCompleteListener { task ->
                if (task.exception != null) {
                    task.exception?.printStackTrace()
                }
            }
    }

    // Invia un messaggio e aggiorna l'anteprima della conversazione (batch atomico).
    private fun sendMessage(content: String, type: String) {
        val contact = ContactSession.getCurrentContact()
        // With no cached contact, the name and id are stored as empty strings.
        val senderName = contact?.fullName ?: ""
        val senderId = ContactSession.getCurrentContact()?.authId ?: ""
        val conversationId = conversation.conversationId
        // A sentinel that the server replaces with its own time when the write is applied.
        val time = FieldValue.serverTimestamp()

        val messageData = HashMap<String, Any>()
        messageData["type"] = type
        // Only "image" and "text" carry content. Any other type is stored without it.
        if (type == "image") {
            messageData["photoUrl"] = content
        } else if (type == "text") {
            messageData["text"] = content
        }
        messageData["fullName"] = senderName
        messageData["senderId"] = senderId
        messageData["timestamp"] = time

        val batch = firestore.batch()

        // document() makes a new id locally, so the message can join the batch before anything is
        // written.
        val messageRef = firestore
            .collection("conversations")
            .document(conversationId)
            .collection("messages")
            .document()
        batch.set(messageRef, messageData)

        val lastMessage = HashMap<String, Any>()
        // Example: members [a, b] with sender a give {a: true, b: false}.
        val seenStatus = conversation.memberIds.associate { memberId ->
            memberId to (ContactSession.getCurrentContact()?.authId == memberId)
        }
        messageData["seenStatus"] = seenStatus
        lastMessage["lastMessage"] = messageData

        val conversationRef = firestore
            .collection("conversations")
            .document(conversationId)
        // Replaces the whole lastMessage field with the message data plus seenStatus.
        batch.update(conversationRef, lastMessage)

        // Refreshes each member's privateConversationId entry, the key that
        // findPrivateConversation intersects.
        if (conversation.type == "private") {
            for (memberId in conversation.memberIds) {
                val userRef = firestore.collection("users").document(memberId)
                val key = "privateConversationId.$conversationId"
                val mapValue = mapOf<String, Any>(key to FieldValue.serverTimestamp())
                batch.update(userRef, mapValue)
            }
        }

        // The batch is all-or-nothing, so the message and the conversation preview are written
        // together or not at all.
        batch.commit()
            .addOnSuccessListener { onMessagePosted(it) }
            .addOnFailureListener { onSendFailed(it) }
    }

    private fun onMessagePosted(aVoid: Void?) {
        Log.d("ChatActivity", "message posted")
    }

    private fun onSendFailed(e: Exception) {
        e.printStackTrace()
    }

    private fun sendImage(url: String) {
        sendMessage(url, "image")
    }

    private fun sendTypedText() {
        // The predicate strips spaces and control characters. An input of only those sends
        // nothing.
        val text = binding.messageInput.text.toString().trim { it <= ' ' }
        if (text.isNotEmpty()) {
            binding.messageInput.clearFocus()
            sendText(text)
        }
    }

    private fun sendText(content: String) {
        // The input is cleared before the write, whatever its outcome.
        binding.messageInput.setText("")
        sendMessage(content, "text")
    }

    // Aggiorna titolo toolbar con conversazione corrente.
    private fun updateTitle() {
        title = conversationTitle(conversation)
    }

    // Mostra/nasconde input in base alla rete del profilo.
    private fun updateInputVisibility() {
        // Starts from the cached contact, then follows the user document live.
        val currentContact = ContactSession.getCurrentContact()!!
        ViewHelper.setVisible(binding.inputContainer, currentContact.isNetworkEnable)

        userRegistration = firestore
            .collection("users")
            .document(FirebaseAuth.getInstance().currentUser!!.uid)
            .addSnapshotListener { doc: DocumentSnapshot?, _: FirebaseFirestoreException? ->
                val contact = doc?.let { ContactMapper.toContact(it) }
                val networkEnabled = contact?.isNetworkEnable
                // Comparing with true hides the input when the document or the field is missing.
                ViewHelper.setVisible(binding.inputContainer, networkEnabled == true)
            }
    }

    private fun setupRecycler() {
        adapter.setImageClickListener { bitmap: Bitmap, imageView: ImageView ->
            ActivityImageViewer.show(WeakReference(this@ChatActivity), bitmap, imageView)
        }

        val manager = LinearLayoutManager(this)
        manager.stackFromEnd = true
        // reverseLayout puts position 0, the newest message, at the bottom, so older pages grow
        // the list upward.
        manager.reverseLayout = true

        binding.messageList.layoutManager = manager
        binding.messageList.adapter = adapter
        binding.messageList.addOnScrollListener(PaginationScrollListener(manager, this))
    }

    // Se esiste la conversazione, la usa; altrimenti prova a riusare/creare.
    private fun resolveConversation(
        existing: Conversation?,
        recipients: List<Contact>,
        callback: (Conversation) -> Unit
    ) {
        // An existing conversation is used as is, without any reads.
        if (existing != null) {
            callback(existing)
        } else {
            resolveNewConversation(recipients, callback)
        }
    }

    // Rileva l'apertura della tastiera e riporta la lista al primo elemento.
    private fun setupKeyboardListener() {
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val height = binding.rootLayout.rootView.height
            // A gap of more than 300 px between the root view and the layout is taken as an open
            // keyboard. Example: 2000 against 1200 gives 800, so the list scrolls once, and the
            // flag resets when the gap drops to 300 or less.
            if (height - binding.rootLayout.height > 300 && !keyboardOpen) {
                keyboardOpen = true
                binding.messageList.scrollToPosition(0)
            } else if (height - binding.rootLayout.height <= 300) {
                keyboardOpen = false
            }
        }
    }

    /**
     * Runs only inside the resolve callback, so the buttons work only once a conversation exists.
     */
    private fun setupViews() {
        setupKeyboardListener()
        setupRecycler()
        binding.buttonSend.setOnClickListener { sendTypedText() }
        binding.buttonCamera.setOnClickListener { openCamera() }
        binding.buttonGallery.setOnClickListener { pickImage() }
    }

    private fun openCamera() {
        // 2124 is matched in onActivityResult, next to 1123 for the gallery pick.
        CameraActivity.startForResult(WeakReference(this), 2124)
    }

    private fun pickImage() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(intent, 1123)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            // Both request codes expect the image URI in data.data. A result without one is
            // dropped.
            if ((requestCode == 1123 || requestCode == 2124) && data != null) {
                val imageUri = data.data ?: return
                uploadImage(imageUri)
            }
        }
    }

    private fun uploadImage(imageUri: Uri) {
        val storage = FirebaseStorage.getInstance()
        val path = "chat-images/" + conversation.conversationId + "/" + Date().time
        val photoRef = storage.getReference(path)
        val imageUrl = photoRef.toString()
        // The message is posted only once the file is stored, so it never points at a missing
        // file.
        photoRef
            .putFile(imageUri)
            .addOnFailureListener { onUploadFailed(it) }
            .addOnSuccessListener {
                sendImage(imageUrl)
                onUploadDone(it)
            }
    }

    private fun onUploadFailed(e: Exception) {
        e.printStackTrace()
    }

    private fun onUploadDone(snapshot: UploadTask.TaskSnapshot) {
        // Redraws the list from the current messages. The sent image itself arrives through the
        // realtime listener.
        adapter.setMessages(messages)
    }

    private fun buildConversationMap(
        conversationId: String,
        members: Map<String, Boolean>,
        type: String,
        lastMessage: Map<String, Any>
    ): Map<String, Any> {
        // createdAt is set by the server when the batch is applied.
        return mapOf<String, Any>(
            "createdAt" to FieldValue.serverTimestamp(),
            "members" to members,
            "type" to type,
            "conversationId" to conversationId,
            "lastMessage" to lastMessage
        )
    }

    // Crea conversazione + lastMessage iniziale e aggiorna i privateConversationId se serve.
    private fun createConversation(
        recipients: List<Contact>,
        callback: (Conversation) -> Unit
    ) {
        val membersMap = recipients.associate { contact -> contact.authId to true }
        val members = membersMap.toMutableMap()
        val current = ContactSession.getCurrentContact()!!
        // Adding the current user to a map keyed by authId leaves a single entry if the user is
        // also among the recipients.
        members[current.authId] = true

        val type = conversationType(recipients)
        val batch = firestore.batch()

        // The id is made locally, so it can be stored inside the document and in user entries
        // within the same batch.
        val conversationRef = firestore.collection("conversations").document()
        val conversationId = conversationRef.id
        // A welcome preview with an empty senderId. fullName holds member names for groups and is
        // empty otherwise.
        val lastMessage = mapOf<String, Any>(
            "fullName" to buildGroupMemberNames(members, type),
            "senderId" to "",
            "timestamp" to FieldValue.serverTimestamp(),
            "type" to welcomeMessageType(type)
        )
        batch.set(conversationRef, buildConversationMap(conversationId, members, type, lastMessage))

        // Every member, the current user included, gets the new id so that later opens can reuse
        // the conversation.
        if (type == "private") {
            for (memberId in members.keys.toList()) {
                val userRef = firestore.collection("users").document(memberId)
                val key = "privateConversationId.$conversationId"
                val mapValue = mapOf<String, Any>(key to FieldValue.serverTimestamp())
                batch.update(userRef, mapValue)
            }
        }

        // The callback runs only on success, so the screen does not continue if the commit fails.
        batch.commit()
            .addOnSuccessListener { onConversationCreated(conversationId, members, recipients, callback, it) }
    }

    private fun onConversationCreated(
        conversationId: String,
        members: Map<String, Boolean>,
        recipients: List<Contact>,
        callback: (Conversation) -> Unit,
        aVoid: Void?
    ) {
        // Built locally from the values just written, with no read back from Firestore.
        val conversation = Conversation()
        conversation.conversationId = conversationId
        conversation.members = members
        conversation.contacts = recipients
        callback(conversation)
    }

    // Riapre una conversazione privata se possibile, altrimenti la crea.
    private fun resolveNewConversation(recipients: List<Contact>, callback: (Conversation) -> Unit) {
        // Reuse is tried first. Creation happens only when no shared private conversation is
        // found.
        findPrivateConversation(recipients) { existing ->
            if (existing != null) {
                callback(existing)
            } else {
                createConversation(recipients, callback)
            }
        }
    }

    // Query paginata sui messaggi recenti con cursor dopo la prima pagina.
    private fun buildMessageQuery(conversationId: String): Query {
        val baseQuery = FirebaseFirestore.getInstance()
            .collection("conversations")
            .document(conversationId)
            .collection("messages")
            .orderBy("timestamp", Query.Direction.DESCENDING)
        // Before the first page the query has no cursor, and afterwards it starts after the oldest
        // loaded document.
        val paged = lastDocument?.let { baseQuery.startAfter(it) }
        // Must match the page size of 10 checked in onMessagePageLoaded.
        return (paged ?: baseQuery).limit(10L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view work, including the callbacks set up below.
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setScreenCallback(object : EmptyStateCallback {
            override fun onEmpty() {
                val emptyView = listBinding.messagesButton
                ViewHelper.hide(emptyView)
            }
        })

        repository.fetchTitleDetails(title as String)

        val existing = parseConversationExtra(intent)
        val recipients = parseRecipientContacts(intent)

        // Everything that reads conversation runs in this callback, because the lateinit would
        // throw if read before it is assigned.
        resolveConversation(existing, recipients) { conversation ->
            this@ChatActivity.conversation = conversation
            loadInitialMessages()
            updateTitle()
            setupViews()
            updateInputVisibility()
            // Opening the chat marks the current last message as seen for this user.
            markConversationSeen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing both registrations stops snapshot callbacks from touching views after the
        // screen is gone.
        userRegistration?.remove()
        messagesRegistration?.remove()
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.LIST
    }

    override fun getSections(): Array<AbstractSection> {
        return arrayOf(AbstractSection.NETWORKING)
    }

    override fun handleIntent(savedInstanceState: Bundle?, intent: Intent) {
    }

    override fun onActionSelected(view: View) {
    }
}
