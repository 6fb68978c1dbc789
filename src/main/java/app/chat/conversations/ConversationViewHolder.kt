package app.chat.conversations

import android.graphics.Typeface
import app.data.ContactCache
import app.databinding.ConversationItemBinding
import app.list.BaseViewHolder
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.repository.networking.Conversation
import com.google.firebase.auth.FirebaseAuth

/**
 * A conversation row: its name (a private one's: the other member's), the last message, a private
 * or group icon; the name is bold while the user has not seen the last message.
 */
class ConversationViewHolder(private val binding: ConversationItemBinding) : BaseViewHolder<Conversation>(binding) {

    override fun bind(item: Conversation) {
        val context = itemView.context
        // An empty name falls back to the cached contacts among the members. Members not yet in
        // ContactCache are left out, so the text can be empty.
        binding.nameText.text = item.name.ifEmpty {
            ContactCache.getContacts().filter { item.memberIds.contains(it.authId) }.joinToString(", ") { it.fullName }
        }
        val message = item.lastMessage
        binding.messageText.text = when (message?.type) {
            "text" -> message.text
            "image" -> context.getString(R.string.networking_photo_message)
            else -> context.getString(R.string.networking_new_conversation)
        }
        binding.threadTypeImage.setImageResource(
            if (item.type == "group") R.drawable.ic_thread_group else R.drawable.ic_thread_private
        )
        // Bold only when the user's entry is exactly false; a missing entry or no signed-in user
        // counts as seen.
        val unseen = message?.seenStatus?.get(FirebaseAuth.getInstance().currentUser?.uid) == false
        binding.nameText.setTypeface(null, if (unseen) Typeface.BOLD else Typeface.NORMAL)
    }
}
