/*
 * Fills a compact hourly stat card with the hour label, temperature, wind speed without units, a
 * grey-tinted condition icon, and the wind direction text beside a rotated arrow. The icon and
 * wind-direction views are written only when their source values are non-null. When those values
 * are null, the views keep whatever they showed before.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getLabel
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.temperatureInDegreesFForDisplay
import com.galrotra.galrotra.weather.windSpeedWithoutMPHForDisplay

class WeatherForecastHourlyConditionStat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, galrotra.hunt.R.layout.weather_hourly_condition_stat_layout, this)
    }

    fun setHourlyForecast(hour: WeatherCondition.ForecastHour) {
        findViewById<MaterialTextView>(R.id.weather_hourly_hour)?.text = hour.getLabel()
        findViewById<MaterialTextView>(R.id.weather_hourly_temp)?.text =
            hour.temperature.temperatureInDegreesFForDisplay()
        findViewById<MaterialTextView>(R.id.weather_hourly_wind_speed)?.text =
            hour.windSpeed.windSpeedWithoutMPHForDisplay()

        // getHourlyDrawable may return null. In that case setImageDrawable receives null and
        // clears the image.
        hour.icon?.let {
            findViewById<ImageView>(R.id.weather_hourly_icon)?.setImageDrawable(
                WeatherIcon.getHourlyDrawable(context = context, icon = it)
                    ?.let { hourlyIcon ->
                        DrawableCompat.setTint(
                            hourlyIcon,
                            ContextCompat.getColor(context, galrotra.hunt.R.color.base_grey)
                        )
                        // The same drawable is returned because setTint itself returns nothing.
                        hourlyIcon
                    }
            )
        }

        // The direction text and the arrow are set only when a numeric direction exists. The text
        // comes from fullWindDirectionForDisplay, not from dir.
        hour.windDirectionSourceInDegreesFromNorth?.toInt()?.let { dir ->
            findViewById<MaterialTextView>(R.id.weather_hourly_wind_direction)?.text = hour.fullWindDirectionForDisplay
            // Adding 180 points the arrow the way the wind blows. For example, wind from 0 (north)
            // gives a rotation of 180, pointing south.
            findViewById<ImageView>(R.id.weather_hourly_wind_icon)?.rotation = 180f + dir.toFloat()
        }
    }
}
