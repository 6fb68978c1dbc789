/*
 * Sorts Conversation objects newest first by the time of their last message, read as epoch
 * milliseconds. A conversation without a last message, or whose last message has no timestamp,
 * gets a null time and so sorts after every dated one.
 */
package app.dialogs;

import com.drareren.fenvebex.agm2022.repository.networking.ChatMessage;
import com.drareren.fenvebex.agm2022.repository.networking.Conversation;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Date;

// Newest last message first.
public final class ConversationRecencyComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        Date date;
        ChatMessage lastMessage = (((Conversation) b).getLastMessage());
        Long aTime = null;
        Long bTime = (lastMessage == null || (date = lastMessage.getTimestamp()) == null) ? null : Long.valueOf(date.getTime());
        ChatMessage lastMessage2 = (((Conversation) a).getLastMessage());
        if (lastMessage2 != null) {
            Date timestamp = lastMessage2.getTimestamp();
            if (timestamp != null) {
                aTime = Long.valueOf(timestamp.getTime());
            }
        }

        // The arguments go in as (b, a) to reverse the order: a at 2000 ms and b at 1000 ms give
        // compareValues(1000, 2000) < 0, so a comes first. With aTime null, compareValues(bTime,
        // null) is positive, which puts a last.
        return ComparisonsKt.compareValues(bTime, aTime);
    }
}
