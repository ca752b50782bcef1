/*
 * Adapters that draw the weather rows of a bottom sheet, mostly built in code. Each
 * onCreateViewHolder makes its views and wraps them in a WeatherRowHolder whose bind lambda
 * captures those views, so onBindViewHolder only forwards the item to that lambda. Fixed-text and
 * loading rows set everything at creation and bind nothing. The list rows first clear the children
 * or listeners left by a previous bind before adding new ones, because a holder is reused for
 * other items of the same type.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.databinding.BottomSheetWeatherForecastBinding
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.galrotra.weather.WeatherIcon
import com.galrotra.galrotra.weather.forecastrecycler.IWeatherForecastHourItem
import com.galrotra.galrotra.weather.forecastrecycler.WeatherDaysForecastItemsAdapter
import com.galrotra.galrotra.weather.forecastrecycler.WeatherForecastDayItem
import com.galrotra.galrotra.weather.forecastrecycler.WeatherForecastHourItem
import com.galrotra.galrotra.weather.forecastrecycler.WeatherForecastItemsAdapter
import com.galrotra.galrotra.weather.forecastrecycler.addWithVerticalDividers
import com.galrotra.galrotra.weather.precipitationChanceForDisplay
import com.galrotra.galrotra.weather.temperatureInDegreesFForDisplay
import com.galrotra.galrotra.weather.windSpeedWithoutMPHForDisplay
import galrotra.hunt.R
import java.text.SimpleDateFormat
import java.util.Locale

/** The drawing of the weather rows ([BottomSheetWeatherCurrentTitle] and the others). */
private class WeatherRowHolder(view: View, private val onBind: (View, IBottomSheetRecyclerViewItem) -> Unit) :
    BottomSheetItemViewHolder(view) {
    /**
     * bind passes the holder's root view along with the item, so lambdas can reach children either
     * through captured references or by index.
     */
    override fun bind(item: IBottomSheetRecyclerViewItem) = onBind(itemView, item)
}

/**
 * RecyclerView.LayoutParams are used because the column becomes a holder's root, a direct child of
 * the RecyclerView; it spans the width and wraps its height.
 */
private fun ViewGroup.column(): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** A row of one fixed text. */
private class WeatherTextRowAdapter(private val textRes: Int) : BottomSheetDelegateAdapter {
    /**
     * The text is set once here from textRes, and the bind lambda does nothing, since every item
     * of these rows shows the same string.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        WeatherRowHolder(TextView(parent.context).apply { setText(textRes) }) { _, _ -> }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}

/**
 * Each of these four adapters delegates every method to a WeatherTextRowAdapter with its own
 * string resource.
 */
class BottomSheetWeatherForecastTitleAdapter : BottomSheetDelegateAdapter by WeatherTextRowAdapter(R.string.weather_hourly_forecast_title)

class BottomSheetWeatherForecastEmptyAdapter : BottomSheetDelegateAdapter by WeatherTextRowAdapter(R.string.weather_hourly_forecast_empty)

class BottomSheetWeatherMoonPhasesTitleAdapter : BottomSheetDelegateAdapter by WeatherTextRowAdapter(R.string.weather_moon_phases_title)

class BottomSheetWeatherMoonPhasesEmptyAdapter : BottomSheetDelegateAdapter by WeatherTextRowAdapter(R.string.weather_moon_phases_empty)

/** Each forecast day's moon phase and illumination in a row that scrolls sideways; a scroll tells the item. */
class BottomSheetWeatherMoonPhasesAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val days = LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL }
        val scroller = HorizontalScrollView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(days)
        }
        return WeatherRowHolder(scroller) { _, item ->
            val moonPhases = item as BottomSheetWeatherMoonPhasesItem
            // Old day views are removed first, because a reused holder would otherwise append a
            // second set of days.
            days.removeAllViews()
            moonPhases.condition.forecastDays.forEach { day ->
                days.addView(TextView(parent.context).apply {
                    // Each day fills weather_moon_phase_day with its abbreviated weekday name from
                    // the date (empty when there is no date), its phase name (empty when null) and
                    // its illumination, or "--" when that is null.
                    text = context.getString(
                        R.string.weather_moon_phase_day,
                        day.date?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) }.orEmpty(),
                        day.moonPhasename.orEmpty(),
                        day.moonIllumination?.toString() ?: "--",
                    )
                })
            }
            // setOnScrollChangeListener replaces the previous bind's listener, so only the current
            // item's callback fires; it runs on each change of scroll position, not once per
            // gesture.
            scroller.setOnScrollChangeListener { _, _, _, _, _ -> moonPhases.onScrolledHorizontally() }
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}

