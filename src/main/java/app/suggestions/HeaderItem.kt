package app.suggestions

/**
 * A section title row among the suggestions of [SuggestionAdapter].
 */
data class HeaderItem(val title: String)
