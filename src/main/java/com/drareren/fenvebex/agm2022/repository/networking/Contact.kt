package com.drareren.fenvebex.agm2022.repository.networking

/**
 * A user of the networking, as stored in Firestore's users/{authId}: the names, whether the user
 * takes part in networking (isNetworkEnable) and is online (isNetworkActive), and the ids of the
 * user's private conversations (privateConversationId, id -> time of the last message).
 */
class Contact {
    /**
     * Defaults give the no-argument constructor Firestore's mapping needs; a missing field keeps
     * its default.
     */
    var authId: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var fullName: String = ""
    var isNetworkEnable: Boolean = false
    var isNetworkActive: Boolean = false
    var privateConversationId: Map<String, Any> = emptyMap()
}
