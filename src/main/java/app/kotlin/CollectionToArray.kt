/*
 * Copies a collection into an array by walking its iterator, using the reported size only as a
 * starting length. Both overloads fill the array, grow it by about half when it is full and
 * elements remain, and trim it to the count actually seen if the iterator ends early.
 */
package app.kotlin

import java.util.Objects

/*
  Copies a collection into an array, growing or trimming the result when the number of
  iterated elements differs from the reported size.
*/
private val EMPTY_ARRAY = arrayOf<Any?>()

fun Collection<*>.collectionToArray(): Array<Any?> {
  val size = size
  if (size == 0) return EMPTY_ARRAY
  val it = iterator()
  if (!it.hasNext()) return EMPTY_ARRAY
  var result = arrayOfNulls<Any?>(size)
  var i = 0
  while (true) {
    result[i++] = it.next()
    if (i >= result.size) {
      if (!it.hasNext()) return result
      // With i = 4 the new length is 13 ushr 1 = 6.
      var newSize = (i * 3 + 1) ushr 1
      // A length not above i means i * 3 + 1 overflowed, so the length is capped just under
      // Integer.MAX_VALUE.
      if (newSize <= i) {
        if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Integer.MAX_VALUE - 2
      }
      result = result.copyOf(newSize)
    } else if (!it.hasNext()) {
      return result.copyOf(i)
    }
  }
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.collectionToArray(array: Array<Any?>): Array<Any?> {
  Objects.requireNonNull(array)
  var result: Array<Any?>
  val size = size
  if (size == 0) {
    // The caller's array is returned with a null marking where the copied elements end.
    if (array.isNotEmpty()) array[0] = null
    return array
  }
  val it = iterator()
  if (!it.hasNext()) {
    if (array.isNotEmpty()) array[0] = null
    return array
  }
  result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
  var i = 0
  while (true) {
    result!![i++] = it.next()
    if (i >= result.size) {
      if (!it.hasNext()) return result
      var newSize = (i * 3 + 1) ushr 1
      if (newSize <= i) {
        if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
        newSize = Integer.MAX_VALUE - 2
      }
      result = result.copyOf(newSize)
    } else if (!it.hasNext()) {
      if (result === array) {
        array[i] = null
        return array
      }
      return result.copyOf(i)
    }
  }
}
