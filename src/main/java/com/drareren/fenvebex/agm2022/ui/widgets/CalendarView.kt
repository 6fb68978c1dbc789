/*
 * Draws the grid on a Canvas from a scroll offset (offsetX, offsetY) in pixels. yOf and blockOf
 * turn minutes and room names into screen positions by subtracting that offset, so drawing and tap
 * hit-testing share one mapping. Touches go through a GestureDetector, which either drags the
 * offset directly or flings it through an OverScroller that computeScroll steps on each frame.
 * Every change of offset passes through scrollGridTo, which clamps it to the scrollable extent.
 * For that reason the setters that change the grid's size call it again to re-clamp. onDraw paints
 * the clipped grid first, then the two header bands over it.
 */
package com.drareren.fenvebex.agm2022.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import app.model.MapLocation
import chrono.DateTime
import com.drareren.fenvebex.agm2022.R
import kotlin.math.max

/**
 * One day of the programme as a grid: a column per room (the headers), the hours down the side, and
 * each event a block from its start to its end in its room's column. The header row and the hour
 * column stay in place while the grid scrolls both ways; a tap on a block reports its event.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** A block of the grid, placed in the column named [room]'s name. */
    class Event(
        val title: String,
        val startDate: DateTime,
        val endDate: DateTime,
        val time: String,
        val description: String,
        val room: MapLocation,
        val backgroundColor: Int,
        val eventTextColor: Int,
        val session: Any?
    )

    /**
     * Events are drawn in list order, so a later event's block covers an earlier one where they
     * overlap. Setting the list only redraws; the scroll limits do not depend on it.
     */
    var events: List<Event> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    /** The block colour of an event that brings none. */
    var todayBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)

    /** The text colour of an event that brings none. */
    var eventTextColor: Int = Color.WHITE

    /** The background of the hour column. */
    var headerColBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    /** The background of the room row. */
    var headerRowBackgroundColor: Int = ContextCompat.getColor(context, R.color.colorPrimary)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Room names in column order. An event lands in the first column whose name equals its room's
     * name.
     */
    private var headers: List<String> = emptyList()
    /**
     * Both stay on whole hours after setTimeRange. The defaults show the full day, 0 to 1440.
     */
    private var startMinute = 0
    private var endMinute = 24 * 60
    private var eventClickListener: ((Event) -> Unit)? = null

    /**
     * The sizes below are dp scaled to pixels. At density 3 an hour is 216 px tall and the hour
     * column is 168 px wide.
     */
    private val density = resources.displayMetrics.density
    private val hourHeight = 72 * density
    private val minColumnWidth = 128 * density
    private val headerRowHeight = 40 * density
    private val headerColWidth = 56 * density
    private val blockPadding = 4 * density

    private val linePaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.calendar_grid_line)
        // One dp thick.
        strokeWidth = density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val headerTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }
    private val eventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    /**
     * Pixels the grid has scrolled right and down. scrollGridTo keeps them between zero and
     * maxOffsetX or maxOffsetY.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private val scroller = OverScroller(context)
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true claims the gesture; without it the view gets no further events of that
        // gesture. Forcing the scroller to finish also stops a running fling, so a touch holds the
        // grid still.
        override fun onDown(e: MotionEvent): Boolean {
            scroller.forceFinished(true)
            return true
        }

        // distanceX and distanceY are the last position minus the new one, so adding them moves
        // the content with the finger.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollGridTo(offsetX + distanceX, offsetY + distanceY)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // The velocities are negated because the offset grows opposite to the finger's travel.
            // The fling bounds are the same limits that scrollGridTo applies.
            scroller.fling(
                offsetX.toInt(), offsetY.toInt(), -velocityX.toInt(), -velocityY.toInt(),
                0, maxOffsetX().toInt(), 0, maxOffsetY().toInt()
            )
            postInvalidateOnAnimation()
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps on either header band select no event.
            if (e.x < headerColWidth || e.y < headerRowHeight) {
                return false
            }
            val columnWidth = columnWidth()
            // lastOrNull picks the block drawn last, which is the one on top where blocks overlap.
            val event = events.lastOrNull { blockOf(it, columnWidth)?.contains(e.x, e.y) == true } ?: return false
            eventClickListener?.invoke(event)
            return true
        }
    })

    /** Shows the hours from [startMinute] to [endMinute] (minutes of the day), widened to whole hours. */
    fun setTimeRange(startMinute: Int, endMinute: Int) {
        // The start rounds down and the end rounds up: (545, 1010) becomes 540 to 1020, that is
        // 9:00 to 17:00. The offset is then clamped to the new height.
        this.startMinute = startMinute / 60 * 60
        this.endMinute = (endMinute + 59) / 60 * 60
        scrollGridTo(offsetX, offsetY)
    }

    /** The room names, one column each, in this order. */
    fun setHeaders(headers: List<String>) {
        this.headers = headers
        scrollGridTo(offsetX, offsetY)
    }

    /** Scrolls the given minute of the day to the top of the grid. */
    fun scrollToTime(minute: Int, animate: Boolean) {
        // With startMinute 540 and minute 600, y is one hourHeight. The value is clamped so the
        // grid cannot scroll past its end.
        val y = ((minute - startMinute) * hourHeight / 60).coerceIn(0f, maxOffsetY())
        if (animate) {
            scroller.forceFinished(true)
            // Scrolls only vertically, starting from the current offset. computeScroll then moves
            // it frame by frame.
            scroller.startScroll(offsetX.toInt(), offsetY.toInt(), 0, (y - offsetY).toInt())
            postInvalidateOnAnimation()
        } else {
            scrollGridTo(offsetX, y)
        }
    }

    fun setEventClickListener(listener: (Event) -> Unit) {
        eventClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    /**
     * Runs before each draw. While the scroller is moving, this copies its position into the
     * offsets and asks for another frame.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollGridTo(scroller.currX.toFloat(), scroller.currY.toFloat())
            postInvalidateOnAnimation()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size changes the scroll limits, so the offset is clamped again.
        scrollGridTo(offsetX, offsetY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val columnWidth = columnWidth()

        // The grid and its blocks, under the headers
        canvas.save()
        // Clipped to the area below and right of the headers, so scrolled lines and blocks never
        // draw over them.
        canvas.clipRect(headerColWidth, headerRowHeight, width.toFloat(), height.toFloat())
        // The range is inclusive, so there is a line at every hour including the bottom edge; 9:00
        // to 17:00 gives nine lines.
        for (minute in startMinute..endMinute step 60) {
            val y = yOf(minute)
            canvas.drawLine(headerColWidth, y, width.toFloat(), y, linePaint)
        }
        // Draws headers.size + 1 lines: the left and right edge of every column.
        for (column in 0..headers.size) {
            val x = headerColWidth + column * columnWidth - offsetX
            canvas.drawLine(x, headerRowHeight, x, height.toFloat(), linePaint)
        }
        for (event in events) {
            val block = blockOf(event, columnWidth) ?: continue
            drawEvent(canvas, event, block)
        }
        canvas.restore()

        // The hour column
        fillPaint.color = headerColBackgroundColor
        // Painted after the grid so it covers it. The room row painted below then covers the
        // top-left corner.
        canvas.drawRect(0f, headerRowHeight, headerColWidth, height.toFloat(), fillPaint)
        canvas.save()
        canvas.clipRect(0f, headerRowHeight, headerColWidth, height.toFloat())
        // until skips a label at the last line, which has no hour below it. Each label sits just
        // under its own line.
        for (minute in startMinute until endMinute step 60) {
            val label = String.format("%02d:00", minute / 60)
            canvas.drawText(label, headerColWidth / 2, yOf(minute) + headerTextPaint.textSize + blockPadding, headerTextPaint)
        }
        canvas.restore()

        // The room row
        fillPaint.color = headerRowBackgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), headerRowHeight, fillPaint)
        canvas.save()
        canvas.clipRect(headerColWidth, 0f, width.toFloat(), headerRowHeight)
        // ascent is negative, so this baseline puts the middle of the text at the middle of the
        // row.
        val baseline = (headerRowHeight - headerTextPaint.descent() - headerTextPaint.ascent()) / 2
        headers.forEachIndexed { column, name ->
            val label = TextUtils.ellipsize(name, headerTextPaint, columnWidth - 2 * blockPadding, TextUtils.TruncateAt.END)
            // The centre of the column, since the paint centres text on x.
            val x = headerColWidth + column * columnWidth + columnWidth / 2 - offsetX
            canvas.drawText(label, 0, label.length, x, baseline, headerTextPaint)
        }
        canvas.restore()
    }

    @Suppress("DEPRECATION")
    private fun drawEvent(canvas: Canvas, event: Event, block: RectF) {
        fillPaint.color = event.backgroundColor
        canvas.drawRoundRect(block, blockPadding, blockPadding, fillPaint)

        val text = SpannableStringBuilder(event.title)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append("\n").append(event.time).append(event.description)
        eventTextPaint.color = event.eventTextColor
        // Never negative, even for a block narrower than its padding.
        val textWidth = max(0f, block.width() - 2 * blockPadding).toInt()
        val layout = StaticLayout(text, eventTextPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        canvas.save()
        // Text longer than the block is cut off at the block's edges.
        canvas.clipRect(block)
        canvas.translate(block.left + blockPadding, block.top + blockPadding)
        layout.draw(canvas)
        canvas.restore()
    }

    /** Where the event's block is on screen; null when its room has no column. */
    private fun blockOf(event: Event, columnWidth: Float): RectF? {
        // indexOf takes the first column with a matching name.
        val column = headers.indexOf(event.room.name)
        if (column < 0) {
            return null
        }
        val left = headerColWidth + column * columnWidth - offsetX
        // Half the padding on each side leaves one full padding between neighbouring columns. The
        // top and bottom come from the start and end minutes through the same mapping as the hour
        // lines.
        return RectF(
            left + blockPadding / 2,
            yOf(event.startDate.minuteOfDay),
            left + columnWidth - blockPadding / 2,
            yOf(event.endDate.minuteOfDay)
        )
    }

    /**
     * With density 2 and startMinute 540, minute 600 at zero scroll gives 80 + 60 * 144 / 60 = 224
     * px.
     */
    private fun yOf(minute: Int): Float = headerRowHeight + (minute - startMinute) * hourHeight / 60 - offsetY

    /** Rooms share the width when they fit, otherwise each gets the narrowest column and the grid scrolls. */
    private fun columnWidth(): Float =
        if (headers.isEmpty()) minColumnWidth else max(minColumnWidth, (width - headerColWidth) / headers.size)

    /**
     * At width 1080, density 3 and three rooms, the columns are 384 px and the grid is 1320 px
     * wide, so it scrolls by up to 240 px. The result is zero when everything fits.
     */
    private fun maxOffsetX(): Float = max(0f, headerColWidth + headers.size * columnWidth() - width)

    /**
     * The total grid height minus the view's height, never below zero.
     */
    private fun maxOffsetY(): Float = max(0f, headerRowHeight + (endMinute - startMinute) * hourHeight / 60 - height)

    /**
     * The only place the offsets change: both are clamped and the view is redrawn.
     */
    private fun scrollGridTo(x: Float, y: Float) {
        offsetX = x.coerceIn(0f, maxOffsetX())
        offsetY = y.coerceIn(0f, maxOffsetY())
        invalidate()
    }
}
