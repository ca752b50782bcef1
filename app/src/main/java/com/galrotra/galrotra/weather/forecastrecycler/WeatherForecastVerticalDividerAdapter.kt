/*
 * Renders a vertical divider entry in the hourly forecast list. On bind it colours the divider
 * line from the item's color resource.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.R as OnxR
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class WeatherForecastVerticalDividerAdapter : WeatherForecastDelegateAdapter {
    class ViewHolder(parent: ViewGroup) : WeatherForecastItemViewHolder(parent.inflate(R.layout.weather_forecast_vertical_divider)) {
        override fun bind(item: IWeatherForecastHourItem) {
            // A null color leaves the line's background as it was, including any colour from an
            // earlier bind. Items that are not WeatherForecastHourVerticalDivider fail the cast.
            with(itemView) {
                (item as WeatherForecastHourVerticalDivider).color?.also { color ->
                    findViewById<View>(OnxR.id.divider_line).setBackgroundColor(ContextCompat.getColor(context, color))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: WeatherForecastItemViewHolder, item: IWeatherForecastHourItem) = holder.bind(item)

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent)
}
