package app.dialogs

/**
 * Kotlin callers' form of DiacriticsKt.stripAccents: the text without its accents.
 */
fun String.stripAccents(): String = DiacriticsKt.stripAccents(this)
