/*
 * Stores one weather station's current conditions as a database row and turns its stored fields
 * into values for display. Daily forecasts, hourly forecasts and past hours are kept as JSON
 * strings in columns. Their getters parse them with one shared Gson, wrap each entry in
 * ForecastDay, ForecastHour or HistoricalHour, and their setters write the wrapped entries back.
 * Per-day lookups build a full set of daily or hourly slots and fill each from a map keyed by date
 * or by date and hour, so entries that are not stored come back as empty placeholders. Rx Singles
 * and a Flow join past and forecast hours into display items, and companion functions query,
 * locate by geohash and dedupe stored rows.
 */
package com.galrotra.galrotra.weather

import android.location.Geocoder
import ch.hsr.geohash.GeoHash
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.customviews.weather.WeatherConditionParsed
import com.galrotra.galrotra.rxjava.safeSubscribeBy
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.galrotra.weather.hoursrecycler.WeatherHourItem
import com.galrotra.galrotra.utils.getIso8601DateAndHour
import com.galrotra.galrotra.utils.parseISO8601Date
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import galrotra.hunt.R
import java.io.StringWriter
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

/**
 * One row per station identifier as far as save() can tell: save() takes the id of any stored row
 * with the same stationIdentifier before writing.
 */
@Table(database = AppDatabase::class)
class WeatherCondition: BaseModel() {

    // region Local values
    @PrimaryKey(autoincrement = true)
    var id: Int = -1
    /**
     * Read by isStale, where null counts as not stale, and by dedupeWeatherConditions to choose
     * the newest row for each station.
     */
    @Column
    var updatedAt: Date? = null

