/*
 * Shows one day of a forecast in a row inflated from weather_forecast_day. Each call to
 * setForecastDay writes that day's selected state, label, optional icon and high and low
 * temperatures into the row's child views.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getLabel
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.temperatureInDegreesFForDisplay
import com.galrotra.galrotra.weather.WeatherIcon

class WeatherForecastDay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context)
            .inflate(galrotra.hunt.R.layout.weather_forecast_day, this)
    }

    fun setForecastDay(day: WeatherCondition.ForecastDay) {
        // setSelected on a ViewGroup passes the flag down to its children, so selector drawables
        // or colours in the row can mark the chosen day.
        isSelected = day.selected
        findViewById<TextView>(R.id.weather_forecast_day_label)?.text = day.getLabel()
        val icon = day.icon
        // A null icon passes null to setImageDrawable, which clears the image instead of keeping
        // one from an earlier bind.
        findViewById<AppCompatImageView>(R.id.weather_forecast_day_icon).setImageDrawable(
            icon?.let { WeatherIcon.getDrawable(context, it) }
        )
        findViewById<TextView>(R.id.weather_forecast_day_high)?.text =
            day.highTemperature.temperatureInDegreesFForDisplay()
        findViewById<TextView>(R.id.weather_forecast_day_low)?.text =
            day.lowTemperature.temperatureInDegreesFForDisplay()
    }
}
