/*
 * Per-view-type handler that the hourly adapter delegates to: it creates holders for its type and
 * binds items to them.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface WeatherForecastDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: WeatherForecastItemViewHolder, item: IWeatherForecastHourItem)
}