class BottomSheetWeatherForecastLoadingAdapter : BottomSheetDelegateAdapter {
    /**
     * An indeterminate ProgressBar animates without a value, so there is nothing to bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        WeatherRowHolder(ProgressBar(parent.context).apply { isIndeterminate = true }) { _, _ -> }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}

/** The station's name; on a map query, that it is the nearest station and how far it is from the tapped point. */
class BottomSheetWeatherCurrentTitleAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The column's two TextViews are found again by index in bind: child 0 is the name and
        // child 1 the subtitle.
        val column = parent.column().apply { addView(TextView(context)); addView(TextView(context)) }
        return WeatherRowHolder(column) { view, item ->
            val title = item as BottomSheetWeatherCurrentTitle
            val (name, subtitle) = (view as ViewGroup).let { it.getChildAt(0) as TextView to it.getChildAt(1) as TextView }
            name.text = title.condition.stationNameForDisplay
            // Up to two parts are joined with " · ". For example, a map query with a distance
            // shows the nearest-station text, the separator, then the distance text, while a
            // non-map query with no distance gives an empty string.
            subtitle.text = listOfNotNull(
                view.context.getString(R.string.weather_nearest_station).takeIf { title.isMapQueryWeather },
                title.distance?.let { view.context.getString(R.string.weather_station_distance, it.getSmartDistanceString(1)) },
            ).joinToString(" · ")
            // An empty subtitle is hidden, so the row shrinks to just the name.
            subtitle.visibility = if (subtitle.text.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}

/** The station's icon, temperature, wind, pressure and chance of precipitation; a tap runs the item's action. */
class BottomSheetWeatherCurrentConditionsAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // column() is reused for its layout params and then turned horizontal: child 0 is the
        // icon, and child 1 is a vertical column of three TextViews.
        val row = parent.column().apply {
            orientation = LinearLayout.HORIZONTAL
            addView(ImageView(context))
            addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; repeat(3) { addView(TextView(context)) } })
        }
        return WeatherRowHolder(row) { view, item ->
            val current = item as BottomSheetWeatherCurrentConditionsItem
            val condition = current.condition
            val context = view.context
            // The three TextViews are read back by index from child 1, in the order the repeat(3)
            // above added them; a blank icon name then gives a null drawable, which clears any
            // icon left by an earlier bind.
            val texts = ((view as ViewGroup).getChildAt(1) as ViewGroup).let { c -> List(3) { c.getChildAt(it) as TextView } }
            (view.getChildAt(0) as ImageView).setImageDrawable(condition.icon.takeIf { it.isNotBlank() }?.let { WeatherIcon.getDrawableV3(context, it) })
            texts[0].text = context.getString(R.string.weather_current_temperature, temperatureInDegreesFForDisplay(condition.temperature), temperatureInDegreesFForDisplay(condition.feelsLike))
            texts[1].text = context.getString(
                R.string.weather_current_details,
                condition.windSpeed.windSpeedWithoutMPHForDisplay(), condition.windDirectionForDisplay,
                condition.barometricPressureForDisplay, condition.precipitationChance.precipitationChanceForDisplay(),
            )
            texts[2].setText(R.string.weather_see_forecast)
            // The see-forecast line appears only on a map query that has an action; otherwise it
            // is gone.
            texts[2].visibility = if (current.isMapQueryWeather && current.action != null) View.VISIBLE else View.GONE
            view.setOnClickListener(current.action?.let { action -> View.OnClickListener { action() } })
            // setOnClickListener(null) leaves a view clickable if an earlier bind made it so, so
            // clickability is reset here to match whether an action exists.
            view.isClickable = current.action != null
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}

