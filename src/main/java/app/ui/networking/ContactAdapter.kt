/*
 * Shows Contact items in a list. Each row inflates ContactItemBinding, and the holder's bind
 * writes the item's full name and shows the activity indicator according to isNetworkActive.
 */
package app.ui.networking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ContactItemBinding
import app.list.BaseListAdapter
import app.list.BaseViewHolder
import com.drareren.fenvebex.agm2022.repository.networking.Contact

/** The contacts list: each contact's name, with the indicator shown while the contact is online. */
class ContactAdapter : BaseListAdapter<Contact, ContactAdapter.ContactViewHolder>() {

    /**
     * Inflates the row into the parent without attaching it, because the RecyclerView attaches the
     * row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactViewHolder(ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class ContactViewHolder(private val binding: ContactItemBinding) : BaseViewHolder<Contact>(binding) {
        override fun bind(item: Contact) {
            binding.nameText.text = item.fullName
            // INVISIBLE rather than GONE, so an inactive contact's indicator keeps its space in
            // the row.
            binding.activityIndicator.visibility = if (item.isNetworkActive) View.VISIBLE else View.INVISIBLE
        }
    }
}
