/*
 * Treats two faculty records as the same when their num values match.
 */
package app.sync

import app.model.Faculty

object FacultyKeyEquality : (Faculty, Faculty) -> Boolean {
  override fun invoke(o1: Faculty, o2: Faculty): Boolean = o1.num == o2.num

}
