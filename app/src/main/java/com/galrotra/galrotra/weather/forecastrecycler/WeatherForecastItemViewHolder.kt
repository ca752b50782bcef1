/*
 * Base class for the holders that hourly delegates create; the hourly adapter casts every holder
 * to this type before binding.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WeatherForecastItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: IWeatherForecastHourItem)
}
