package com.galrotra.galrotra.weather

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.map.MapRepository
import kotlinx.coroutines.flow.Flow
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

    class WeatherForecastAndAccessoryData(val conditions: WeatherConditionParsed)

    private val _weatherForecastAndData = MutableStateFlow<WeatherForecastAndAccessoryData?>(null)
    val weatherForecastAndData: Flow<WeatherForecastAndAccessoryData> = _weatherForecastAndData.filterNotNull()

    private val _isDownloadingForecast = MutableStateFlow(false)
    val isDownloadingForecastFlow: StateFlow<Boolean> = _isDownloadingForecast.asStateFlow()
    val isDownloadingForecast: Boolean get() = _isDownloadingForecast.value

    private val _isDownloadingHistorical = MutableStateFlow(false)
    val isDownloadingHistoricalFlow: StateFlow<Boolean> = _isDownloadingHistorical.asStateFlow()
    val isDownloadingHistorical: Boolean get() = _isDownloadingHistorical.value

    private val _downloadFailed = MutableStateFlow(false)
    val downloadFailed: StateFlow<Boolean> = _downloadFailed.asStateFlow()

    /**
     * Whether the forecast shows in its Compose screen; the Compose forecast (`weather/ui`) is
     * outside the build, so the forecast screen shows.
     */
    val isComposeWeatherEnabled: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    /** Whether the weather forecast shows over the map. */
    val aerisWeatherDisplayed = MutableLiveData(false)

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

    /** Downloads the weather at a point (with the past day's hours when [includeHistorical]). */
    fun downloadAndSaveWeather(includeHistorical: Boolean, latitude: Double, longitude: Double) {
        _downloadFailed.value = false
        _isDownloadingForecast.value = true
        _isDownloadingHistorical.value = includeHistorical
        viewModelScope.launch {
            runCatching { weatherRepository.downloadAndSaveWeather(includeHistorical, latitude, longitude) }
                .onSuccess { _weatherForecastAndData.value = WeatherForecastAndAccessoryData(WeatherConditionParsed(it)) }
                .onFailure { _downloadFailed.value = true }
            _isDownloadingForecast.value = false
            _isDownloadingHistorical.value = false
        }
    }
}
