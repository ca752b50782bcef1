package com.galrotra.galrotra.utils

/**
 * The app's verticals: one build of the app serves one of them. This build is the hunt app (its
 * VariantConfig gives the hunt tabs, tools and benefits), so hunt behaviour runs.
 */
private enum class Vertical { HUNT, OFFROAD, BACKCOUNTRY, OUTDOORS }

private val vertical = Vertical.HUNT

/** Whether this build is the hunt app. */
fun isHunt(): Boolean = vertical == Vertical.HUNT

/** Whether this build is the offroad app. */
fun isOffroad(): Boolean = vertical == Vertical.OFFROAD

/** Whether this build is the offroad app. */
@get:JvmName("getIsOffroad")
val isOffroad: Boolean
    get() = isOffroad()

/** Whether this build is the backcountry app. */
fun isBackcountry(): Boolean = vertical == Vertical.BACKCOUNTRY

/** Whether this build is the backcountry app. */
@get:JvmName("getIsBackcountry")
val isBackcountry: Boolean
    get() = isBackcountry()

/** Runs the behaviour of this build's vertical and gives its result. */
fun <T> handleVerticalSpecificBehavior(
    onHunt: () -> T,
    onOffroad: () -> T,
    onBackcountry: () -> T,
    onOutdoors: () -> T,
): T = when (vertical) {
    Vertical.HUNT -> onHunt()
    Vertical.OFFROAD -> onOffroad()
    Vertical.BACKCOUNTRY -> onBackcountry()
    Vertical.OUTDOORS -> onOutdoors()
}

/** [handleVerticalSpecificBehavior] for behaviour that suspends. */
suspend fun <T> handleVerticalSpecificBehaviorAsync(
    onHunt: suspend () -> T,
    onOffroad: suspend () -> T,
    onBackcountry: suspend () -> T,
    onOutdoors: suspend () -> T,
): T = when (vertical) {
    Vertical.HUNT -> onHunt()
    Vertical.OFFROAD -> onOffroad()
    Vertical.BACKCOUNTRY -> onBackcountry()
    Vertical.OUTDOORS -> onOutdoors()
}

