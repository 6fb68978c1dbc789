package app.contacts

import com.drareren.fenvebex.agm2022.repository.networking.Contact

/** Told when a contact of the recipient list is chosen or unchosen. */
interface ContactSelectionListener {
    /**
     * Both callbacks receive the contact whose state changed.
     */
    fun onContactSelected(contact: Contact)

    fun onContactDeselected(contact: Contact)
}
