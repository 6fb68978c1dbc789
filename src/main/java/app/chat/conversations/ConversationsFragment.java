package app.chat.conversations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.base.BaseBindingFragment;

import com.google.firebase.firestore.ListenerRegistration;
import com.drareren.fenvebex.agm2022.R;
import com.drareren.fenvebex.agm2022.activities.ChatActivity;
import com.drareren.fenvebex.agm2022.repository.networking.Contact;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;
import com.fenvebex.key4eventslibs.widgets.search.SearchView;

import kotlin.Unit;

import app.databinding.ListWithSearchBinding;

import decoration.HorizontalDivider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import app.list.ItemClickEvent;

import app.dialogs.NetworkingRepository;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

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
		super(BindingInflater.instance);
	}

	// Keeps the conversations that include a contact whose name contains the query
	private List<Conversation> filterConversations(String query) {
		List<Conversation> result = new ArrayList<>();
		// Each conversation is added at most once, even if several contacts match. With no
		// contacts loaded, the result is empty.
		for (Conversation conversation : conversations) {
			boolean matches = false;
			for (Contact contact : contacts) {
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
	 * ContactsUpdateCallback.
	 */
	private void loadContacts() {
		getBinding().swipeRefreshLayout.setRefreshing(true);

		if (contactsListener != null) contactsListener.remove();
		contactsListener = NetworkingRepository.INSTANCE.observeContacts(new ContactsCallback());
	}

	private final class ContactsCallback extends Lambda implements Function1 {
		ContactsCallback() {
			super(1);
		}

		@Override
		public Object invoke(Object o) {
			handleContacts((List) o);
			return Unit.INSTANCE;
		}

		/**
		 * Conversations are observed only after contacts arrive. The adapter and search filter
		 * therefore see the contacts list delivered here.
		 */
		public final void handleContacts(List<Contact> contacts) {
			ConversationsFragment.this.contacts = contacts;
			if (conversationsListener != null) conversationsListener.remove();
			ConversationsFragment.this.conversationsListener = NetworkingRepository.INSTANCE.observeConversations(new ContactsUpdateCallback(ConversationsFragment.this, contacts));
		}
	}

	private void setupRecyclerView(View view) {
		adapter.setOnItemSelectListener(new ItemClickHandler(view));

		getBinding().recyclerView.setAdapter(adapter);
		getBinding().recyclerView.addItemDecoration(new HorizontalDivider(
				getResources().getDimension(R.dimen.divider_size),
				ContextCompat.getColor(view.getContext(), R.color.divider_color)));

		// Pull-to-refresh repeats the whole load, starting from contacts.
		getBinding().swipeRefreshLayout.setOnRefreshListener(() -> refreshContacts(ConversationsFragment.this));
	}

	private static final void refreshContacts(ConversationsFragment fragment) {
		fragment.loadContacts();
	}

	private void setupSearch() {
		SearchView searchView = getBinding().searchView;
		ViewHelper.show(searchView);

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
		// Search and list are set up before loading, so the adapter is attached before any data
		// arrives.
		setupSearch();
		setupRecyclerView(view);
		loadContacts();
	}

	@Override
	public void onDestroyView() {
		// Both listeners are removed before the view goes away. Their callbacks read the binding,
		// so they must not run after the view is destroyed.
		var listener = contactsListener;
		if (listener != null) listener.remove();

		listener = conversationsListener;
		if (listener != null) listener.remove();

		super.onDestroyView();
	}

	private static final class ContactsUpdateCallback extends Lambda implements Function1 {
		final ConversationsFragment fragment;
		final List<Contact> contacts;

		ContactsUpdateCallback(ConversationsFragment fragment, List<Contact> contacts) {
			super(1);
			this.fragment = fragment;
			this.contacts = contacts;
		}

		@Override
		public Object invoke(Object o) {
			updateConversations((List) o);
			return Unit.INSTANCE;
		}

		/**
		 * The full list is kept for onClear and filtering. Contacts are set before the items so
		 * rows bound by this update see them.
		 */
		public final void updateConversations(List<Conversation> it) {
			fragment.conversations = it;
			fragment.adapter.setContacts(contacts);
			fragment.adapter.updateItems(it);

			var binding = fragment.getBinding();
			// Stops the indicator started in loadContacts.
			binding.swipeRefreshLayout.setRefreshing(false);
		}
	}

	static final class ItemClickHandler extends Lambda implements Function1 {
		final View view;

		ItemClickHandler(View view) {
			super(1);
			this.view = view;
		}

		@Override
		public Object invoke(Object o) {
			openChat((ItemClickEvent) o);
			return Unit.INSTANCE;
		}

		/**
		 * Opens the chat for the clicked conversation, using the list view's context.
		 */
		public final void openChat(ItemClickEvent<Conversation> itemClicked) {
			ChatActivity.Launcher launcher = ChatActivity.Launcher;
			Context context = view.getContext();

			launcher.startWithConversation(context, itemClicked.getItem());
		}
	}

	/**
	 * Exposes FragmentListWithSearchBinding.inflate as a three-argument function for the base
	 * fragment to call when it creates the view.
	 */
	static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
		public static final BindingInflater instance = new BindingInflater();

		BindingInflater() {
			super(3, ListWithSearchBinding.class, "inflate",
					"inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lagm2022/databinding/FragmentListWithSearchBinding;", 0);
		}

		@Override
		public Object invoke(Object o1, Object o2, Object o3) {
			return inflate((LayoutInflater) o1, (ViewGroup) o2, (Boolean) o3);
		}

		public final ListWithSearchBinding inflate(LayoutInflater p0, ViewGroup p1, boolean p2) {
			return ListWithSearchBinding.inflate(p0, p1, p2);
		}
	}
}
