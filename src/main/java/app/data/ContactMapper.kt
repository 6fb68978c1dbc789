/*
 * Reads Firestore snapshots field by field into Contact, Conversation and ChatMessage objects. A
 * field that is missing or of another type becomes an empty string, false, null or an empty map. A
 * conversation's embedded lastMessage map goes through the same private message mapper, with an
 * empty message id. stringKeys turns nested maps into string-keyed ones for members, seen flags
 * and private conversation ids.
 */
package app.data

import com.drareren.fenvebex.agm2022.repository.networking.ChatMessage
import com.drareren.fenvebex.agm2022.repository.networking.Contact
import com.drareren.fenvebex.agm2022.repository.networking.Conversation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date

/**
 * Turns Firestore documents into contacts (users/{authId}), conversations (conversations/{id}) and
 * chat messages (conversations/{id}/messages/{messageId}).
 */
object ContactMapper {

    /** The user in the document; null when the document does not exist. */
    fun toContact(snapshot: DocumentSnapshot): Contact? {
        if (!snapshot.exists()) {
            return null
        }
        val contact = Contact()
        // A missing authId falls back to the document id, which under users/{authId} is the user's
        // id.
        contact.authId = snapshot.getString("authId") ?: snapshot.id
        contact.firstName = snapshot.getString("firstName") ?: ""
        contact.lastName = snapshot.getString("lastName") ?: ""
        contact.fullName = snapshot.getString("fullName") ?: ""
        contact.isNetworkEnable = snapshot.getBoolean("isNetworkEnable") ?: false
        contact.isNetworkActive = snapshot.getBoolean("isNetworkActive") ?: false
        contact.privateConversationId = stringKeys(snapshot.get("privateConversationId"))
        return contact
    }

    /** The users in the snapshot, in its order, without the signed-in user. */
    fun toContacts(snapshot: QuerySnapshot?): List<Contact> {
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        // Documents that do not exist map to null and are dropped, and then the signed-in user is
        // removed by uid. With no one signed in, uid is null and every contact is kept.
        return snapshot?.documents.orEmpty().mapNotNull { toContact(it) }.filter { it.authId != uid }
    }

    fun toConversation(snapshot: DocumentSnapshot): Conversation {
        val conversation = Conversation(snapshot.getString("conversationId") ?: snapshot.id)
        conversation.name = snapshot.getString("name") ?: ""
        conversation.type = snapshot.getString("type") ?: ""
        // Only a value of exactly true counts. For example, {a: true, b: "x"} becomes {a=true,
        // b=false}.
        conversation.members = stringKeys(snapshot.get("members")).mapValues { it.value == true }
        conversation.createdBy = snapshot.getString("createdBy") ?: ""
        // The last message is stored inline as a map, not as its own document, so it gets an empty
        // id.
        conversation.lastMessage = (snapshot.get("lastMessage") as? Map<*, *>)?.let { toChatMessage("", it) }
        return conversation
    }

    fun toConversations(snapshot: QuerySnapshot): List<Conversation> = snapshot.documents.map { toConversation(it) }

    fun toChatMessage(snapshot: DocumentSnapshot): ChatMessage = toChatMessage(snapshot.id, snapshot.data.orEmpty())

    fun toChatMessages(snapshot: QuerySnapshot): List<ChatMessage> = snapshot.documents.map { toChatMessage(it) }

    private fun toChatMessage(messageId: String, data: Map<*, *>): ChatMessage {
        val message = ChatMessage()
        message.messageId = messageId
        message.type = data["type"] as? String ?: ""
        message.text = data["text"] as? String ?: ""
        message.photoUrl = data["photoUrl"] as? String ?: ""
        message.fullName = data["fullName"] as? String ?: ""
        message.senderId = data["senderId"] as? String ?: ""
        message.timestamp = data["timestamp"] as? Date
        message.seenStatus = stringKeys(data["seenStatus"]).mapValues { it.value == true }
        return message
    }

    private fun stringKeys(value: Any?): Map<String, Any> {
        val map = value as? Map<*, *> ?: return emptyMap()
        // Keys become strings and null values become empty strings, so a stored null reads as
        // false in the == true checks above.
        return map.entries.associate { it.key.toString() to (it.value ?: "") }
    }
}
