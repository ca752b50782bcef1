/*
 * Abstract base for hourly bar stats. Subclasses supply calculateHeightPercent, and setHour
 * resizes the coloured background view to a height scaled between a minimum size and the full
 * background height less top padding. The three pixel sizes are read from resources once, on first
 * use.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition

abstract class WeatherForecastHourlyNumberStat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, galrotra.hunt.R.layout.weather_hourly_number_stat, this)
    }

    private val minHeightPx by lazy {
        resources.getDimensionPixelSize(galrotra.hunt.R.dimen.spacing_xsmall)
    }
    private val maxHeightPx by lazy {
        resources.getDimensionPixelSize(galrotra.hunt.R.dimen.weather_hourly_number_stat_background_height)
    }
    private val topPaddingPx by lazy {
        resources.getDimensionPixelSize(galrotra.hunt.R.dimen.spacing_large)
    }

    /**
     * calculateHeight does not clamp, so a fraction below 0 or above 1 gives a height below the
     * minimum or above the padded maximum.
     */
    abstract fun calculateHeightPercent(hour: WeatherCondition.ForecastHour): Float

    open fun setHour(hour: WeatherCondition.ForecastHour) {
        val layoutParams: ConstraintLayout.LayoutParams =
            findViewById<View>(R.id.weather_hourly_number_stat_color_background).layoutParams as ConstraintLayout.LayoutParams
        // Copying the params into a new object and assigning it through setLayoutParams keeps the
        // existing constraints and triggers a new layout pass with the new height.
        findViewById<View>(R.id.weather_hourly_number_stat_color_background).layoutParams =
            ConstraintLayout.LayoutParams(layoutParams)
                .apply {
                    height = calculateHeight(calculateHeightPercent(hour))
                }
    }

    /**
     * For example, with min 8, max 100 and top padding 24, a fraction of 0.5 gives 8 + (68 × 0.5)
     * = 42. A fraction of 1.0 gives 76, which is max minus padding. toInt truncates any fraction
     * of a pixel.
     */
    private fun calculateHeight(percentage: Float): Int =
        (minHeightPx + ((maxHeightPx - minHeightPx - topPaddingPx) * percentage)).toInt()
}
