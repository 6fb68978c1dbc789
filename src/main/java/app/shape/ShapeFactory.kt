/*
 * Returns a new GradientDrawable rectangle filled with one color, with its corners rounded by the
 * given radius in pixels.
 */
package app.shape

import android.graphics.drawable.GradientDrawable

/**
 * Builds solid rounded rectangles.
 */
object ShapeFactory {

    fun create(cornerRadius: Float, color: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        shape.cornerRadius = cornerRadius
        shape.setColor(color)
        return shape
    }
}
