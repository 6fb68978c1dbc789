/*
 * Shows a live, searchable list of users whose "isNetworkEnable" flag is true, read from the
 * Firestore "users" collection in fullName order. onViewCreated wires up search and the list, then
 * starts the load; each snapshot replaces the held contacts, passes them to ContactCache and
 * refreshes the adapter from the cache. Search filters the held contacts, and clearing the search
 * shows them all again. Tapping a contact opens a chat with just that contact.
 */
package app.ui.networking

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.data.ContactCache
import app.data.ContactMapper
import app.databinding.ListWithSearchBinding
import app.dialogs.Diacritics.stripAccents
import app.ui.base.BaseBindingFragment
import decoration.HorizontalDivider
import search.OnSearchListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.activities.ChatActivity
import com.drareren.fenvebex.agm2022.activities.NetworkingActivity
import com.drareren.fenvebex.agm2022.repository.networking.Contact

class ContactsFragment : BaseBindingFragment<ListWithSearchBinding>(ListWithSearchBinding::inflate) {

    private var contacts: MutableList<Contact> = mutableListOf()
    private val adapter = ContactAdapter()
    private var listenerRegistration: ListenerRegistration? = null

    override fun onViewCreated(view: View) {

        (activity as NetworkingActivity).observeSettings {
            // Runs whenever settings are delivered. Color.parseColor throws if topBackgroundColor
            // is not a color string it can parse.
            binding.searchView.background =
                ColorDrawable(Color.parseColor(it.topBackgroundColor))
        }

        setupSearch()
        setupRecyclerView(view)
        loadContacts()
    }

    /**
     * Both the query and each fullName go through stripAccents, then contains with ignoreCase true
     * keeps any name holding the query anywhere, so "ANA" matches "Mariana".
     */
    private fun filterByName(q: String): List<Contact> {
        val query = stripAccents(q)

        return contacts.filter {
            val name = stripAccents(it.fullName)
            name.contains(query, true)
        }
    }

    private fun loadContacts() {
        // The spinner stays on until the first snapshot or error reaches onContactsLoaded.
        binding.swipeRefreshLayout.isRefreshing = true

        // Each call (the first load and every refresh) removes the previous listener before
        // adding the next, so only one runs at a time.
        listenerRegistration?.remove()
        // The snapshot listener delivers the current matching documents and then fires again on
        // each change, so the list updates without a pull-to-refresh.
        listenerRegistration = FirebaseFirestore.getInstance()
            .collection("users")
            .whereEqualTo("isNetworkEnable", true)
            .orderBy("fullName")
            .addSnapshotListener { value, error ->
                onContactsLoaded(value, error)
            }
    }

    private fun onContactsLoaded(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // On an error (null snapshot) the list shown stays; the spinner stops either way.
        if (value != null) {
            updateContacts(value)
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun updateContacts(value: QuerySnapshot?) {
        // The list is replaced, not merged; search and clear both read this field.
        contacts = ContactMapper.toContacts(value).toMutableList()

        ContactCache.update(contacts)
        // The adapter is filled from the cache's list rather than from contacts directly.
        adapter.updateItems(ContactCache.getContacts())
    }

    private fun setupRecyclerView(view: View) {
        adapter.setOnItemSelectListener {
            // A one-element list holding the tapped contact.
            ChatActivity.startWithContacts(view.context, listOf(it.item))
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            HorizontalDivider(
                resources.getDimension(R.dimen.divider_size),
                androidx.core.content.ContextCompat.getColor(view.context, R.color.divider_color)
            )
        )
        // A pull-to-refresh re-registers the Firestore listener through loadContacts.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        loadContacts()
    }

    private fun setupSearch() {
        binding.searchView.setOnSearchListener(object : OnSearchListener {

            override fun onSearchTextChanged(text: String) {
                val items = filterByName(text)
                adapter.updateItems(items)
            }

            override fun onSearchCleared() {
                // Restores the full held contacts list, not the cache's list.
                adapter.updateItems(contacts)
            }
        })
    }

    override fun onDestroyView() {
        // Removes the one registration that loadContacts keeps.
        listenerRegistration?.remove()
        super.onDestroyView()
    }
}
