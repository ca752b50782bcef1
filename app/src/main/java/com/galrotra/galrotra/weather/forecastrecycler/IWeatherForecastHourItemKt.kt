/*
 * Builds hourly list contents by putting a vertical divider before every non-null item, with an
 * optional divider color shared by all dividers in the call.
 */
package com.galrotra.galrotra.weather.forecastrecycler

fun MutableList<IWeatherForecastHourItem>.addWithVerticalDividers(items: List<IWeatherForecastHourItem?>, color: Int? = null) {
    // An empty list adds nothing; for example [a, null, b] appends divider, a, divider, b.
    items
        .takeIf { list -> list.isNotEmpty() }
        ?.let { list ->
            list.forEach { item ->
                addWithVerticalDivider(item, color)
            }
        }
}

// Adds a divider followed by the item; null items add nothing.
fun MutableList<IWeatherForecastHourItem>.addWithVerticalDivider(item: IWeatherForecastHourItem?, color: Int?) {
    item?.let {
        add(WeatherForecastHourVerticalDivider(color))
        add(it)
    }
}
