/*
 * Converts Double angles between radians and degrees; PI.toDegrees() gives 180.
 */
package com.galrotra.common.utils

import kotlin.math.PI

fun Double.toDegrees(): Double = this * 180 / PI
fun Double.toRadians(): Double = this / 180 * PI
