/*
 * Turns conversations into list rows, inflating a ConversationItemBinding for each view holder. It
 * also installs a differ that treats two versions of a conversation as unchanged when their
 * last-message timestamps match. setContacts replaces the stored contacts list by reference.
 */
package app.chat.conversations;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drareren.fenvebex.agm2022.repository.networking.ChatMessage;
import com.drareren.fenvebex.agm2022.repository.networking.Contact;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;

import app.databinding.ConversationItemBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.list.BaseListAdapter;
import app.list.DefaultItemDiffer;

public final class ConversationAdapter extends BaseListAdapter<Conversation, ConversationViewHolder> {

	private List<Contact> contacts = new ArrayList<>();

	public ConversationAdapter() {
		setComparator(new ConversationDiffCallback());
	}


	@Override
	public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false leaves attaching the row to the RecyclerView, which adds item views
		// itself.
		ConversationItemBinding binding = ConversationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

		return new ConversationViewHolder(binding);
	}

	public final void setContacts(List<Contact> newContacts) {
		contacts = newContacts;
	}

	public static final class ConversationDiffCallback extends DefaultItemDiffer<Conversation> {

		@Override
		public boolean areContentsTheSame(Conversation old, Conversation conversation) {
			ChatMessage oldLastMessage = old.getLastMessage();
			Date oldTimestamp = oldLastMessage != null ? oldLastMessage.getTimestamp() : null;
			if (oldTimestamp == null) {
				return false;
			}

			ChatMessage newLastMessage = conversation.getLastMessage();
			return oldTimestamp.equals(newLastMessage != null ? newLastMessage.getTimestamp() : null);
		}
	}
}
