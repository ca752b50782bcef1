package com.galrotra.galrotra.weather

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The weather forecast over the map: whether it shows. */
class WeatherViewModel : ViewModel() {
    val aerisWeatherDisplayed = MutableLiveData(false)
}
