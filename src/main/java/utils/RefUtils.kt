package utils

/**
 * Compares the update references the server sends with the stored ones.
 */
object RefUtils {
    /**
     * Two nulls count as the same; a null and any string do not.
     */
    fun isSame(ref: String?, savedRef: String?): Boolean = ref == savedRef
}