    // region Serialized
    @Column
    var barometricPressure: Float? = null
    @Column
    var barometricPressureTrend: Int? = null
    @Column
    var feelsLike: Float? = null
    @Column
    var forecastPath: String? = null
    /**
     * Geohash string that fetchNearest prefix-matches with LIKE, so a stored hash that starts with
     * the query's base32 text matches.
     */
    @Column
    var hash: String? = null
    @Column
    var icon: String = ""
    @Column
    var latitude: Float? = null
    @Column
    var longitude: Float? = null
    /**
     * fetchNearest returns a row only when this is strictly below the caller's maxZoom; a new row
     * starts at 7.
     */
    @Column
    var minZoom: Int = 7
    /**
     * An empty value means not yet looked up; fetchNearestCity calls the geocoder only while it is
     * empty.
     */
    @Column
    var nearestCity: String = ""
    @Column
    var precipitationChance: Int? = null
    @Column
    var stationIdentifier: String = ""
    @Column
    var stationName: String = ""
    /**
     * Text after the last comma, with any leading space kept: "Station A, B" gives " B". A name
     * with no comma is returned whole.
     */
    val stationNameForDisplay: String get() = stationName.split(",").last()
    @Column
    var temperature: Float? = null
    /**
     * JSON array of SerializedDay written by setForecastDays; the initial "[]" parses to an empty
     * list.
     */
    @Column
    var forecastDaysGSON: String = "[]"
    @Column
    var forecastHoursGSON: String = "[]"
    @Column
    var historicalHoursGSON: String = "[]"
    /**
     * Handed to every ForecastDay, ForecastHour and HistoricalHour that the getters build.
     */
    @Column
    var timeZone: String? = null
    @Column
    var windDirectionFromAPI: Int? = null
    /**
     * A speed of zero or null hides the wind direction in every direction getter.
     */
    @Column
    var windSpeed: Float? = null
    /**
     * Lazy, so it is built on first use. Its date pattern applies to every Date field in all three
     * lists, both when reading and when writing.
     */
    private val forecastGSON: Gson by lazy { GsonBuilder().apply { setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ") }.create() }
    /**
     * Lazy, so it is computed once from the coordinates present at first access; later changes to
     * latitude or longitude do not change it. Missing or out-of-range coordinates give null.
     */
    val onXPoint: ONXPoint? by lazy {
        val lat = latitude?.toDouble()
        val lng = longitude?.toDouble()
        if (lat != null && lng != null && lat >= -90.0 && lat <= 90.0 && lng >= -180.0 && lng <= 180.0) ONXPoint(lat, lng) else null
    }
    // endregion
    // endregion

    // region Async Instantiation
    fun fetchNearestCity(geocoder: Geocoder): Single<String> {
        // Copied into locals so the lambda can use them as non-null values even though the
        // properties are mutable vars.
        val lat = latitude
        val lng = longitude
        // Without coordinates, or with a city already stored, the stored value is returned and
        // neither the geocoder nor the database is touched.
        return if (lat != null && lng != null && nearestCity.isEmpty()) {
            // Runs on the io scheduler because getFromLocation blocks. The result is "City, ST"
            // with the code taken from stateToCode. A region missing from the table gives "City, "
            // and an address without a locality gives an empty string.
            Single.create<String> { emitter ->
                nearestCity = geocoder.getFromLocation(lat.toDouble(), lng.toDouble(), 1)?.firstOrNull()?.let { address ->
                    val state = stateToCode[address.adminArea] ?: ""
                    address.locality?.let { city -> listOf(city, state).joinToString(", ") }
                } ?: ""
                // The name is saved even when it is empty; an empty name leaves the next call free
                // to ask the geocoder again.
                save()
                emitter.onSuccess(nearestCity)
            }.subscribeOn(Schedulers.io())
        } else { Single.just(nearestCity) }
    }
    // endregion

    // region Display Values
    val isStale: Boolean get() = Calendar.getInstance().apply { add(Calendar.HOUR, -4) }.time.let { fourHoursAgo -> updatedAt?.before(fourHoursAgo) ?: false }
    /**
     * Null when the wind is calm (speed 0 or null) or the direction is missing. Otherwise it is
     * the API direction modulo 360, so 370 gives 10.
     */
    val windDirectionSourceInDegreesFromNorth: Int? get() = windSpeed?.takeIf { it != 0F }?.let { windDirectionFromAPI?.let { it % 360 } }
    /**
     * Rounds to the nearest 45-degree sector: 100 / 45 = 2.22 rounds to 2, "E", and 350 / 45 =
     * 7.78 rounds to 8, "N". A null direction gives an empty string, and so does a negative one
     * that rounds below 0.
     */
    val windDirectionForDisplay: String get() = windDirectionSourceInDegreesFromNorth?.let { (it / 45.0).roundToInt() }?.let {
        when (it) {
            0 -> "N"
            1 -> "NE"
            2 -> "E"
            3 -> "SE"
            4 -> "S"
            5 -> "SW"
            6 -> "W"
            7 -> "NW"
            8 -> "N" // Angles close to 360 round up to 8, which wraps around to north.
            else -> ""
        }
    }.orEmpty()
    /**
     * Spells out the abbreviation from windDirectionForDisplay, so it follows the same rounding
     * and modulo steps.
     */
    val fullWindDirectionForDisplay: String get() = windDirectionForDisplay.let {
        when (it) {
            "N" -> "North"
            "NE" -> "Northeast"
            "E" -> "East"
            "SE" -> "Southeast"
            "S" -> "South"
            "SW" -> "Southwest"
            "W" -> "West"
            "NW" -> "Northwest"
            else -> ""
        }
    }
    /**
     * Two decimals in the default locale, so the decimal separator depends on the device. A null
     * pressure gives an empty string.
     */
    val barometricPressureForDisplay: String get() = barometricPressure?.let { String.format("%.2f", barometricPressure) }.orEmpty()
    /**
     * Maps the sign of the trend to a string resource and an icon: any negative value is falling,
     * zero is holding and any positive value is rising. A null trend gives null.
     */
    val barometricPressureStringIconPair: Pair<Int, Int>? get() = barometricPressureTrend?.let {
        when (true) {
            (it <= -1) -> Pair(R.string.weather_pressure_falling, R.drawable.ic_pressure_falling)
            (it == 0) -> Pair(R.string.weather_pressure_holding, R.drawable.ic_pressure_stable)
            (it >= 1) -> Pair(R.string.weather_pressure_rising, R.drawable.ic_pressure_rising)
            else -> null
        }
    }
    // endregion

    // region ForecastDays
    class ForecastDay(private val day: SerializedDay, val timezone: String?) {
        /**
         * The yyyy-MM-dd date, the same form as the keys built in next7ForecastDays. A day without
         * a date gets the empty key.
         */
        val mapKey: String get() = day.iso8601Date.orEmpty()
        /**
         * True when the stored date string equals today's date as formatted by getIso8601Date;
         * false when there is no date.
         */
        val isToday: Boolean get() = day.iso8601Date?.let { it == getIso8601Date(Date()) } ?: false
        /**
         * A parse failure becomes null, so that day passes the forecastDays filter only when
         * isToday holds.
         */
        val date: Date? get() = day.iso8601Date?.let { try { parseISO8601Date(it) }  catch (e: ParseException) { null } }
        /** Whether the day is the one picked in the forecast's day list. */
        var selected: Boolean = false
        /** Shooting light: from half an hour before sunrise. */
        val shootingTimeStart: Date? get() = day.sunriseTime?.let { Date(it.time - 30 * 60_000L) }
        /** Shooting light: until half an hour after sunset. */
        val shootingTimeEnd: Date? get() = day.sunsetTime?.let { Date(it.time + 30 * 60_000L) }

        // region Forward calls
        val serializedDay: SerializedDay get() = day
        val iso8601Date: String? get() = day.iso8601Date
        val icon: String? get() = day.icon
        val lowTemperature: Float? get() = day.lowTemperature
        val highTemperature: Float? get() = day.highTemperature
        val narrative: String? get() = day.narrative
        val precipitationAmount: Float? get() = day.precipitationAmount
        val precipitationSnowAmount: Float? get() = day.precipitationSnowAmount
        val precipitationIsSnow: Boolean get() = day.precipitationIsSnow
        val precipitationChance: Int? get() = day.precipitationChance
        val sunriseTime: Date? get() = day.sunriseTime
        val sunsetTime: Date? get() = day.sunsetTime
        val moonriseTime: Date? get() = day.moonriseTime
        val moonsetTime: Date? get() = day.moonsetTime
        val moonOverheadTime: Date? get() = day.moonOverheadTime
        val moonUnderfootTime: Date? get() = day.moonUnderfootTime
        val moonIllumination: Int? get() = day.moonIllumination
        val moonPhasename: String? get() = day.moonPhasename
        // endregion

        class SerializedDay {
            // Only the date part (yyyy-MM-dd) is returned.
            @SerializedName("iso8601_date") var iso8601Date: String? = null
                get() = field?.takeIf { it.length >= 10 }?.substring(0, 10)
            @SerializedName("icon") var icon: String? = null
            @SerializedName("low_temperature") var lowTemperature: Float? = null
            @SerializedName("high_temperature") var highTemperature: Float? = null
            @SerializedName("narrative") var narrative: String? = null
            @SerializedName("precipitation_amount") var precipitationAmount: Float? = null
            @SerializedName("precipitation_snow_amount") var precipitationSnowAmount: Float? = null
            /**
             * Gson builds this class through its no-argument constructor, so keys missing from the
             * JSON keep these initial values, for example false here.
             */
            @SerializedName("precipitation_is_snow") var precipitationIsSnow: Boolean = false
            @SerializedName("precipitation_chance_percentage") var precipitationChance: Int? = null
            @SerializedName("sunrise_time") var sunriseTime: Date? = null
            @SerializedName("sunset_time") var sunsetTime: Date? = null
            @SerializedName("moonrise_time") var moonriseTime: Date? = null
            @SerializedName("moonset_time") var moonsetTime: Date? = null
            @SerializedName("moon_overhead_time") var moonOverheadTime: Date? = null
            @SerializedName("moon_underfoot_time") var moonUnderfootTime: Date? = null
            @SerializedName("moon_illumination") var moonIllumination: Int? = null
            @SerializedName("moon_phasename") var moonPhasename: String? = null
        }
    }

    /**
     * Eight dates from 24 hours back to 6 days ahead, each keeping the current time of day. The
     * step adds hours rather than calendar days, so the clock time can shift by an hour across a
     * daylight-saving change.
     */
    fun yesterdayTodayAndNext6Days() = (-1..6).map {
        Calendar.getInstance().apply { add(Calendar.HOUR, it * 24) }.time
    }

    // region Find or create days 0 to 6 days
    val forecastDays: List<ForecastDay> get() = (forecastGSON.fromJson(forecastDaysGSON, object: TypeToken<List<ForecastDay.SerializedDay>>() {}.type) as? List<ForecastDay.SerializedDay>).orEmpty()
            .map { ForecastDay(it, timeZone) }
            .filter { it.isToday || it.date?.after(anHourAgo) == true }
    /**
     * Parses the JSON again on each access. When two days share a date, associateBy keeps the
     * later one.
     */
    private val forecastDayMap: Map<String, ForecastDay> get() = forecastDays.associateBy { it.mapKey }

    /**
     * Always returns seven entries, one per day starting today. A day with no stored forecast gets
     * a placeholder that holds only its date, so callers see null fields rather than a shorter
     * list.
     */
    fun next7ForecastDays(): List<ForecastDay> = (forecastDayMap).let { map ->
        (0..6).map {
            val cal = Calendar.getInstance().apply { add(Calendar.HOUR, it * 24) }
            // Wraps the date string in a throwaway ForecastDay only to reuse mapKey's 10-character
            // truncation as the lookup key.
            map[ForecastDay(ForecastDay.SerializedDay().apply { iso8601Date = getIso8601Date(cal.time) }, timeZone).mapKey] ?: ForecastDay(ForecastDay.SerializedDay().apply { iso8601Date = getIso8601Date(cal.time) }, timeZone)
        }
    }

    /**
     * Never empty, because next7ForecastDays always returns seven items. It is a placeholder when
     * today's forecast is missing.
     */
    val today: ForecastDay get() = next7ForecastDays().first()

    // First hour of today that starts after the current moment.
    val currentHour: ForecastHour? get() = Date().let { now -> forecastHoursForDay(now).firstOrNull { it.time?.after(now) == true } }

    /**
     * Stores only each SerializedDay, so the selected flag and the timezone are not written out.
     */
    fun setForecastDays(forecastDays: List<ForecastDay>) {
        // 1024 is only the starting buffer size; the writer grows as needed.
        val stringWriter = StringWriter(1024)
        forecastGSON.toJson(forecastDays.map { it.serializedDay }, stringWriter)
        forecastDaysGSON = stringWriter.toString()
    }
    // endregion

    // region ForecastHours
    class ForecastHour(private val hour: SerializedHour, override val timezone: String?) : DisplayHour {
        companion object {
            // Hourly slots of the given day, starting at midnight.
            fun hoursForDay(day: Date, timezone: String?): List<ForecastHour> = Calendar.getInstance().apply {
                // Starts at midnight and steps one hour at a time 24 times, keeping only times
                // whose date string still equals the day's. On a 23-hour day the last step lands
                // on the next day and is dropped; on a 25-hour day the last hour is never reached.
                // Each slot is an empty SerializedHour holding only its time.
                time = day; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.let { cal -> (0..23).map { cal.time.also { cal.add(Calendar.HOUR, 1) } }.filter { getIso8601Date(it) == getIso8601Date(day) }.map { ForecastHour(SerializedHour().apply { this.time = it }, timezone) } }
        }
        /**
         * Set by the forecastHours getter by comparing this hour's pressure with the previous
         * hour's, which gives a negative, zero or positive value. The first stored hour gets 0. A
         * missing pressure on either side leaves null, and placeholders from hoursForDay stay
         * null.
         */
        override var pressureTrend: Int? = null

        /**
         * Key shared by stored hours and the slots from hoursForDay. An hour without a time gets
         * the empty key.
         */
        val mapKey: String get() = hour.time?.let { getIso8601DateAndHour(it) }.orEmpty()

        // region Forward calls to hour
        val serializedHour: SerializedHour get() = hour
        override val time: Date? get() = hour.time
        override val icon: String? get() = hour.icon
        override val temperature: Float? get() = hour.temperature
        override val precipitationChance: Int? get() = hour.precipitationChance
        override val windSpeed: Float? get() = hour.windSpeed
        override val pressure: Float? get() = hour.pressure
        val precipitationDescription: String? get() = hour.precipDescription
        val whitetailSightingPercentChance: Int? get() = hour.whitetailSightingPercentChance
        override val precipitationAmountForDisplay: Float? get() {
            // Use the higher of each value.
            val snow = hour.forecastedSnowAccumulation
            val rain = hour.forecastedRainAccumulation
            // For example, rain 0.2 and snow 1.5 give 1.5. If one value is null the other is
            // returned, and two nulls give null.
            return rain?.let { snow?.let { rain.coerceAtLeast(it) } ?: rain } ?: snow
        }
        /**
         * Unlike the station-level value, this one is not reduced modulo 360. It is null when the
         * speed is 0 or missing.
         */
        override val windDirectionSourceInDegreesFromNorth: Int? get() = hour.windSpeed?.takeIf { it != 0F }?.let { hour.windDirectionFromAPI }
        /**
         * Passes the direction to the companion's getFullWindDirectionForDisplay, which uses the
         * same 45-degree rounding but returns full names.
         */
        val fullWindDirectionForDisplay: String get() = getFullWindDirectionForDisplay(windDirectionSourceInDegreesFromNorth?.toFloat())
        /**
         * Same 45-degree rounding as the station's windDirectionForDisplay, applied to this hour's
         * direction.
         */
        val windDirectionForDisplay: String get() = windDirectionSourceInDegreesFromNorth?.let { (it / 45.0).roundToInt() }?.let {
            when (it) {
                0 -> "N"
                1 -> "NE"
                2 -> "E"
                3 -> "SE"
                4 -> "S"
                5 -> "SW"
                6 -> "W"
                7 -> "NW"
                8 -> "N" // Angles close to 360 round up to 8, which wraps around to north.
                else -> ""
            }
        }.orEmpty()
        // endregion

        // region Serialized Hour
        class SerializedHour {
            @SerializedName("time") var time: Date? = null
            @SerializedName("icon") var icon: String? = null
            @SerializedName("temperature") var temperature: Float? = null
            @SerializedName("precipitation_chance_percentage") var precipitationChance: Int? = null
            @SerializedName("wind_speed") var windSpeed: Float? = null
            @SerializedName("pressure") var pressure: Float? = null
            @SerializedName("wind_direction") var windDirectionFromAPI: Int? = null
            @SerializedName("wx_short_phrase") var precipDescription: String? = null
            @SerializedName("precipitation_type") var precipitationType: String? = null
            @SerializedName("qpf") var forecastedRainAccumulation: Float? = null
            @SerializedName("qpf_snow") var forecastedSnowAccumulation: Float? = null
            @SerializedName("whitetail_sighting_percent_chance") var whitetailSightingPercentChance: Int? = null
        }
        // endregion
    }

    /**
     * Reading parses the JSON, gives each hour a pressureTrend against the hour before it in
     * stored order, and then drops hours that are not after an hour ago. Because trends are set
     * before the filter, the first hour kept may still be compared with a dropped one. Writing
     * stores only each SerializedHour, so trends are worked out again on the next read.
     */
    var forecastHours: List<ForecastHour>
        get() = (forecastGSON.fromJson(forecastHoursGSON, object: TypeToken<List<ForecastHour.SerializedHour>>() {}.type) as? List<ForecastHour.SerializedHour>).orEmpty()
            .map { ForecastHour(it, timeZone) }
            .let { hours ->  hours.forEachIndexed { index, hour -> if (index > 0) hour.pressureTrend = hours[index - 1].pressure?.let { hour.pressure?.compareTo(it) }}.run { hours.firstOrNull()?.pressureTrend = 0 } ; hours }
            .filter { it.time?.after(anHourAgo) == true }
        set(value) {
            val stringWriter = StringWriter(1024)
            forecastGSON.toJson(value.map { it.serializedHour }, stringWriter)
            forecastHoursGSON = stringWriter.toString()
        }
    /**
     * Parses the JSON again on each access. When two hours share a key, the later one wins.
     */
    private val forecastHourMap: Map<String, ForecastHour> get() = forecastHours.associateBy { it.mapKey }
    /**
     * Runs on the computation scheduler. It fills each day's slots, keeps those after an hour ago,
     * and drops the first remaining slot if it has no icon. Only index 0 is tested, so later slots
     * without an icon stay in the list.
     */
    fun forecastHoursForDays(days: List<Date>): Single<List<ForecastHour>> = Single.create<List<ForecastHour>> { emitter ->
        emitter.onSuccess(days
            .map { day -> forecastHoursForDay(day) }
            .flatten()
            .filter { it.time?.after(anHourAgo) == true }
            .filterIndexed { index, forecastHour -> index != 0 || forecastHour.icon != null }
        )
    }.subscribeOn(Schedulers.computation())
    /**
     * Returns every slot of the day, with a stored hour that has the same key in place of its
     * placeholder. Stored hours that match no slot of this day are left out.
     */
    fun forecastHoursForDay(day: Date): List<ForecastHour> = forecastHourMap.let { map -> ForecastHour.hoursForDay(day, timeZone).map { map[it.mapKey] ?: it } }
    // endregion

    // region HistoricalHours
    class HistoricalHour(private val hour: SerializedHour, override val timezone: String?) : DisplayHour {
        companion object {
            /**
             * Builds slots from midnight in the same way as ForecastHour.hoursForDay, but as
             * HistoricalHour placeholders.
             */
            fun hoursForDay(day: Date, timezone: String?) =  Calendar.getInstance().apply {
                time = day; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.let { cal -> (0..23).map { cal.time.also { cal.add(Calendar.HOUR, 1) } }.filter { getIso8601Date(it) == getIso8601Date(day) }.map { HistoricalHour(SerializedHour().apply { this.time = it }, timezone) } }
        }
        /**
         * Set by the historicalHours getter in the same way as for forecast hours: the first hour
         * gets 0, and a missing pressure leaves null.
         */
        override var pressureTrend: Int? = null

        val mapKey: String get() = hour.time?.let { getIso8601DateAndHour(it) }.orEmpty()

        // region Forward calls to hour
        val serializedHour: SerializedHour get() = hour
        override val time: Date? get() = hour.time
        override val icon: String? get() = hour.icon
        override val temperature: Float? get() = hour.temperature
        /**
         * Past hours carry no chance of precipitation, so display code always gets null here.
         */
        override val precipitationChance: Int? get() = null
        override val windSpeed: Float? get() = hour.windSpeed
        override val pressure: Float? get() = hour.pressure
        override val windDirectionSourceInDegreesFromNorth: Int? get() = hour.windSpeed?.takeIf { it != 0F }?.let { hour.windDirectionFromAPI }
        override val precipitationAmountForDisplay: Float? get() {
            // Use the higher of each value.
            val snow = hour.snowAccumulation
            val rain = hour.rainAccumulation
            // Same rule as for forecast hours: the larger of rain and snow, or whichever one is
            // present.
            return rain?.let { snow?.let { rain.coerceAtLeast(it) } ?: rain } ?: snow
        }
        // endregion

        // region Serialized Hour
        class SerializedHour {
            @SerializedName("time") var time: Date? = null
            @SerializedName("icon") var icon: String? = null
            @SerializedName("temperature") var temperature: Float? = null
            @SerializedName("wind_speed") var windSpeed: Float? = null
            @SerializedName("pressure") var pressure: Float? = null
            @SerializedName("wind_direction") var windDirectionFromAPI: Int? = null
            @SerializedName("qpf") var rainAccumulation: Float? = null
            @SerializedName("qpf_snow") var snowAccumulation: Float? = null
        }
        // endregion
    }

    /**
     * Unlike forecastHours, the getter does no time filtering; historicalHoursForDays later keeps
     * only hours before the call. The also block runs the trend pass and returns the list itself.
     */
    var historicalHours: List<HistoricalHour>
        get() = (forecastGSON.fromJson(historicalHoursGSON, object: TypeToken<List<HistoricalHour.SerializedHour>>() {}.type) as? List<HistoricalHour.SerializedHour>).orEmpty()
            .map { HistoricalHour(it, timeZone) }
            .also { hours -> hours.forEachIndexed { index, hour -> if (index > 0) hour.pressureTrend = hours[index - 1].pressure?.let { hour.pressure?.compareTo(it) }}.run { hours.firstOrNull()?.pressureTrend = 0 } }
        set(value) {
            val stringWriter = StringWriter(1024)
            forecastGSON.toJson(value.map { it.serializedHour }, stringWriter)
            historicalHoursGSON = stringWriter.toString()
        }
    /**
     * Parses the JSON again on each access; a duplicate key keeps the later hour.
     */
    private val historicalHourMap: Map<String, HistoricalHour> get() = historicalHours.associateBy { it.mapKey }
    /**
     * Keeps hours before the current instant and drops leading hours with no icon. Gaps
     * after the first hour with an icon remain.
     */
    fun historicalHoursForDays(days: List<Date>): Single<List<HistoricalHour>> = Single.create<List<HistoricalHour>> { emitter ->
        emitter.onSuccess(days
            .map { day -> historicalHoursForDay(day) }
            .flatten()
            .filter { it.time?.before(theCurrentHour) == true }
            .dropWhile { it.icon == null }
        )
    }.subscribeOn(Schedulers.computation())
    /**
     * Returns every slot of the day, filled from stored past hours where the keys match.
     */
    fun historicalHoursForDay(day: Date): List<HistoricalHour> = historicalHourMap.let { map -> HistoricalHour.hoursForDay(day, timeZone).map { map[it.mapKey] ?: it } }
    // endregion

    // region Compose weather
    /** A day of the weekly forecast with its wind in a few words. */
    data class ComposeDailyWeatherItem(val day: ForecastDay, val dayWindSummary: String)

    /**
     * The hourly forecast's hours of [days]: the past hours on record (the last of them marked),
     * then the forecast ones (the next hour marked), each day's first hour marked as such. The
     * hours are the same whether or not game predictions show; the section draws the forecast
     * hours' predictions itself.
     */
    fun weatherHourItemsForDays(days: List<Date>, includeGamePredictions: Boolean): Flow<List<WeatherHourItem>> = flow {
        /**
         * Waits for the combined Single inside the flow, so each collection emits exactly one
         * list.
         */
        val hours = displayHoursForDays(days).await()
        /**
         * Past hours come first in displayHoursForDays, so this count marks where the forecast
         * begins. With 3 past and 2 forecast hours the types are PAST, PAST, LAST, NEXT, FUTURE.
         * With no past hours, index 0 is NEXT.
         */
        val pastCount = hours.count { it is HistoricalHour }
        emit(hours.mapIndexed { index, hour ->
            val type = when {
                index < pastCount - 1 -> WeatherHourItem.Type.PAST
                index == pastCount - 1 -> WeatherHourItem.Type.LAST
                index == pastCount -> WeatherHourItem.Type.NEXT
                else -> WeatherHourItem.Type.FUTURE
            }
            val day = hour.time?.let { getIso8601Date(it) }
            // The third argument is true for the first item and wherever the date string differs
            // from the previous hour's, which marks where each day starts.
            WeatherHourItem(hour, type, index == 0 || hours[index - 1].time?.let { getIso8601Date(it) } != day)
        })
    }
    // endregion

    // region DisplayHour
    interface DisplayHour {
        /**
         * Implemented by HistoricalHour and ForecastHour so that both kinds of hour can share one
         * list; timezone is the value the owning condition passed in.
         */
        val timezone: String?
        val time: Date?
        val icon: String?
        val temperature: Float?
        val precipitationChance: Int?
        val windSpeed: Float?
        val windDirectionSourceInDegreesFromNorth: Int?
        val pressure: Float?
        val pressureTrend: Int?
        val precipitationAmountForDisplay: Float?
    }

    /**
     * zipWith subscribes to both Singles and emits the past list followed by the forecast list. If
     * either Single fails, the combined one fails.
     */
    fun displayHoursForDays(days: List<Date>): Single<List<DisplayHour>> = historicalHoursForDays(days).zipWith(forecastHoursForDays(days), BiFunction<List<HistoricalHour>, List<ForecastHour>, List<DisplayHour>> { historical, forecast -> historical + forecast })
    // endregion

    // region Utils
    companion object {
        // Evaluated on each access. Every filter that uses it compares against an hour before the
        // time of the call.
        private val anHourAgo: Date get() = Calendar.getInstance().apply { time = Date(); add(Calendar.HOUR, -1) }.time
        // Also evaluated on each access. It holds the full current time, not truncated to the hour.
        private val theCurrentHour: Date get() = Calendar.getInstance().apply { time = Date() }.time
        // region Cycling
        fun fetchFromIdentifier(stationIdentifier: String): WeatherCondition? = SQLite.select()
            .from(WeatherCondition::class.java)
            .where(WeatherCondition_Table.stationIdentifier.eq(stationIdentifier))
            .querySingle()

        // With no match this gives a new, unsaved instance, whose stationIdentifier must be set
        // before save() can find an existing row.
        fun fetchFromIdentifierOrNew(stationIdentifier: String): WeatherCondition = fetchFromIdentifier(stationIdentifier) ?: createNew()

        // Holds the companion's lock only while constructing the object; nothing is written to the
        // database here.
        @Synchronized fun createNew() = WeatherCondition()

        // Runs on the IO dispatcher. It tries geohash precision 12 first and then shorter
        // prefixes, each of which covers a wider area, running up to 13 queries. The first row of
        // the first query that returns any rows is wrapped; no match at any precision gives null.
        // The query has no ordering, so when several rows match, the database decides which one
        // comes first.
        suspend fun fetchNearest(point: ONXPoint, maxZoom: Int): WeatherConditionParsed? = withContext(Dispatchers.IO) {
            // Widen the geohash prefix until a stored condition matches.
            (12 downTo 0).firstNotNullOfOrNull { precision ->
                GeoHash.withCharacterPrecision(point.latitude, point.longitude, precision)
                    .toBase32()
                    .let { hash ->
                        SQLite.select()
                            .from(WeatherCondition::class.java)
                            .where(WeatherCondition_Table.minZoom.lessThan(maxZoom))
                            .and(WeatherCondition_Table.hash.like("$hash%"))
                            .queryList()
                            .firstOrNull()?.let { WeatherConditionParsed(it) }
                    }
            }
        }

        // Subscribes at once on the io scheduler and returns the Disposable. For each
        // stationIdentifier it keeps the row with the latest updatedAt and deletes the others.
        fun dedupeWeatherConditions(): Disposable = Completable.create { emitter ->
            // Query all weather conditions
            val set = SQLite.select().from(WeatherCondition::class.java).queryList()
            // Remove all but the most recently updated
            val newest = linkedMapOf<String, WeatherCondition>()
            set.forEach { condition ->
                val existing = newest[condition.stationIdentifier]
                // A pick with a null updatedAt is replaced by the next row for that station. Rows
                // A (null), B (newer) and C (older), read in that order, leave B.
                if (existing?.updatedAt == null || condition.updatedAt?.after(existing.updatedAt) == true) {
                    newest[condition.stationIdentifier] = condition
                }
            }
            // Deletes, one at a time, every queried row whose id is not among the kept rows.
            newest.values.map { it.id }.toSet().let { ids ->
                set.forEach { if (!ids.contains(it.id)) it.delete() }
            }
            // Finish
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .safeSubscribeBy { }

        // US states, DC, and Canadian provinces and territories by full English name. Any other
        // adminArea gives an empty code in fetchNearestCity.
        private val stateToCode: HashMap<String, String> = hashMapOf(
            "Alabama" to "AL", "Alaska" to "AK", "Arizona" to "AZ", "Arkansas" to "AR", "California" to "CA", "Colorado" to "CO", "Connecticut" to "CT", "Delaware" to "DE", "District of Columbia" to "DC",
            "Florida" to "FL", "Georgia" to "GA", "Hawaii" to "HI", "Idaho" to "ID", "Illinois" to "IL", "Indiana" to "IN", "Iowa" to "IA", "Kansas" to "KS", "Kentucky" to "KY", "Louisiana" to "LA",
            "Maine" to "ME", "Maryland" to "MD", "Massachusetts" to "MA", "Michigan" to "MI", "Minnesota" to "MN", "Mississippi" to "MS", "Missouri" to "MO", "Montana" to "MT", "Nebraska" to "NE",
            "Nevada" to "NV", "New Hampshire" to "NH", "New Jersey" to "NJ", "New Mexico" to "NM", "New York" to "NY", "North Carolina" to "NC", "North Dakota" to "ND", "Ohio" to "OH",
            "Oklahoma" to "OK", "Oregon" to "OR", "Pennsylvania" to "PA", "Rhode Island" to "RI", "South Carolina" to "SC", "South Dakota" to "SD", "Tennessee" to "TN", "Texas" to "TX",
            "Utah" to "UT", "Vermont" to "VT", "Virginia" to "VA", "Washington" to "WA", "West Virginia" to "WV", "Wisconsin" to "WI", "Wyoming" to "WY", "Alberta" to "AB",
            "British Columbia" to "BC", "Manitoba" to "MB", "New Brunswick" to "NB", "Newfoundland and Labrador" to "NL", "Northwest Territories" to "NT", "Nova Scotia" to "NS", "Nunavut" to "NU",
            "Ontario" to "ON", "Prince Edward Island" to "PE", "Quebec" to "QC", "Saskatchewan" to "SK", "Yukon" to "YT"
        )

        // Full-name version of the sector rounding: 95 / 45 = 2.11 rounds to 2, "East". Null gives
        // an empty string, and so do values from 382.5 up or below -22.5, since they round outside
        // 0 to 8.
        fun getFullWindDirectionForDisplay(windDirectionSourceInDegreesFromNorth: Float?): String = windDirectionSourceInDegreesFromNorth?.toDouble()?.let { (it / 45).roundToInt() }?.let {
            when (it) {
                0 -> "North"
                1 -> "Northeast"
                2 -> "East"
                3 -> "Southeast"
                4 -> "South"
                5 -> "Southwest"
                6 -> "West"
                7 -> "Northwest"
                8 -> "North" // Angles close to 360 round up to 8, which wraps around to north.
                else -> ""
            }
        }.orEmpty()
        // endregion
// endregion
    }

    /**
     * Before writing, adopts the id of a stored row with the same stationIdentifier, so the save
     * is aimed at that row; with no match the current id is kept.
     */
    override fun save(): Boolean {
        SQLite.select(
                WeatherCondition_Table.id
            ).from(WeatherCondition::class.java)
            .where(WeatherCondition_Table.stationIdentifier.eq(stationIdentifier))
            .querySingle()?.id?.let { id = it }
        return super.save()
    }
}
