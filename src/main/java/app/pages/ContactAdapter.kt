/*
 * Lists contacts in a RecyclerView and lets the user toggle any number of them as selected. Every
 * row stores its position in its tag and sends clicks to the adapter itself. onClick adds or
 * removes that contact from selectedContacts, reports the new count and the change, then rebinds
 * all rows so each checkbox matches the selection.
 */
package app.pages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactSelectionListener
import app.databinding.RowRecipientSelectBinding
import com.drareren.fenvebex.agm2022.repository.networking.Contact

class ContactAdapter(private val contacts: List<Contact>) :
    RecyclerView.Adapter<ContactAdapter.ContactViewHolder>(),
    View.OnClickListener {
    inner class ContactViewHolder(private val binding: RowRecipientSelectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun getBinding() = binding

    }

    /**
     * Membership is tested with Contact equality. getSelectedContacts hands back this same list,
     * so callers see later changes.
     */
    private val selectedContacts = mutableListOf<Contact>()
    fun getSelectedContacts(): List<Contact> = selectedContacts

    private var selectionListener: ContactSelectionListener? = null
    private var selectionCountListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = contacts[position]
        // onClick reads this tag back to find the contact.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(this)
        holder.getBinding().textViewFName.text = contact.fullName
        val isSelected = selectedContacts.contains(contact)
        holder.getBinding().checkboxSelect.isChecked = isSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(RowRecipientSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun setSelectionCountListener(listener: (Int) -> Unit) {
        this.selectionCountListener = listener
    }

    override fun getItemCount(): Int = contacts.size

    /**
     * isSelected holds the state before the click. For example, with two contacts selected,
     * clicking a third adds it, reports a count of 3 and calls onContactSelected.
     */
    override fun onClick(v: View) {
        v.tag?.let {
            val index = it as Int
            val contact = contacts[index]
            val isSelected = selectedContacts.contains(contact)
            if (isSelected) {
                selectedContacts.remove(contact)
            } else {
                selectedContacts.add(contact)
            }
            selectionCountListener?.invoke(selectedContacts.size)
            selectionListener?.let {
                if (isSelected) it.onContactDeselected(contact) else it.onContactSelected(contact)
            }
            // Every row is rebound, because checkbox state is derived only from selectedContacts.
            notifyDataSetChanged()
        }
    }
}
