/*
 * Binds one row of the hourly forecast list. The view holder inflates the hour layout. On bind it
 * casts the item to WeatherForecastHourItem and sets the top label from the hour type and time. It
 * then tints the root and precipitation backgrounds, copies the precipitation tint onto the
 * pressure stat, and hands the hour to the three stat views. The adapter methods only create this
 * holder and forward each item to its bind.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R as OnxR
import com.galrotra.galrotra.customviews.weather.WeatherForecastHourlyConditionStat
import com.galrotra.galrotra.customviews.weather.WeatherForecastHourlyPrecipStat
import com.galrotra.galrotra.customviews.weather.WeatherForecastHourlyPressureStat
import com.galrotra.galrotra.utils.getDayOfWeekLabel
import com.galrotra.galrotra.utils.hide
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.isMidnight
import com.galrotra.galrotra.utils.show
import galrotra.hunt.R

class WeatherForecastV3HoursAdapter : WeatherForecastDelegateAdapter {
    class WeatherForecastV3HoursViewHolder(parent: ViewGroup) : WeatherForecastItemViewHolder(parent.inflate(R.layout.weather_forecast_v3_hour)) {
        override fun bind(item: IWeatherForecastHourItem) {
            // Only WeatherForecastHourItem entries may be routed here; any other
            // IWeatherForecastHourItem throws ClassCastException.
            val hourItem = item as WeatherForecastHourItem
            with(itemView) {
                // Every branch below sets the label's visibility, so a view bound again never
                // keeps a label from its previous item.
                findViewById<MaterialTextView>(OnxR.id.weather_hourly_forecast_top_text).also {
                    // Show text based on type
                    when (hourItem.forecastHourType) {
                        // The current hour always shows the forecast heading in the metadata
                        // style, whatever its time.
                        WeatherForecastHourItem.ForecastHourType.CURRENT -> {
                            it.text = it.context.getText(R.string.weather_forecast)
                            it.setTextAppearance(it.context, R.style.ONX_TextAppearance_Metadata1)
                            it.setTextColor(ContextCompat.getColor(it.context, R.color.base_grey_darken))
                            it.show()
                        }
                        else -> {
                            // A null time counts as not midnight, so the label is hidden. At
                            // midnight the label marks the first hour of a new day with its
                            // weekday name.
                            if (hourItem.hour.time?.isMidnight() == true) {
                                // Midnight, show "day of week" label field
                                it.text = hourItem.hour.getDayOfWeekLabel()
                                it.setTextAppearance(it.context, R.style.ONX_TextAppearance_Button1)
                                it.setTextColor(ContextCompat.getColor(it.context, R.color.base_grey_darken))
                                it.show()
                            } else {
                                it.hide()
                            }
                        }
                    }
                }

                // Set main background color based on hour type
                findViewById<ConstraintLayout>(OnxR.id.weather_hourly_root)?.also {
                    // CURRENT gives a yellow card and FUTURE gives white. PAST, or any other type,
                    // falls to the light grey.
                    it.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        when (hourItem.forecastHourType) {
                            WeatherForecastHourItem.ForecastHourType.CURRENT -> R.color.base_yellow_20
                            WeatherForecastHourItem.ForecastHourType.FUTURE -> R.color.base_white
                            else -> R.color.grey_lighten_35
                        },
                    )
                }
                // Set precipStat bg based on hour type
                findViewById<WeatherForecastHourlyPrecipStat>(OnxR.id.weather_hourly_precip)?.also {
                    // Past hours get grey and all others get white. The pressure stat below reads
                    // this tint back, so this step must run before it.
                    it.backgroundTintList = ContextCompat.getColorStateList(
                        context,
                        when (hourItem.forecastHourType) {
                            WeatherForecastHourItem.ForecastHourType.PAST -> R.color.grey_lighten_35
                            else -> R.color.base_white
                        },
                    )
                }
                // Match pressureStat bg to precipStat
                findViewById<WeatherForecastHourlyPressureStat>(OnxR.id.weather_hourly_pressure)?.also { pressure ->
                    pressure.backgroundTintList = findViewById<WeatherForecastHourlyPrecipStat>(OnxR.id.weather_hourly_precip)?.backgroundTintList
                }
                // Set the data of hour
                findViewById<WeatherForecastHourlyConditionStat>(OnxR.id.weather_hourly_forecast_condition)?.setHourlyForecast(hourItem.hour)
                // The precipitation and pressure stats take the same hour as the condition stat,
                // so all three columns describe one hour.
                findViewById<WeatherForecastHourlyPrecipStat>(OnxR.id.weather_hourly_precip)?.setHour(hourItem.hour)
                findViewById<WeatherForecastHourlyPressureStat>(OnxR.id.weather_hourly_pressure)?.setHour(hourItem.hour)
            }
        }
    }

    /**
     * Binding is left entirely to the holder, which does its own cast.
     */
    override fun onBindViewHolder(holder: WeatherForecastItemViewHolder, item: IWeatherForecastHourItem) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = WeatherForecastV3HoursViewHolder(parent)
}
