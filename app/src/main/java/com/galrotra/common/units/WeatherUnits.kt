package com.galrotra.common.units

/** [celsius] in degrees Fahrenheit: 20 gives 68. */
fun celsiusToFahrenheit(celsius: Float): Float = DegreesCelsius(celsius.toDouble()).toFahrenheit().toFloat()

/** A speed of [metersPerSecond] in miles per hour: 10 gives 22.37. */
fun metersPerSecondToMilesPerHour(metersPerSecond: Float): Float = (metersPerSecond * 3600.0 / 1609.344).toFloat()

/** A pressure of [millibars] in inches of mercury: 1013.25 gives 29.92. */
fun millibarsToInchesOfMercury(millibars: Float): Float = (millibars / 33.8638866667).toFloat()
