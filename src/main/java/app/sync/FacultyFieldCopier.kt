package app.sync

import app.model.Faculty

/**
 * Copies name, affiliation, photoUrl and bio from the second faculty onto the first; num is left
 * unchanged.
 */
object FacultyFieldCopier : (Faculty, Faculty) -> Unit {
  override fun invoke(o1: Faculty, o2: Faculty) = copyFacultyFields(o1, o2)

  private fun copyFacultyFields(f: Faculty, merged: Faculty) {
    f.name = merged.name
    f.affiliation = merged.affiliation
    f.photoUrl = merged.photoUrl
    f.bio = merged.bio
  }
}
