package com.drareren.fenvebex.agm2022.repository.networking

import java.util.Date

/**
 * A message of a conversation (conversations/{id}/messages/{messageId}), or a conversation's
 * lastMessage. type is text, image, welcome or welcomeGroup; seenStatus maps each member's id to
 * whether the member has seen it. Two messages are equal when they are the same document.
 */
class ChatMessage {
    /**
     * Every property has a default, so the class keeps the no-argument constructor Firestore needs
     * to map a document.
     */
    var messageId: String = ""
    var type: String = ""
    var text: String = ""
    var photoUrl: String = ""
    var fullName: String = ""
    var senderId: String = ""
    var timestamp: Date? = null
    var seenStatus: Map<String, Boolean> = emptyMap()

    /**
     * Only messageId decides equality, so copies with other seen states are equal.
     */
    override fun equals(other: Any?): Boolean = other is ChatMessage && other.messageId == messageId

    override fun hashCode(): Int = messageId.hashCode()
}
