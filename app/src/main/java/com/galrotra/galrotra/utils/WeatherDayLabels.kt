package com.galrotra.galrotra.utils

import com.galrotra.galrotra.weather.WeatherCondition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The forecast day's weekday, "Mon"; empty when its date is unknown. */
fun WeatherCondition.ForecastDay.getDayOfWeekLabel(): String =
    date?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) }.orEmpty()

/** The forecast day's day of the month, "16"; empty when its date is unknown. */
fun WeatherCondition.ForecastDay.getDayOfMonthLabel(): String =
    date?.let { SimpleDateFormat("d", Locale.getDefault()).format(it) }.orEmpty()

/** The forecast day's name in the day list: "Today", else its weekday, "Monday". */
fun WeatherCondition.ForecastDay.getLabelV3(): String =
    if (isToday) "Today" else date?.let { SimpleDateFormat("EEEE", Locale.getDefault()).format(it) }.orEmpty()

/** The forecast day's label in the day strip: "Today", else its weekday, "Mon". */
fun WeatherCondition.ForecastDay.getLabel(): String =
    if (isToday) "Today" else getDayOfWeekLabel()

/** The forecast hour's weekday, "Mon"; empty when its time is unknown. */
fun WeatherCondition.ForecastHour.getDayOfWeekLabel(): String =
    time?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) }.orEmpty()

/** The forecast hour's label, "3 PM"; empty when its time is unknown. */
fun WeatherCondition.ForecastHour.getLabel(): String =
    time?.let { SimpleDateFormat("h a", Locale.getDefault()).format(it) }.orEmpty()

/** An hour's label, "3 PM"; empty when its time is unknown. */
val WeatherCondition.DisplayHour.label: String
    get() = time?.let { SimpleDateFormat("h a", Locale.getDefault()).format(it) }.orEmpty()

/** An hour's weekday, "Mon"; empty when its time is unknown. */
val WeatherCondition.DisplayHour.dayOfWeekLabel: String
    get() = time?.let { SimpleDateFormat("EEE", Locale.getDefault()).format(it) }.orEmpty()

/** A day's name in the weekly forecast: "Today", else its weekday, "Monday". */
val WeatherCondition.ForecastDay.label: String
    @JvmName("weeklyLabel") get() = getLabelV3()

private fun Date?.timeOfDayForDisplay(): String = this?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) } ?: "--"

/** The day's sunrise, sunset, moonrise and moonset, "6:42 AM"; "--" when unknown. */
val WeatherCondition.ForecastDay.displaySunrise: String get() = sunriseTime.timeOfDayForDisplay()
val WeatherCondition.ForecastDay.displaySunset: String get() = sunsetTime.timeOfDayForDisplay()
val WeatherCondition.ForecastDay.displayMoonrise: String get() = moonriseTime.timeOfDayForDisplay()
val WeatherCondition.ForecastDay.displayMoonset: String get() = moonsetTime.timeOfDayForDisplay()
