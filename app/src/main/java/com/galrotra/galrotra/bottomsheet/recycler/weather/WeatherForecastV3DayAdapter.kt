/*
 * Shows a fixed list of forecast days and keeps track of a single selection. The selection is
 * stored in each ForecastDay's mutable selected flag, which the caller's list objects share. A tap
 * arrives from a holder as a position and goes through the private selectForecast with notifyClick
 * set to true. Callers can also select a day by its ISO 8601 date and choose whether the click
 * callback should fire.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.weather.WeatherCondition

import galrotra.hunt.R

class WeatherForecastV3DayAdapter(
    private val forecasts: List<WeatherCondition.ForecastDay>,
    private val onItemClick: (WeatherCondition.ForecastDay) -> Unit
) : RecyclerView.Adapter<WeatherForecastDayViewHolder>() {

    override fun getItemCount(): Int {
        return forecasts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WeatherForecastDayViewHolder(parent.inflate(R.layout.weather_day_item)) { selectForecast(it) }

    override fun onBindViewHolder(holderDay: WeatherForecastDayViewHolder, position: Int) {
        val forecast = forecasts[position]
        holderDay.onBind(forecast)
    }

    /**
     * If no forecast has this date, nothing changes and no callback runs.
     */
    fun selectForecast(iso8601Date: String, notifyClick: Boolean) {
        val selectedPosition = forecasts.indexOfFirst {
            it.iso8601Date == iso8601Date
        }
        if (selectedPosition > -1) {
            selectForecast(selectedPosition, notifyClick)
        }
    }

    /**
     * Selecting the row that is already selected returns at once, with no redraw and no callback.
     * Otherwise every selected row is cleared and redrawn before the target is set. For example,
     * with row 2 selected, a tap on row 4 clears and redraws row 2, then sets and redraws row 4,
     * then passes forecasts[4] to the callback.
     */
    private fun selectForecast(position: Int, notifyClick: Boolean = true) {
        when {
            forecasts[position].selected -> return
            else -> {
                forecasts.forEachIndexed { idx, forecast ->
                    when {
                        forecast.selected -> {
                            forecast.selected = false
                            notifyItemChanged(idx)
                        }
                    }
                }
            }
        }

        forecasts[position].selected = true
        notifyItemChanged(position)

        if (notifyClick) onItemClick(forecasts[position])
    }

    /**
     * Returns the index of the first selected day, or -1 when no day is selected.
     */
    fun getSelectedPosition(): Int {
        forecasts.forEachIndexed { idx, forecast -> if (forecast.selected) return idx }
        return -1
    }
}
