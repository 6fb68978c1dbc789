/*
 * Treats two sessions as the same item when their sessionId values are equal.
 */
package app.sync

import app.model.Session2

internal object ItemIdComparator : (Session2, Session2) -> Boolean {
    override fun invoke(first: Session2, second: Session2) = first.sessionId == second.sessionId
}
