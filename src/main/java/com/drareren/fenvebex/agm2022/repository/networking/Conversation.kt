package com.drareren.fenvebex.agm2022.repository.networking

/**
 * A conversation (conversations/{conversationId}): type private or group, its members (id -> true),
 * its name (groups only), its last message and who created it. contacts are the recipients it was
 * started with, when this screen started it.
 */
class Conversation() {
    var conversationId: String = ""
    var name: String = ""
    var type: String = ""
    var members: Map<String, Boolean> = emptyMap()
    var contacts: List<Contact> = emptyList()
    var lastMessage: ChatMessage? = null
    var createdBy: String = ""

    /** The members' ids. */
    val memberIds: List<String>
        get() = members.keys.toList()

    /**
     * Makes a conversation known only by its id; every other field keeps its empty default until
     * it is set.
     */
    constructor(conversationId: String) : this() {
        this.conversationId = conversationId
    }
}
