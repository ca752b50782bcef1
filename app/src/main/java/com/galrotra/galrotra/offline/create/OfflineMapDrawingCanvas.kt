package com.galrotra.galrotra.offline.create

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * The canvas over the map on which the area of a new offline map is drawn with a finger. While it
 * is touchable, a stroke replaces the shape; lifting the finger closes the shape and hands its
 * points (screen coordinates, thinned out) to [onDrawingFinishedListener]. While it is not, touches
 * pass through to the map below and the shape stays drawn.
 */
class OfflineMapDrawingCanvas @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var onDrawingFinishedListener: ((List<PointF>) -> Unit)? = null
    var onDrawingResetListener: ((List<PointF>) -> Unit)? = null

    private val points = mutableListOf<PointF>()
    private var isTouchable = false
    private val minPointDistance = MIN_POINT_DISTANCE_DP * resources.displayMetrics.density

    /** The drawn shape's points, null while no shape is drawn. */
    val simplifiedPoints: List<PointF>?
        get() = points.takeIf { it.size >= MIN_SHAPE_POINTS }?.toList()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.rgb(0xFF, 0x33, 0x00)
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(0x40, 0xFF, 0x33, 0x00)
    }

    fun setTouchable(touchable: Boolean) {
        isTouchable = touchable
    }

    /** Clears the shape. */
    fun reset() {
        points.clear()
        invalidate()
        onDrawingResetListener?.invoke(emptyList())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isTouchable) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                points.clear()
                points.add(PointF(event.x, event.y))
            }
            MotionEvent.ACTION_MOVE -> {
                val last = points.lastOrNull()
                // Points closer than minPointDistance to the last kept one add nothing to the shape.
                if (last == null || hypot(event.x - last.x, event.y - last.y) >= minPointDistance) {
                    points.add(PointF(event.x, event.y))
                }
            }
            MotionEvent.ACTION_UP -> {
                points.add(PointF(event.x, event.y))
                // A stroke with too few points to enclose an area is dropped.
                val shape = simplifiedPoints
                if (shape != null) onDrawingFinishedListener?.invoke(shape) else points.clear()
            }
            else -> return true
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.size < 2) return
        val path = Path().apply {
            moveTo(points[0].x, points[0].y)
            points.drop(1).forEach { lineTo(it.x, it.y) }
            close()
        }
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
    }

    private companion object {
        const val MIN_POINT_DISTANCE_DP = 8f
        /** A shape needs three corners to enclose an area. */
        const val MIN_SHAPE_POINTS = 3
    }
}
