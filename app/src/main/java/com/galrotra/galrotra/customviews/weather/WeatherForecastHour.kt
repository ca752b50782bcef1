/*
 * Shows one hour of forecast in a layout whose ViewFlipper holds a temperature page, a
 * precipitation page and a wind page. setHourlyType chooses the visible page. setForecastHour
 * fills all three pages on every call, so switching pages needs no rebind. setForecastHour also
 * finds the item whose time falls in the hour after the current one, comparing ISO-8601
 * date-and-hour strings. That item gets bold text and full precipitation colour, and every other
 * item gets subdued colour and greyscale wind icons. Both branches set the same properties, so a
 * later bind undoes the styling from an earlier one.
 */
package com.galrotra.galrotra.customviews.weather

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getIso8601DateAndHour
import com.galrotra.galrotra.utils.getLabel
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.precipitationChanceForDisplay
import com.galrotra.galrotra.weather.temperatureInDegreesFForDisplay
import com.galrotra.galrotra.weather.windSpeedWithoutMPHForDisplay

import java.util.Calendar

class WeatherForecastHour @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context)
            .inflate(galrotra.hunt.R.layout.weather_forecast_hour, this)
    }

    /**
     * position is the child index given to displayedChild, so the flipper's children must sit in
     * the order 0 temperature, 1 precipitation, 2 wind. type is a plain constructor parameter, not
     * a property.
     */
    enum class HourlyType constructor(val position: Int, type: String) {
        TEMPERATURE(0, "temp"),
        PRECIP(1, "precip"),
        WIND(2, "wind")
    }

    fun setHourlyType(hourlyType: HourlyType) {
        findViewById<ViewFlipper>(R.id.weather_forecast_hour_flipper)
            ?.displayedChild = hourlyType.position
    }

    fun setForecastHour(hour: WeatherCondition.ForecastHour) {
        findViewById<WeatherForecastHourText>(R.id.weather_forecast_hour_label)?.text =
            hour.getLabel()
        findViewById<TextView>(R.id.weather_forecast_hour_temperature)?.text =
            hour.temperature.temperatureInDegreesFForDisplay()

        // precipitation icon
        val precipIcon = WeatherIcon.getPrecipitationDrawable(context, hour.icon.orEmpty())
        // The precipitation icon is removed with GONE when either the drawable lookup returns null
        // or the chance is null. Otherwise it is made visible again and given the drawable.
        if (precipIcon == null || hour.precipitationChance == null) {
            findViewById<ImageView>(R.id.weather_forecast_hour_precipitation_icon)?.visibility = GONE
        } else {
            findViewById<ImageView>(R.id.weather_forecast_hour_precipitation_icon)?.visibility =
                VISIBLE
            findViewById<ImageView>(R.id.weather_forecast_hour_precipitation_icon)?.setImageDrawable(
                precipIcon
            )
        }
        // The chance text is written in every case, even when the icon above was hidden.
        findViewById<TextView>(R.id.weather_forecast_hour_precipitation_chance)?.text =
            hour.precipitationChance.precipitationChanceForDisplay()

        // wind icon and arrow
        if (hour.windSpeed != null
            && hour.windSpeed != 0f
            && hour.windDirectionSourceInDegreesFromNorth != null
        ) {
            // The arrow shows only when the speed is non-null and non-zero and a direction exists.
            // Adding 180 turns the direction the wind comes from into the way it blows. For
            // example, wind from 270 (west) gives a rotation of 450, which draws the same as 90.
            // toInt drops fractions first, so 45.7 becomes 45.
            findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)?.visibility = VISIBLE
            hour.windDirectionSourceInDegreesFromNorth?.toInt()?.let { dir ->
                findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)?.rotation =
                    dir.toFloat() + 180f
            }
            // INVISIBLE rather than GONE keeps the calm icon's space, so the layout does not shift
            // between calm and windy hours.
            findViewById<ImageView>(R.id.weather_forecast_hour_calm_icon)?.visibility = INVISIBLE
        } else {
            // A speed of exactly 0 shows the calm icon. A null speed, or a speed without a
            // direction, hides both the arrow and the calm icon.
            if (hour.windSpeed == 0f) {
                findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)?.visibility =
                    INVISIBLE
                findViewById<ImageView>(R.id.weather_forecast_hour_calm_icon)?.visibility = VISIBLE
            } else {
                findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)?.visibility =
                    INVISIBLE
                findViewById<ImageView>(R.id.weather_forecast_hour_calm_icon)?.visibility =
                    INVISIBLE
            }
        }

        // wind speed without units
        findViewById<WeatherForecastHourText>(R.id.weather_forecast_hour_wind_speed)?.text =
            hour.windSpeed.windSpeedWithoutMPHForDisplay()

        // show mph if wind speed exists
        findViewById<TextView>(R.id.weather_forecast_hour_wind_mph).visibility =
            if (hour.windSpeed != null) VISIBLE else GONE

        // let the time-aware text views update their now/not-now state
        findViewById<WeatherForecastHourText>(R.id.weather_forecast_hour_label)?.setTime(hour.time)
        // Both WeatherForecastHourText views use the same next-hour rule as the highlight below,
        // so their state-based styling matches the bold and colour set here.
        findViewById<WeatherForecastHourText>(R.id.weather_forecast_hour_wind_speed)?.setTime(hour.time)

        // Calendar.getInstance uses the current time. At 14:35 it becomes 15:35, so any hour whose
        // time falls between 15:00 and 15:59 on the same date counts as the highlighted one.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR, 1)
        val nextHour = calendar.time
        val hourTime = hour.time?.getIso8601DateAndHour()
        // The strings are compared only to the hour, so minutes and seconds in hour.time have no
        // effect on the match.
        if (hourTime == nextHour.getIso8601DateAndHour()) {
            // highlight this item
            findViewById<TextView>(R.id.weather_forecast_hour_temperature)?.let { textView ->
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }
            // setColorFilter with a colour tints the precipitation icon to the full precipitation
            // colour.
            findViewById<ImageView>(R.id.weather_forecast_hour_precipitation_icon)?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    galrotra.hunt.R.color.weather_precipitation_color
                )
            )
            findViewById<TextView>(R.id.weather_forecast_hour_precipitation_chance)?.let { textView ->
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        galrotra.hunt.R.color.weather_precipitation_color
                    )
                )
            }
            // Clearing the filter removes the greyscale that the other branch may have applied
            // during an earlier bind.
            findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)?.colorFilter = null
            findViewById<ImageView>(R.id.weather_forecast_hour_calm_icon)?.colorFilter = null
            findViewById<WeatherForecastHourText>(R.id.weather_forecast_hour_wind_speed)?.let { textView ->
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }
        } else {
            // de-highlight this item
            findViewById<TextView>(R.id.weather_forecast_hour_temperature)?.let { textView ->
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
            }
            // The subdued colour replaces any full-colour tint from an earlier highlighted bind.
            findViewById<ImageView>(R.id.weather_forecast_hour_precipitation_icon)?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    galrotra.hunt.R.color.weather_precipitation_subdued
                )
            )
            findViewById<TextView>(R.id.weather_forecast_hour_precipitation_chance)?.let { textView ->
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
                textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        galrotra.hunt.R.color.weather_precipitation_subdued
                    )
                )
            }
            // Saturation 0 turns every pixel grey. One filter object is shared by both wind
            // images.
            val matrix = ColorMatrix()
            matrix.setSaturation(0F)
            val filter = ColorMatrixColorFilter(matrix)

            findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)?.colorFilter = filter
            findViewById<ImageView>(R.id.weather_forecast_hour_calm_icon)?.colorFilter = filter
            findViewById<WeatherForecastHourText>(R.id.weather_forecast_hour_wind_speed)?.let { textView ->
                textView.setTypeface(Typeface.create(textView.typeface, Typeface.NORMAL))
            }
        }
    }
}
