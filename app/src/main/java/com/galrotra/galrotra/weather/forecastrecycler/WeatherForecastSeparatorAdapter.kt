/*
 * Delegate for separator rows: it inflates a fixed layout and binds nothing, because separator
 * items carry no data.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.ViewGroup
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class WeatherForecastSeparatorAdapter : WeatherForecastDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: WeatherForecastItemViewHolder, item: IWeatherForecastHourItem) {
        holder.bind(item)
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to this adapter.
     */
    inner class ViewHolder(parent: ViewGroup) : WeatherForecastItemViewHolder(parent.inflate(R.layout.weather_hourly_current_past_divider)) {
        override fun bind(item: IWeatherForecastHourItem) {}
    }
}
