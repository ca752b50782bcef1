/*
 * Draws a circular status button with three parts: a full background ring, a clockwise progress
 * arc from the top while downloading or paused, and a centred dot that turns red on failure.
 * Setting max, progress, status or the progress colour stores the value and invalidates, so onDraw
 * reads it on the next frame. The status also sets the content description from a fixed list.
 */
package com.galrotra.galrotra.customviews.offlinemaps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.galrotra.galrotra.R

/**
 * An offline map row's action button: a ring that fills with the download's [progress] of [max]
 * while it downloads or is paused, around the status's mark (0 new, 1 downloading, 2 paused,
 * 3 done, 4 failed). The ring and its background take the `offline_progress_*` attributes.
 */
class OfflineMapStatusButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {
    var max: Int = 100
        set(value) { field = value; invalidate() }
    var progress: Int = 0
        set(value) { field = value; invalidate() }
    private var status = 0
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val ring = RectF()

    init {
        // Missing attributes fall back to the current max and progress, light grey, a fixed
        // progress colour and a 3 dp stroke. Both ring paints share that width.
        context.obtainStyledAttributes(attrs, R.styleable.OfflineMapStatusButton).apply {
            max = getInt(R.styleable.OfflineMapStatusButton_offline_max, max)
            progress = getInt(R.styleable.OfflineMapStatusButton_offline_progress, progress)
            backgroundPaint.color = getColor(R.styleable.OfflineMapStatusButton_offline_progress_bg_color, Color.LTGRAY)
            progressPaint.color = getColor(R.styleable.OfflineMapStatusButton_offline_progress_color, Color.rgb(0xFF, 0x33, 0x00))
            val width = getDimension(R.styleable.OfflineMapStatusButton_offline_progress_width, 3 * resources.displayMetrics.density)
            backgroundPaint.strokeWidth = width
            progressPaint.strokeWidth = width
            recycle()
        }
        // Applies status 0 so the description and the mark colour are set before the first draw.
        setStatus(0)
    }

    /** Shows [status]; its name is the button's content description. */
    fun setStatus(status: Int) {
        this.status = status
        // A status outside 0 to 4 gets an empty description.
        contentDescription = STATUS_NAMES.getOrElse(status) { "" }
        markPaint.color = if (status == 4) Color.rgb(0xD3, 0x2F, 0x2F) else Color.DKGRAY
        invalidate()
    }

    fun getStatus(): Int = status

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The oval is inset by the stroke width so the stroke, which is centred on the oval's
        // edge, stays inside the view.
        val inset = progressPaint.strokeWidth
        ring.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(ring, backgroundPaint)
        if ((status == 1 || status == 2) && max > 0) {
            // The sweep is the clamped fraction of a full turn, starting at -90 degrees, which is
            // the top. Progress 25 of max 100 sweeps 90 degrees. The max > 0 check keeps this from
            // dividing by zero.
            canvas.drawArc(ring, -90f, 360f * progress.coerceIn(0, max) / max, false, progressPaint)
        }
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 6f, markPaint)
    }

    private companion object {
        val STATUS_NAMES = listOf("Download", "Pause", "Resume", "Downloaded", "Retry")
    }
}
