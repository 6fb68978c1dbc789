/*
 * Shows the user's conversations in a searchable, pull-to-refresh list and opens a chat when a row
 * is tapped. onViewCreated wires the search field and the list, then loadContacts subscribes to
 * contacts. Each contacts update starts a new conversations subscription, and each conversations
 * update stores both lists, pushes them to the adapter and stops the refresh spinner. Search
 * filters those stored lists in memory. Both listener registrations are removed before
 * re-subscribing and again in onDestroyView, so callbacks stop once the view is gone.
 */
package app.chat.conversations;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.base.BaseBindingFragment;

import com.google.firebase.firestore.ListenerRegistration;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.ChatActivity;
import com.drareren.fenvebex.agm2022.repository.networking.Contact;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;

import kotlin.Unit;

import app.databinding.ListWithSearchBinding;

import decoration.HorizontalDivider;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.NetworkingRepository;

import search.OnSearchListener;

import kotlin.text.StringsKt;

import app.dialogs.ViewHelper;

public final class ConversationsFragment extends BaseBindingFragment<ListWithSearchBinding> {
	private ListenerRegistration conversationsListener;
	private ListenerRegistration contactsListener;

	private ConversationAdapter adapter = new ConversationAdapter();
	private List<Conversation> conversations = new ArrayList<>();
	private List<Contact> contacts = new ArrayList<>();

	public ConversationsFragment() {
		super(ListWithSearchBinding::inflate);
	}

	// Keeps the conversations that include a contact whose name contains the query
	private List<Conversation> filterConversations(String query) {
		List<Conversation> result = new ArrayList<>();
		for (Conversation conversation : conversations) {
			boolean matches = false;
			for (Contact contact : contacts) {
				// The third argument makes the match ignore case. An empty query matches every
				// contact, so every conversation that has a member among the known contacts is
				// kept. A conversation with no known member never appears in a filtered result.
				if (StringsKt.contains(contact.getFullName(), query, true) &&
						conversation.getMemberIds().contains(contact.getAuthId())) {
					matches = true;
					break;
				}
			}
			if (matches) {
				result.add(conversation);
			}
		}
		return result;
	}

	/**
	 * The refresh indicator stays on until the first conversations list arrives in
	 * updateConversations.
	 */
	private void loadContacts() {
		getBinding().swipeRefreshLayout.setRefreshing(true);

		// Removing the old registration first stops repeated pull-to-refresh calls from stacking
		// contacts listeners that would each start their own conversations subscription.
		if (contactsListener != null) contactsListener.remove();
		contactsListener = NetworkingRepository.INSTANCE.observeContacts(contacts -> {
			handleContacts(contacts);
			return Unit.INSTANCE;
		});
	}

	private void handleContacts(List<Contact> contacts) {
		// Stored at once, so filterConversations uses the newest contacts even before the matching
		// conversations arrive.
		this.contacts = contacts;
		// The lambda captures this contacts list. Later conversation updates are therefore paired
		// with it until the next contacts update replaces the subscription.
		if (conversationsListener != null) conversationsListener.remove();
		conversationsListener = NetworkingRepository.INSTANCE.observeConversations(conversations -> {
			updateConversations(contacts, conversations);
			return Unit.INSTANCE;
		});
	}

	private void setupRecyclerView(View view) {
		adapter.setOnItemSelectListener(itemClicked -> {
			ChatActivity.Launcher.startWithConversation(view.getContext(), itemClicked.getItem());
			return Unit.INSTANCE;
		});

		getBinding().recyclerView.setAdapter(adapter);
		// Divider thickness comes from a dimension resource and its colour from a colour resource,
		// resolved against the view's context.
		getBinding().recyclerView.addItemDecoration(new HorizontalDivider(
				getResources().getDimension(R.dimen.divider_size),
				ContextCompat.getColor(view.getContext(), R.color.divider_color)));

		// Pull-to-refresh re-subscribes from scratch, so the spinner shows again until fresh
		// conversations arrive.
		getBinding().swipeRefreshLayout.setOnRefreshListener(this::loadContacts);
	}

	private void setupSearch() {
		ViewHelper.show(getBinding().searchView);

		getBinding().searchView.setOnSearchListener(new OnSearchListener() {
			@Override
			public void onSearch(String text) {
				// Filters the latest lists received. onSearchCleared restores the full list.
				adapter.updateItems(filterConversations(text));
			}

			@Override
			public void onSearchCleared() {
				adapter.updateItems(conversations);
			}
		});
	}

	@Override
	public void onViewCreated(View view) {
		// Search and the adapter are set up before loading starts, so the first data callback
		// finds the list ready to receive items.
		setupSearch();
		setupRecyclerView(view);
		loadContacts();
	}

	@Override
	public void onDestroyView() {
		// Both registrations are removed before the base class tears down the binding, since their
		// callbacks use getBinding().
		var listener = contactsListener;
		if (listener != null) listener.remove();

		listener = conversationsListener;
		if (listener != null) listener.remove();

		super.onDestroyView();
	}

	/**
	 * The full list is kept for onSearchCleared and filtering. Contacts are set before the items so
	 * rows bound by this update see them.
	 */
	private void updateConversations(List<Contact> contacts, List<Conversation> conversations) {
		this.conversations = conversations;
		adapter.setContacts(contacts);
		adapter.updateItems(conversations);

		// Runs on every conversations update, not only the first, so a refresh started by
		// pull-to-refresh also ends here.
		getBinding().swipeRefreshLayout.setRefreshing(false);
	}
}
