/*
 * Copies title, summary, start and end time from source onto target; sessionId and any other field
 * stay untouched.
 */
package app.sync

import app.model.Session2

internal object CopyFieldsFn : (Session2, Session2) -> Unit {
    override fun invoke(target: Session2, source: Session2) = copyFields(target, source)

    fun copyFields(target: Session2, source: Session2) {
        target.title = source.title
        target.summary = source.summary
        target.startTime = source.startTime
        target.endTime = source.endTime
    }
}