/** The station's days, one line each. */
class BottomSheetWeatherWeeklyForecastAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // A nested vertical RecyclerView lists the days; its adapter is created once per holder
        // and given a new list on each bind.
        val days = RecyclerView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context)
            adapter = WeatherDaysForecastItemsAdapter()
        }
        return WeatherRowHolder(days) { view, item ->
            val weekly = item as BottomSheetWeatherWeeklyForecast
            val forecastDays = weekly.condition.forecastDays
            (view as RecyclerView).clearOnChildAttachStateChangeListeners()
            weekly.onDayOfWeekInfoTapped?.let { onTapped ->
                view.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(child: View) = child.setOnClickListener {
                        // The tapped child's adapter position picks the day from the list captured
                        // at this bind; getOrNull turns a missing position such as
                        // RecyclerView.NO_POSITION (-1) into no call.
                        forecastDays.getOrNull(view.getChildAdapterPosition(child))?.let(onTapped)
                    }
                    override fun onChildViewDetachedFromWindow(child: View) = child.setOnClickListener(null)
                })
            }
            (view.adapter as WeatherDaysForecastItemsAdapter).submitList(forecastDays.map(::WeatherForecastDayItem))
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}

/** The station's days to pick from above its hours; picking a day scrolls the hours to its first hour. */
class BottomSheetWeatherForecastAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches holder views itself.
        val binding = BottomSheetWeatherForecastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val hours = WeatherForecastItemsAdapter()
        binding.bottomSheetWeatherHours.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetWeatherHours.adapter = hours
        binding.bottomSheetWeatherDays.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetWeatherPrecip.setText(R.string.weather_precipitation_label)
        binding.bottomSheetWeatherPressure.setText(R.string.weather_pressure_label)
        binding.bottomSheetWeatherPrediction.visibility = View.GONE
        binding.bottomSheetWeatherPredictionDefinition.visibility = View.GONE
        return WeatherRowHolder(binding.root) { _, item ->
            val condition = (item as BottomSheetWeatherForecastItem).condition
            // Scroll listeners are cleared so that a reused holder reports only to the current
            // item's callback.
            binding.bottomSheetWeatherHours.clearOnScrollListeners()
            item.onHourlyCellScrolled?.let { onScrolled ->
                binding.bottomSheetWeatherHours.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // RecyclerView also calls onScrolled with dx and dy of 0 after a layout
                        // change, so only real horizontal movement is reported.
                        if (dx != 0) onScrolled()
                    }
                })
            }
            // The hour items go into a fresh mutable list through addWithVerticalDividers before
            // the list is submitted to the hours adapter.
            hours.submitList(mutableListOf<IWeatherForecastHourItem>().apply {
                addWithVerticalDividers(condition.forecastHours.map(::WeatherForecastHourItem))
            })
            // A new day adapter is built on each bind over next7ForecastDays. A tapped day's date
            // goes through getIso8601Date and is looked up among the hours. A missing date or a
            // negative index does nothing; otherwise the hours list scrolls so that hour sits at
            // the start edge with offset 0.
            binding.bottomSheetWeatherDays.adapter = WeatherForecastV3DayAdapter(condition.next7ForecastDays()) { day ->
                day.date?.let { hours.getIndexFromDate(getIso8601Date(it)) }?.takeIf { it >= 0 }?.let { index ->
                    (binding.bottomSheetWeatherHours.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
