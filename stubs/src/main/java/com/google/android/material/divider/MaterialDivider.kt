/*
 * Stand-in for Material Components' MaterialDivider (1.5.0 and later; the build takes Material at
 * 1.4.0, whose resources Debian's aapt can read, and which lacks it): a horizontal line, one dp
 * thick unless the layout gives a height, in a faint grey.
 */
package com.google.android.material.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import kotlin.math.roundToInt

class MaterialDivider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val thickness = (resources.displayMetrics.density).roundToInt().coerceAtLeast(1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            thickness
        }
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.argb(0x1f, 0, 0, 0))
    }
}
