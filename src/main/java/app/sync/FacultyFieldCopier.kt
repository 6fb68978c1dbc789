package app.sync

import app.model.Faculty

/**
 * Copies the names, photo (logoUrl) and bio (cv) from the second faculty onto the first; num is left
 * unchanged.
 */
object FacultyFieldCopier : (Faculty, Faculty) -> Unit {
  override fun invoke(o1: Faculty, o2: Faculty) = copyFacultyFields(o1, o2)

  private fun copyFacultyFields(f: Faculty, merged: Faculty) {
    f.lastName = merged.lastName
    f.firstName = merged.firstName
    f.logoUrl = merged.logoUrl
    f.cv = merged.cv
  }
}
