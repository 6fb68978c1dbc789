package app.data

import com.drareren.fenvebex.agm2022.repository.networking.Contact

/**
 * The signed-in user's own contact, as last received from Firestore (users/{uid}).
 */
object ContactSession {

    /**
     * Null until save is first called; nothing here clears it.
     */
    private var current: Contact? = null

    fun getCurrentContact(): Contact? = current

    fun save(contact: Contact) {
        current = contact
    }
}
