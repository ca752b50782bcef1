/*
 * Fills an hourly forecast stat view with air pressure. After the parent's setHour, the value text
 * shows pressure to two decimals, and when a trend is present, the bottom text and an arrow icon
 * describe it. calculateHeightPercent maps pressure around a 29.92 midpoint to a fill fraction. A
 * private helper turns the trend number into a string resource and an arrow rotation.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.gone
import com.galrotra.galrotra.utils.show
import com.galrotra.galrotra.weather.WeatherCondition
import kotlin.math.pow

class WeatherForecastHourlyPressureStat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WeatherForecastHourlyNumberStat(context, attrs, defStyleAttr) {

    override fun setHour(hour: WeatherCondition.ForecastHour) {
        super.setHour(hour)

        val valueStat = findViewById<MaterialTextView>(R.id.weather_hourly_number_stat_value)
        // A null pressure shows "--" instead of a number, and %.2f follows the default locale, so
        // the decimal separator can vary.
        valueStat?.text = hour.pressure?.let {
            String.format("%.2f", it.toFloat())
        } ?: "--"

        // A null trend skips this whole block, leaving the bottom text and icon as the parent set
        // them.
        hour.pressureTrend?.toInt()?.let { trend ->
            getPressureTrendDescAndRotation(trend)?.let { (descSum, rotation) ->
                val bottomStat =
                    findViewById<MaterialTextView>(R.id.weather_hourly_number_stat_bottom_text)
                bottomStat?.text = context.getString(descSum)

                val icon = findViewById<ImageView>(R.id.weather_hourly_number_stat_icon)
                icon.apply {
                    // Holding has a null rotation, so the icon is hidden. Falling shows the icon
                    // at 0 degrees and rising turns it 180 degrees.
                    rotation?.let { rotationDegrees ->
                        findViewById<ImageView>(R.id.weather_hourly_number_stat_icon)?.rotation =
                            rotationDegrees
                        show()
                    } ?: gone()
                }
            }
        }
    }

    override fun calculateHeightPercent(hour: WeatherCondition.ForecastHour): Float {
        var percent = 0.0f
        hour.pressure?.toFloat()?.let {
            // Use an average pressure for mid way balancing.
            // Then cube root scale above or below.
            val pressRange = 1.9200001f
            val midPress = 29.92f

            // If we are above midway we fill up (pos influence)
            // else we go down (neg influence)
            val invert = if (it > midPress) { 1 } else -1
            val perc = (Math.abs(it - midPress) / pressRange)
            // For example, 30.40 gives 0.48/1.92 = 0.25, whose cube root is about 0.63, so
            // 0.63*0.5+0.5 ≈ 0.81. Likewise 28.00 gives 0 and 31.84 gives 1, while a null pressure
            // stays 0.
            percent = invert * perc.pow(0.33333334f) * 0.5f + 0.5f
        }
        return percent
    }

    private fun getPressureTrendDescAndRotation(trend: Int): Pair<Int, Float?>? {
        // Returns description int from strings file along with an optional rotation for
        // an up/down arrow.
        return when {
            trend <= -1 -> Pair(galrotra.hunt.R.string.weather_pressure_falling, 0.0f)
            trend == 0 -> Pair(galrotra.hunt.R.string.weather_pressure_holding, null)
            trend >= 1 -> Pair(galrotra.hunt.R.string.weather_pressure_rising, 180.0f)
            else -> null
        }
    }
}
