package com.galrotra.galrotra.customviews.weather

import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.weather.WeatherCondition

/**
 * A station's weather condition as the weather views show it.
 */
class WeatherConditionParsed(val source: WeatherCondition) {
    val onXPoint: ONXPoint? get() = source.onXPoint
}
