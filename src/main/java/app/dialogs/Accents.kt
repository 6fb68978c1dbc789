package app.dialogs

/**
 * Kotlin callers' form of Diacritics.stripAccents: the text without its accents.
 */
fun String.stripAccents(): String = Diacritics.stripAccents(this)
