package com.galrotra.galrotra.weather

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

    /** Whether the weather forecast shows over the map. */
    val aerisWeatherDisplayed = MutableLiveData(false)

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
