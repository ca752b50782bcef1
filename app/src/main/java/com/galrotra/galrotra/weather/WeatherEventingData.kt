package com.galrotra.galrotra.weather

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent

/**
 * What the weather card's events tell of one time it was open: where it was opened from, when,
 * and the sections seen and scrolled to, as the closed event sends them.
 */
class WeatherEventingData(val origin: AnalyticsEvent.WeatherOrigin?, val openedAt: Long) {
    enum class WeatherSection(val value: String) {
        CURRENTLY("currently"),
        HOURLY("hourly"),
        WEEKLY("weekly"),
        MOON_PHASES("moon_phases");

        companion object {
            /** The section a weather row of the bottom sheet (its view type) belongs to, or null. */
            fun ofViewType(viewType: Int): WeatherSection? = when (BottomSheetComponent.entries.getOrNull(viewType)) {
                BottomSheetComponent.WEATHER_CURRENT_TITLE, BottomSheetComponent.WEATHER_CURRENT_CONDITIONS -> CURRENTLY
                BottomSheetComponent.WEATHER_WEEKLY_FORECAST -> WEEKLY
                BottomSheetComponent.WEATHER_FORECAST_TITLE, BottomSheetComponent.WEATHER_FORECAST,
                BottomSheetComponent.WEATHER_FORECAST_LOADING, BottomSheetComponent.WEATHER_FORECAST_EMPTY -> HOURLY
                BottomSheetComponent.WEATHER_MOON_PHASES_TITLE, BottomSheetComponent.WEATHER_MOON_PHASES,
                BottomSheetComponent.WEATHER_MOON_PHASES_LOADING, BottomSheetComponent.WEATHER_MOON_PHASES_EMPTY -> MOON_PHASES
                else -> null
            }
        }
    }

    val sectionsViewed = linkedSetOf<WeatherSection>()
    val sectionsScrolled = linkedSetOf<WeatherSection>()
    val daysExpanded = linkedSetOf<String>()
}
