package decoration

/**
 * Spacing between the rows of a vertical list, with a bar of [color] (transparent when null) drawn
 * in the gap. A data class, so ViewHelper.addDecorationOnce finds an equal one already attached.
 *
 * @param spacing Height (in pixels) of the space between rows, or null for one density-independent pixel.
 */
data class ItemSpacingDecoration @JvmOverloads constructor(
    private val spacing: Float? = null,
    private val color: Int? = null
) : HorizontalDivider(spacing, color ?: 0)
