package app.sync

import app.model.Announcement

internal object CopyKeyFn : (Announcement, Announcement) -> Unit {
    override fun invoke(target: Announcement, source: Announcement) = copyKey(target, source)

    /**
     * Moves only the read state, so a refresh never clears what the user has already read.
     */
    fun copyKey(target: Announcement, source: Announcement) = target.markRead(source.isRead())
}
