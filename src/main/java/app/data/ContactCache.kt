package app.data

import com.drareren.fenvebex.agm2022.repository.networking.Contact

/**
 * The other users of the networking, as last received from Firestore, for the screens that need
 * their names (chat titles, group members, the group's recipient list).
 */
object ContactCache {

    /**
     * Starts empty, so readers get an empty list, never null, before the first update.
     */
    private var cached: List<Contact> = emptyList()

    fun getContacts(): List<Contact> = cached

    /** Keeps exactly the list given. */
    fun update(contacts: List<Contact>) {
        cached = contacts
    }
}
