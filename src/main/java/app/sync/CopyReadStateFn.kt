/*
 * A function object that marks the target announcement read or unread to match the source's
 * isRead().
 */
package app.sync

import app.model.Announcement

internal object CopyReadStateFn : (Announcement, Announcement) -> Unit {
    override fun invoke(target: Announcement, source: Announcement) = copyReadState(target, source)

    fun copyReadState(target: Announcement, source: Announcement) = target.markRead(source.isRead())
}
