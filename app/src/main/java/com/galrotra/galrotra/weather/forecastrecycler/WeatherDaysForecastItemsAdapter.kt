/*
 * Shows one row per forecast day in a RecyclerView. ListAdapter diffs each submitted list of
 * WeatherForecastDayItem with the callback below and creates one kind of holder. bind fills the
 * icon, description, day label and high and low temperatures from the item's ForecastDay. There is
 * a single view type, so the viewType argument is ignored.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getLabelV3
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.temperatureInDegreesFForDisplay

class WeatherDaysForecastItemsAdapter :
    ListAdapter<WeatherForecastDayItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<WeatherForecastDayItem>() {
            /**
             * Rows count as the same day when their mapKey values match, so DiffUtil can treat a
             * changed day as an update rather than a removal plus an insertion.
             */
            override fun areItemsTheSame(
                oldItem: WeatherForecastDayItem,
                newItem: WeatherForecastDayItem
            ): Boolean {
                return oldItem.isSameItem(newItem)
            }

            /**
             * Called only for pairs already matched by mapKey; returning true skips rebinding that
             * row.
             */
            override fun areContentsTheSame(
                oldItem: WeatherForecastDayItem,
                newItem: WeatherForecastDayItem
            ): Boolean {
                return oldItem.hasSameContents(newItem)
            }
        }
    ) {
    // viewType is ignored because every row uses the same layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ViewHolder).bind(item)
    }

    // The day layout is inflated once per holder; bind only looks up views inside it.
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(galrotra.hunt.R.layout.weather_day_forecast)) {
        /**
         * Views are looked up on every bind, and each shown field is overwritten, so a recycled
         * row keeps none of its previous day's text.
         */
        fun bind(item: WeatherForecastDayItem) {
            itemView.apply {
                val forecastDayIcon: ImageView = findViewById(R.id.forecast_day_icon)
                // The icon view is hidden when the day has no icon, and the description text is
                // cleared unless an icon exists.
                forecastDayIcon.isVisible = item.day.icon !== null
                val forecastDayDescription: TextView = findViewById(R.id.forecast_day_description)
                // Cleared first because holders are recycled; without this, a day with no icon
                // would keep the previous day's description.
                forecastDayDescription.text = null
                item.day.icon?.let {
                    forecastDayIcon.setImageDrawable(WeatherIcon.getDrawableV3(context, it))
                    forecastDayDescription.text = WeatherIcon.getIconDescription(context, it)
                }

                val forecastDayLabel: TextView = findViewById(R.id.forecast_day_label)
                forecastDayLabel.text = item.day.getLabelV3()

                val forecastDayHigh: TextView = findViewById(R.id.forecast_day_high)
                forecastDayHigh.text = temperatureInDegreesFForDisplay(item.day.highTemperature)

                val forecastDayLow: TextView = findViewById(R.id.forecast_day_low)
                forecastDayLow.text = temperatureInDegreesFForDisplay(item.day.lowTemperature)
            }
        }
    }
}
