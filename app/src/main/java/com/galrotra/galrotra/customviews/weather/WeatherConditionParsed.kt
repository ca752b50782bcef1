package com.galrotra.galrotra.customviews.weather

import com.galrotra.galrotra.weather.WeatherCondition

/**
 * A station's weather condition as the weather views show it.
 */
class WeatherConditionParsed(val condition: WeatherCondition)
