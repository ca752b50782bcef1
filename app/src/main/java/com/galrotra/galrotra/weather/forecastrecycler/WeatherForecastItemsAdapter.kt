/*
 * Hourly forecast adapter that dispatches by view type. Each item's WeatherForecastComponent
 * ordinal serves as its view type, and the delegate registered under that ordinal creates and
 * binds its holders. Diffing matches rows by view type and then asks the old item's
 * hasSameContent. Two lookups map a date string or a scroll position to hour rows in the current
 * list.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.utils.getIso8601Date

class WeatherForecastItemsAdapter :
    ListAdapter<IWeatherForecastHourItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<IWeatherForecastHourItem>() {
            override fun areItemsTheSame(
                oldItem: IWeatherForecastHourItem,
                newItem: IWeatherForecastHourItem
            ): Boolean {
                // Any two rows of the same type count as the same item, so hour rows are compared
                // by content rather than by identity.
                return oldItem.viewType == newItem.viewType
            }

            override fun areContentsTheSame(
                oldItem: IWeatherForecastHourItem,
                newItem: IWeatherForecastHourItem
            ): Boolean {
                return oldItem.hasSameContent(newItem)
            }
        }
    ) {
    // Keyed by enum ordinal. A constant with no registered delegate makes create and bind fail in
    // requireNotNull.
    private val delegateAdapters = SparseArrayCompat<WeatherForecastDelegateAdapter>()

    init {
        delegateAdapters.put(WeatherForecastComponent.WEATHER_FORECAST_HOUR.ordinal, WeatherForecastV3HoursAdapter())
        delegateAdapters.put(WeatherForecastComponent.WEATHER_FORECAST_SEPARATOR.ordinal, WeatherForecastSeparatorAdapter())
        delegateAdapters.put(WeatherForecastComponent.WEATHER_FORECAST_VERTICAL_DIVIDER.ordinal, WeatherForecastVerticalDividerAdapter())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return requireNotNull(delegateAdapters.get(viewType)).onCreateViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val delegateAdapter = requireNotNull(delegateAdapters.get(getItemViewType(position)))
        val item = getItem(position)
        // Every delegate's holder must extend WeatherForecastItemViewHolder, or this cast throws.
        delegateAdapter.onBindViewHolder(holder as WeatherForecastItemViewHolder, item)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }


    // Returns the position of the first hour row whose time gives date through getIso8601Date, or
    // -1 if no row matches. deltaIndex counts the rows passed before the match; for example,
    // separator, divider, then a matching hour gives 2.
    fun getIndexFromDate(date: String): Int? {
        var deltaIndex = 0
        val dateItem = currentList.find { item ->
            val isPositionMatch = (item as? WeatherForecastHourItem)?.hour?.time?.let {
                it.getIso8601Date() == date
            } ?: false

            if (!isPositionMatch) deltaIndex += 1

            return@find isPositionMatch
        }

        return if (dateItem != null) {
            deltaIndex
        } else {
            -1
        }
    }

    // Scans forward from position, including it. Returns null when position is at or past the end,
    // or when no hour row follows.
    fun getHoursFromPosition(position: Int): WeatherForecastHourItem? {
        val list = currentList
        val size = list.size

        for (i in position until size) {
            val item = list[i]
            if (item is WeatherForecastHourItem) return item
        }

        return null
    }
}
