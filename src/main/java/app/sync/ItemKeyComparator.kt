/*
 * Matches two announcements by announcementId alone, ignoring every other field.
 */
package app.sync

import app.model.Announcement

internal object ItemKeyComparator : (Announcement, Announcement) -> Boolean {

    override fun invoke(o1: Announcement, o2: Announcement) = o1.announcementId == o2.announcementId
}
