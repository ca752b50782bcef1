/*
 * Displays one day of the forecast strip. Every bind writes the day-of-week and day-of-month
 * labels into both the active and the off text views. It then only shows or hides the layoutOn
 * container according to the day's selected flag. A tap reports the holder's adapter position to
 * the callback the adapter supplied.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getDayOfMonthLabel
import com.galrotra.galrotra.utils.getDayOfWeekLabel
import com.galrotra.galrotra.weather.WeatherCondition

class WeatherForecastDayViewHolder(
    itemView: View,
    private val onItemClick: (adapterPosition: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val layoutOn: View = itemView.findViewById(R.id.layout_on)
    private val txtActiveDay: TextView = itemView.findViewById(R.id.txt_active_day)
    private val txtActiveDate: TextView = itemView.findViewById(R.id.txt_active_date)
    private val txtOffDay: TextView = itemView.findViewById(R.id.txtOffDay)
    private val txtOffDate: TextView = itemView.findViewById(R.id.txtOffDate)

    fun onBind(forecast: WeatherCondition.ForecastDay) {
        // adapterPosition is read when the tap happens, not at bind time, so it reflects the row's
        // current place in the list.
        itemView.setOnClickListener { onItemClick(adapterPosition) }

        // INVISIBLE keeps the container's space in the layout, so the row keeps its size when the
        // selection changes.
        layoutOn.visibility = if (forecast.selected) View.VISIBLE else View.INVISIBLE

        // The same label goes to both views so that either selection state shows the correct text.
        val dayOfWeek = forecast.getDayOfWeekLabel()
        txtActiveDay.text = dayOfWeek
        txtOffDay.text = dayOfWeek

        val dayOfMonth = forecast.getDayOfMonthLabel()
        txtActiveDate.text = dayOfMonth
        txtOffDate.text = dayOfMonth
    }
}
