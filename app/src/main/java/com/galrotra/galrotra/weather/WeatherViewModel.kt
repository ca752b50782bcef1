package com.galrotra.galrotra.weather

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.marketing.send
import com.galrotra.geometry.ONXPoint
import androidx.lifecycle.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import galrotra.hunt.R

/**
 * The weather at a point for the weather screens: downloads it through [WeatherRepository] and
 * shows the latest conditions, whether a download runs and whether the last one failed.
 */
class WeatherViewModel(
    private val weatherRepository: WeatherRepository,
    private val mapRepository: MapRepository,
    private val connectivityRepository: ConnectivityRepository,
) : ViewModel() {

    /** A download's conditions, and whether the game predictions' first (current score) and second (hourly chances) parts show. */
    class WeatherForecastAndAccessoryData(
        val conditions: WeatherConditionParsed,
        val isGamePredictionMilestone1Enabled: Boolean = false,
        val isGamePredictionMilestone2Enabled: Boolean = false,
    )

    private val _weatherForecastAndData = MutableStateFlow<WeatherForecastAndAccessoryData?>(null)
    val weatherForecastAndData: Flow<WeatherForecastAndAccessoryData> = _weatherForecastAndData.filterNotNull()

    /** Each download's conditions, with their days and hours, as the bottom sheet's rows show them. */
    val conditionDownloadedHours: Flow<WeatherConditionParsed> = weatherForecastAndData.map { it.conditions }

    /** The downloaded forecast's next seven days, each with its wind. */
    val dailyForecastItems: StateFlow<List<WeatherCondition.ComposeDailyWeatherItem>> = _weatherForecastAndData
        .map { data -> data?.conditions?.source?.let { condition -> condition.next7ForecastDays().map { it.toComposeDailyWeatherItem(condition) } }.orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private fun WeatherCondition.ForecastDay.toComposeDailyWeatherItem(condition: WeatherCondition): WeatherCondition.ComposeDailyWeatherItem {
        val speeds = date?.let { day -> condition.forecastHoursForDay(day).mapNotNull { it.windSpeed?.roundToInt() } }.orEmpty()
        val summary = when {
            speeds.isEmpty() -> "--"
            speeds.min() == speeds.max() -> "${speeds.min()} mph"
            else -> "${speeds.min()}-${speeds.max()} mph"
        }
        return WeatherCondition.ComposeDailyWeatherItem(this, summary)
    }

    private val _isDownloadingForecast = MutableStateFlow(false)
    val isDownloadingForecastFlow: StateFlow<Boolean> = _isDownloadingForecast.asStateFlow()
    @get:JvmName("getIsDownloadingForecast")
    val isDownloadingForecast: Boolean get() = _isDownloadingForecast.value
    fun isDownloadingForecast(): Boolean = _isDownloadingForecast.value

    private val _isDownloadingHistorical = MutableStateFlow(false)
    val isDownloadingHistoricalFlow: StateFlow<Boolean> = _isDownloadingHistorical.asStateFlow()
    @get:JvmName("getIsDownloadingHistorical")
    val isDownloadingHistorical: Boolean get() = _isDownloadingHistorical.value
    fun isDownloadingHistorical(): Boolean = _isDownloadingHistorical.value

    private val _downloadFailed = MutableStateFlow(false)
    val downloadFailed: StateFlow<Boolean> = _downloadFailed.asStateFlow()

    /**
     * Whether the forecast shows in its Compose screen; that screen's fragment
     * (`ComposeWeatherForecastFragment`) is in no file, so the forecast screen shows.
     */
    val isComposeWeatherEnabled: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** Whether the weather forecast shows over the map. */
    val aerisWeatherDisplayed = MutableLiveData(false)

    /** The point the forecast sheet is for: the map's centre when the forecast was shown. */
    val mapCenterPoint: LiveData<ONXPoint?> = aerisWeatherDisplayed.map { mapRepository.mapCenter }

    /** What the weather stations show over the map. */
    enum class WeatherMode(@StringRes val displayName: Int, val marketingString: String) {
        TEMPERATURE(R.string.weather_mode_temperature, "temperature"),
        WIND(R.string.weather_mode_wind, "wind"),
        OFF(R.string.weather_mode_off, "off");

        companion object {
            /** The mode whose display name reads [text], or null. */
            fun fromDisplayName(text: String, context: Context): WeatherMode? =
                entries.firstOrNull { context.getString(it.displayName) == text }
        }
    }

    /** The mode the weather stations show in over the map. */
    val currentWeatherMode = MutableLiveData(WeatherMode.TEMPERATURE)

    /** The weather station the forecast screen shows. */
    val featuredCondition = MutableLiveData<WeatherCondition?>()

    private val _conditionDownloadedForecastHours = MutableLiveData<WeatherCondition>()

    /** A station once its hourly forecast download ends, with the hours kept (none if it failed). */
    val conditionDownloadedForecastHours: LiveData<WeatherCondition> = _conditionDownloadedForecastHours

    /** Downloads the hourly forecast at a station's point and keeps it in the station's row. */
    fun downloadAndSaveForecastHourly(condition: WeatherCondition) {
        val latitude = condition.latitude ?: return
        val longitude = condition.longitude ?: return
        _downloadFailed.value = false
        _isDownloadingForecast.value = true
        viewModelScope.launch {
            runCatching { weatherRepository.downloadAndSaveForecastHourly(condition, latitude.toDouble(), longitude.toDouble()) }
                .onFailure { _downloadFailed.value = true }
            _isDownloadingForecast.value = false
            _conditionDownloadedForecastHours.value = condition
        }
    }

    /** The network's status, for screens that download again once back online. */
    val connectivityStatus get() = connectivityRepository.currentNetworkStatus

    private var latestWeatherRequest = 0

    /** Downloads the weather at a point (with the past day's hours when [includeHistorical]). */
    fun downloadAndSaveWeather(includeHistorical: Boolean, latitude: Double, longitude: Double) {
        val request = ++latestWeatherRequest
        _downloadFailed.value = false
        _isDownloadingForecast.value = true
        _isDownloadingHistorical.value = includeHistorical
        viewModelScope.launch {
            val result = runCatching { weatherRepository.downloadAndSaveWeather(includeHistorical, latitude, longitude) }
            if (request != latestWeatherRequest) return@launch
            result
                .onSuccess { _weatherForecastAndData.value = WeatherForecastAndAccessoryData(WeatherConditionParsed(it)) }
                .onFailure { _downloadFailed.value = true }
            _isDownloadingForecast.value = false
            _isDownloadingHistorical.value = false
        }
    }

    /** Downloads the weather, with the past day's hours, at the point a map query asks about. */
    fun updateWeatherDataForLocation(point: ONXPoint) = downloadAndSaveWeather(true, point.latitude, point.longitude)

    private var eventingData: WeatherEventingData? = null

    /** The weather card opened (from [origin]): sends its opened event and starts counting its sections. */
    fun sendWeatherOpenedEvent(origin: AnalyticsEvent.WeatherOrigin? = AnalyticsEvent.WeatherOrigin.MAP_QUERY) {
        eventingData = WeatherEventingData(origin, System.currentTimeMillis())
        send(AnalyticsEvent.WeatherForecastOpened(origin))
    }

    /** The weather card closed: sends how long it was open and the sections seen and scrolled to. */
    fun sendWeatherClosedEvent() {
        val data = eventingData ?: return
        eventingData = null
        send(
            AnalyticsEvent.WeatherForecastClosed(
                origin = data.origin,
                daysExpanded = data.daysExpanded.joinToString(","),
                dismissalTime = System.currentTimeMillis() - data.openedAt,
                sectionsScrolled = data.sectionsScrolled.joinToString(",") { it.value },
                sectionsViewed = data.sectionsViewed.joinToString(",") { it.value },
            )
        )
    }

    /** A section of the open weather card was shown. */
    fun weatherSectionViewed(section: WeatherEventingData.WeatherSection) {
        eventingData?.sectionsViewed?.add(section)
    }

    /** The card was scrolled to a row of this view type: its section counts as scrolled to and seen. */
    fun recordItemViewTypeShown(viewType: Int) {
        val section = WeatherEventingData.WeatherSection.ofViewType(viewType) ?: return
        eventingData?.apply {
            sectionsScrolled.add(section)
            sectionsViewed.add(section)
        }
    }

    /** A day of the weekly forecast was opened: it counts as expanded, and the weekly section as seen. */
    fun onDayOfWeekExpanded(day: WeatherCondition.ForecastDay) {
        eventingData?.apply {
            day.iso8601Date?.let { daysExpanded.add(it) }
            sectionsViewed.add(WeatherEventingData.WeatherSection.WEEKLY)
        }
    }

    /** The hourly forecast was scrolled through. */
    fun scrolledHourlyForecast() = sectionScrolled(WeatherEventingData.WeatherSection.HOURLY)

    /** The moon phases were scrolled through. */
    fun scrolledWeeklyMoonInfo() = sectionScrolled(WeatherEventingData.WeatherSection.MOON_PHASES)

    private fun sectionScrolled(section: WeatherEventingData.WeatherSection) {
        eventingData?.apply {
            sectionsScrolled.add(section)
            sectionsViewed.add(section)
        }
    }
}
