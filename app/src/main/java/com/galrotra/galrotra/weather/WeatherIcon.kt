package com.galrotra.galrotra.weather

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import galrotra.hunt.R
import java.util.Locale

/**
 * The weather's icons by their names ("partly_cloudy", "snow.png"). The icon art is not in the
 * app: every name shows the one placeholder weather icon.
 */
object WeatherIcon {
    fun getDrawableV3(context: Context, icon: String): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_backcountry_weather)

    fun getDrawable(context: Context, icon: String): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_backcountry_weather)

    /** The precipitation icon of a rain, snow or storm icon's name; null for the others. */
    fun getPrecipitationDrawable(context: Context, icon: String): Drawable? =
        icon.lowercase(Locale.US).takeIf { name -> PRECIPITATION.any { it in name } }
            ?.let { ContextCompat.getDrawable(context, R.drawable.ic_backcountry_weather)?.mutate() }

    private val PRECIPITATION = listOf("rain", "snow", "sleet", "shower", "storm", "drizzle", "flurr", "hail")

    fun getHourlyDrawable(context: Context, icon: String): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_backcountry_weather)?.mutate()

    /** The icon as art drawn in one colour, for tinting. */
    fun getBlackAndWhiteIconResource(icon: String?): Int = R.drawable.ic_backcountry_weather

    /** An hour's icon. */
    fun getHourlyIconResource(icon: String?): Int = R.drawable.ic_backcountry_weather

    /** The precipitation icon of a rain, snow or storm icon's name; null for the others. */
    fun getPrecipitationResource(icon: String): Int? =
        R.drawable.ic_backcountry_weather.takeIf { icon.lowercase(Locale.US).let { name -> PRECIPITATION.any { it in name } } }

    /** The icon's name in words: "partly_cloudy.png" gives "Partly cloudy". */
    fun getIconDescription(context: Context, icon: String): String =
        icon.substringBeforeLast('.').replace('_', ' ').replace('-', ' ').trim()
            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
}
