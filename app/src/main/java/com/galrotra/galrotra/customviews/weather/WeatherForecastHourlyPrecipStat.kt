/*
 * Fills an hourly forecast stat view with precipitation. setHour first lets the parent set up the
 * view, then overwrites the value and bottom texts with the formatted amount and chance.
 * calculateHeightPercent turns the amount into a 0-to-1 fill on a log curve.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.precipitationAmountForDisplay
import com.galrotra.galrotra.weather.precipitationChanceForDisplay
import kotlin.math.ln

class WeatherForecastHourlyPrecipStat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WeatherForecastHourlyNumberStat(context, attrs, defStyleAttr) {

    override fun setHour(hour: WeatherCondition.ForecastHour) {
        super.setHour(hour)

        val valueStat = findViewById<MaterialTextView>(R.id.weather_hourly_number_stat_value)
        valueStat?.text =
            precipitationAmountForDisplay(hour.precipitationAmountForDisplay)

        val bottomStat =
            findViewById<MaterialTextView>(R.id.weather_hourly_number_stat_bottom_text)
        bottomStat?.text = precipitationChanceForDisplay(hour.precipitationChance)
    }

    override fun calculateHeightPercent(hour: WeatherCondition.ForecastHour): Float {
        var percent = 0.0f
        // A null amount leaves the fill at 0 and an amount of 0 also gives exactly 0. For example,
        // 0.1 gives 1 - ln2/ln7 ≈ 1 - 0.356 ≈ 0.64, and larger amounts creep toward 1.
        hour.precipitationAmountForDisplay?.toFloat()?.let {
            // Log scale: no precip maps to 0 and larger amounts approach 1.
            percent = (1 - ln(2.0) / ln(2 + 50 * it)).toFloat()
        }
        return percent
    }
}
