package adapters

/**
 * One row of the sponsors list (SponsorAdapter): a category header, with id 0 and blank fields,
 * or an exhibitor of that category.
 */
data class ListItem(val type: String?, val id: Int?, val firm: String?, val logoUrl: String?, val stand: String?) {

    /** 0 for a header row, 1 for an exhibitor row. */
    val viewType: Int
        get() = if (id == 0) 0 else 1
}
