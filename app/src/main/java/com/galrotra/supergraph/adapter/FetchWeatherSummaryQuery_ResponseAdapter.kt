/*
 * Converts the weather summary query's JSON response into the nested FetchWeatherSummaryQuery
 * model, and writes the model back as JSON. Data reads three optional sections. HourlyForecast,
 * DailyForecast and HourlyHistory each read a timezone and a list whose items go through Hour, Day
 * or Period, and Day continues down through SolarLunar into Solar and Lunar. Every fromJson walks
 * one JSON object, filling locals by each key's position in its RESPONSE_NAMES, and then builds
 * the model. Every toJson writes the same keys in the same order. The enclosing obj() wrappers
 * open and close each object's braces, and all time values go through the shared timeAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.type.adapter.WeatherIconName_ResponseAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object FetchWeatherSummaryQuery_ResponseAdapter {
  /**
   * Root adapter. None of the three sections is checked for presence, so a key that never appears
   * leaves its variable null instead of raising an error.
   */
  object Data : Adapter<FetchWeatherSummaryQuery.Data> {
    /**
     * The order is significant because selectName returns a position in this list and the when
     * branches below are keyed on those positions. Inserting a name in the middle shifts every
     * later branch number.
     */
    private val RESPONSE_NAMES: List<String> = listOf("hourlyForecast", "dailyForecast", "hourlyHistory")

    /**
     * Reads keys until selectName runs out of matches. For {"dailyForecast": {...}}, selectName
     * yields 1 and dailyForecast is filled. The next call returns -1 because the object has no
     * more names, so the else branch ends the loop, leaving hourlyForecast and hourlyHistory null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Data {
      var _hourlyForecast: FetchWeatherSummaryQuery.HourlyForecast? = null
      var _dailyForecast: FetchWeatherSummaryQuery.DailyForecast? = null
      var _hourlyHistory: FetchWeatherSummaryQuery.HourlyHistory? = null
      // Keys may arrive in any order. Each branch consumes exactly one value, so the reader sits
      // on the next key when the loop repeats. Keys not in RESPONSE_NAMES are skipped by
      // selectName itself rather than reaching the else branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps HourlyForecast so the nested JSON object's braces are consumed around its
          // fromJson. nullable() returns null for a JSON null without entering the object.
          0 -> _hourlyForecast = HourlyForecast.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _dailyForecast = DailyForecast.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _hourlyHistory = HourlyHistory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No required field exists at this level, so even an empty object {} produces a Data whose
      // three sections are all null.
      return FetchWeatherSummaryQuery.Data(
        hourlyForecast = _hourlyForecast,
        dailyForecast = _dailyForecast,
        hourlyHistory = _hourlyHistory,
      )
    }

    /**
     * Writes the keys in RESPONSE_NAMES order. A null section is written as an explicit JSON null
     * by nullable() rather than being left out, so the output always carries all three keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Data) {
      // Each name call must be followed by exactly one value write, which the adapter call on the
      // next line supplies. Dropping either half leaves the writer in an invalid state.
      writer.name("hourlyForecast")
      HourlyForecast.obj().nullable().toJson(writer, customScalarAdapters, value.hourlyForecast)
      writer.name("dailyForecast")
      DailyForecast.obj().nullable().toJson(writer, customScalarAdapters, value.dailyForecast)
      writer.name("hourlyHistory")
      HourlyHistory.obj().nullable().toJson(writer, customScalarAdapters, value.hourlyHistory)
    }
  }

  /**
   * Reads one hourly forecast block: a timezone string and the list of hours, both allowed to be
   * null or absent.
   */
  object HourlyForecast : Adapter<FetchWeatherSummaryQuery.HourlyForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("timezone", "hours")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.HourlyForecast {
      var _timezone: String? = null
      var _hours: List<FetchWeatherSummaryQuery.Hour>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // list() decodes the JSON array item by item through Hour. The array itself may be null,
          // but the items have no nullable() wrapper, so each item is read as an object and the
          // resulting list holds non-null Hour values.
          1 -> _hours = Hour.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.HourlyForecast(
        timezone = _timezone,
        hours = _hours,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.HourlyForecast) {
      writer.name("timezone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
      writer.name("hours")
      Hour.obj().list().nullable().toJson(writer, customScalarAdapters, value.hours)
    }
  }

  /**
   * The widest adapter in the file. Twelve keys are read, and only startTime is enforced.
   */
  object Hour : Adapter<FetchWeatherSummaryQuery.Hour> {
    /**
     * Twelve names, whose positions are the branch numbers below. For example, "windDirection" is
     * index 5 and is read as an Int, while "pressure" is index 6 and is read as a Double.
     */
    private val RESPONSE_NAMES: List<String> = listOf("startTime", "iconName", "temperature", "feelsLike", "windVelocity", "windDirection", "pressure", "percentChanceOfPrecipitation", "precipitation", "snowFallRate", "description", "gameForecast")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Hour {
      var _startTime: java.time.ZonedDateTime? = null
      var _iconName: com.galrotra.supergraph.type.WeatherIconName? = null
      var _temperature: Double? = null
      var _feelsLike: Double? = null
      var _windVelocity: Double? = null
      var _windDirection: Int? = null
      var _pressure: Double? = null
      var _percentChanceOfPrecipitation: Int? = null
      var _precipitation: Double? = null
      var _snowFallRate: Double? = null
      var _description: String? = null
      var _gameForecast: FetchWeatherSummaryQuery.GameForecast? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // startTime goes through timeAdapter with no nullable() wrapper, unlike the rise and set
          // times in Solar and Lunar.
          0 -> _startTime = timeAdapter.fromJson(reader, customScalarAdapters)
          // The icon is an enum decoded by WeatherIconName_ResponseAdapter, and nullable() passes
          // a JSON null through as null.
          1 -> _iconName = WeatherIconName_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _temperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _feelsLike = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _windVelocity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // windDirection and percentChanceOfPrecipitation are the only whole-number fields of an
          // Hour, so they use NullableIntAdapter while the other measurements use
          // NullableDoubleAdapter.
          5 -> _windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _pressure = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _percentChanceOfPrecipitation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The nested game forecast object is decoded by GameForecast, and a null or absent key
          // leaves it null.
          11 -> _gameForecast = GameForecast.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // startTime is the only field checked. If its key never appeared, missingField throws with
      // the reader's position instead of building an Hour, while every other absent field simply
      // stays null.
      return FetchWeatherSummaryQuery.Hour(
        startTime = _startTime ?: missingField(reader, "startTime"),
        iconName = _iconName,
        temperature = _temperature,
        feelsLike = _feelsLike,
        windVelocity = _windVelocity,
        windDirection = _windDirection,
        pressure = _pressure,
        percentChanceOfPrecipitation = _percentChanceOfPrecipitation,
        precipitation = _precipitation,
        snowFallRate = _snowFallRate,
        description = _description,
        gameForecast = _gameForecast,
      )
    }

    /**
     * Writes all twelve keys in list order, always including the null ones, which the nullable
     * adapters emit as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Hour) {
      writer.name("startTime")
      timeAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("iconName")
      WeatherIconName_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)
      writer.name("temperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.temperature)
      writer.name("feelsLike")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.feelsLike)
      writer.name("windVelocity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windVelocity)
      writer.name("windDirection")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)
      writer.name("pressure")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pressure)
      writer.name("percentChanceOfPrecipitation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfPrecipitation)
      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)
      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("gameForecast")
      GameForecast.obj().nullable().toJson(writer, customScalarAdapters, value.gameForecast)
    }
  }

  /**
   * Holds a single optional percentage read as an Int. An object without that key yields a
   * GameForecast whose value is null.
   */
  object GameForecast : Adapter<FetchWeatherSummaryQuery.GameForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("percentChanceOfSeeingWhitetail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.GameForecast {
      var _percentChanceOfSeeingWhitetail: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _percentChanceOfSeeingWhitetail = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.GameForecast(
        percentChanceOfSeeingWhitetail = _percentChanceOfSeeingWhitetail,
      )
    }

    /**
     * Writes the one key, with null written out explicitly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.GameForecast) {
      writer.name("percentChanceOfSeeingWhitetail")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfSeeingWhitetail)
    }
  }

  /**
   * Same shape as HourlyForecast: a timezone plus an array, here decoded item by item through Day.
   */
  object DailyForecast : Adapter<FetchWeatherSummaryQuery.DailyForecast> {
    private val RESPONSE_NAMES: List<String> = listOf("timezone", "days")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.DailyForecast {
      var _timezone: String? = null
      var _days: List<FetchWeatherSummaryQuery.Day>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The days array may be null, but its items have no nullable() wrapper and each is read
          // as a Day object.
          1 -> _days = Day.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.DailyForecast(
        timezone = _timezone,
        days = _days,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.DailyForecast) {
      writer.name("timezone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
      writer.name("days")
      Day.obj().list().nullable().toJson(writer, customScalarAdapters, value.days)
    }
  }

  /**
   * Reads one daily entry with min and max temperatures instead of a single temperature. The sun
   * and moon data nest one level further down in solarLunar.
   */
  object Day : Adapter<FetchWeatherSummaryQuery.Day> {
    /**
     * Nine names. For example, "solarLunar" is index 8 and hands its nested object to SolarLunar.
     * Positions differ from Hour's list, so branch numbers are only meaningful against this list.
     */
    private val RESPONSE_NAMES: List<String> = listOf("startTime", "iconName", "minTemperature", "maxTemperature", "description", "precipitation", "snowFallRate", "percentChanceOfPrecipitation", "solarLunar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Day {
      var _startTime: java.time.ZonedDateTime? = null
      var _iconName: com.galrotra.supergraph.type.WeatherIconName? = null
      var _minTemperature: Double? = null
      var _maxTemperature: Double? = null
      var _description: String? = null
      var _precipitation: Double? = null
      var _snowFallRate: Double? = null
      var _percentChanceOfPrecipitation: Int? = null
      var _solarLunar: FetchWeatherSummaryQuery.SolarLunar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As in Hour, startTime has no nullable() wrapper, while the optional times inside Solar
          // and Lunar do.
          0 -> _startTime = timeAdapter.fromJson(reader, customScalarAdapters)
          1 -> _iconName = WeatherIconName_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _minTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _maxTemperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _percentChanceOfPrecipitation = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _solarLunar = SolarLunar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only startTime is enforced with missingField. A day missing any other key is still built
      // with that field null.
      return FetchWeatherSummaryQuery.Day(
        startTime = _startTime ?: missingField(reader, "startTime"),
        iconName = _iconName,
        minTemperature = _minTemperature,
        maxTemperature = _maxTemperature,
        description = _description,
        precipitation = _precipitation,
        snowFallRate = _snowFallRate,
        percentChanceOfPrecipitation = _percentChanceOfPrecipitation,
        solarLunar = _solarLunar,
      )
    }

    /**
     * Writes the keys in list order, including the nested solarLunar object or an explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Day) {
      writer.name("startTime")
      timeAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("iconName")
      WeatherIconName_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)
      writer.name("minTemperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.minTemperature)
      writer.name("maxTemperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxTemperature)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)
      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)
      writer.name("percentChanceOfPrecipitation")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.percentChanceOfPrecipitation)
      writer.name("solarLunar")
      SolarLunar.obj().nullable().toJson(writer, customScalarAdapters, value.solarLunar)
    }
  }

  /**
   * A container for two independent optional blocks. Either one may be null or absent without
   * affecting the other.
   */
  object SolarLunar : Adapter<FetchWeatherSummaryQuery.SolarLunar> {
    private val RESPONSE_NAMES: List<String> = listOf("solar", "lunar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.SolarLunar {
      var _solar: FetchWeatherSummaryQuery.Solar? = null
      var _lunar: FetchWeatherSummaryQuery.Lunar? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each block is decoded inside its own obj() wrapper, so a null solar leaves the reader
          // correctly positioned for lunar.
          0 -> _solar = Solar.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _lunar = Lunar.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.SolarLunar(
        solar = _solar,
        lunar = _lunar,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.SolarLunar) {
      writer.name("solar")
      Solar.obj().nullable().toJson(writer, customScalarAdapters, value.solar)
      writer.name("lunar")
      Lunar.obj().nullable().toJson(writer, customScalarAdapters, value.lunar)
    }
  }

  /**
   * Sun rise and set times. Both pass through timeAdapter wrapped in nullable(), so a JSON null
   * time is accepted here, unlike startTime in Hour, Day and Period.
   */
  object Solar : Adapter<FetchWeatherSummaryQuery.Solar> {
    private val RESPONSE_NAMES: List<String> = listOf("rise", "set")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Solar {
      var _rise: java.time.ZonedDateTime? = null
      var _set: java.time.ZonedDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rise = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _set = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.Solar(
        rise = _rise,
        `set` = _set,
      )
    }

    /**
     * Writes rise then set, with null times written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Solar) {
      writer.name("rise")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.rise)
      writer.name("set")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.`set`)
    }
  }

  /**
   * Moon data: four optional times read like Solar's, plus an Int illumination and a phase name
   * string.
   */
  object Lunar : Adapter<FetchWeatherSummaryQuery.Lunar> {
    /**
     * Six names. "overhead" is index 2 and "underfoot" is index 3, both decoded as times;
     * "illumination" at index 4 is the only number.
     */
    private val RESPONSE_NAMES: List<String> = listOf("rise", "set", "overhead", "underfoot", "illumination", "phaseName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Lunar {
      var _rise: java.time.ZonedDateTime? = null
      var _set: java.time.ZonedDateTime? = null
      var _overhead: java.time.ZonedDateTime? = null
      var _underfoot: java.time.ZonedDateTime? = null
      var _illumination: Int? = null
      var _phaseName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rise = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _set = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _overhead = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _underfoot = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _illumination = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _phaseName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Nothing here is required, so an empty lunar object yields a Lunar with all six fields
      // null.
      return FetchWeatherSummaryQuery.Lunar(
        rise = _rise,
        `set` = _set,
        overhead = _overhead,
        underfoot = _underfoot,
        illumination = _illumination,
        phaseName = _phaseName,
      )
    }

    /**
     * Writes the six keys in list order, including nulls.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Lunar) {
      writer.name("rise")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.rise)
      writer.name("set")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.`set`)
      writer.name("overhead")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.overhead)
      writer.name("underfoot")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.underfoot)
      writer.name("illumination")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.illumination)
      writer.name("phaseName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phaseName)
    }
  }

  /**
   * Same shape as the two forecast blocks, with the array under "periods" decoded through Period.
   */
  object HourlyHistory : Adapter<FetchWeatherSummaryQuery.HourlyHistory> {
    private val RESPONSE_NAMES: List<String> = listOf("timezone", "periods")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.HourlyHistory {
      var _timezone: String? = null
      var _periods: List<FetchWeatherSummaryQuery.Period>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The periods array may be null, but its items have no nullable() wrapper and each is
          // read as a Period object.
          1 -> _periods = Period.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FetchWeatherSummaryQuery.HourlyHistory(
        timezone = _timezone,
        periods = _periods,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.HourlyHistory) {
      writer.name("timezone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
      writer.name("periods")
      Period.obj().list().nullable().toJson(writer, customScalarAdapters, value.periods)
    }
  }

  /**
   * A past hourly record. Compared with Hour it has no feelsLike, chance of precipitation,
   * description or game forecast, and only startTime is enforced.
   */
  object Period : Adapter<FetchWeatherSummaryQuery.Period> {
    /**
     * Eight names, so positions differ from Hour's. For example, "windDirection" is index 4 here
     * but 5 in Hour, and the when branches below follow this list only.
     */
    private val RESPONSE_NAMES: List<String> = listOf("startTime", "iconName", "temperature", "windVelocity", "windDirection", "pressure", "precipitation", "snowFallRate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchWeatherSummaryQuery.Period {
      var _startTime: java.time.ZonedDateTime? = null
      var _iconName: com.galrotra.supergraph.type.WeatherIconName? = null
      var _temperature: Double? = null
      var _windVelocity: Double? = null
      var _windDirection: Int? = null
      var _pressure: Double? = null
      var _precipitation: Double? = null
      var _snowFallRate: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startTime = timeAdapter.fromJson(reader, customScalarAdapters)
          1 -> _iconName = WeatherIconName_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _temperature = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _windVelocity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _windDirection = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _pressure = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _precipitation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _snowFallRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A period without a startTime key makes missingField throw, while every other absent field
      // is left null.
      return FetchWeatherSummaryQuery.Period(
        startTime = _startTime ?: missingField(reader, "startTime"),
        iconName = _iconName,
        temperature = _temperature,
        windVelocity = _windVelocity,
        windDirection = _windDirection,
        pressure = _pressure,
        precipitation = _precipitation,
        snowFallRate = _snowFallRate,
      )
    }

    /**
     * Writes the eight keys in list order, with nulls written explicitly.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchWeatherSummaryQuery.Period) {
      writer.name("startTime")
      timeAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("iconName")
      WeatherIconName_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.iconName)
      writer.name("temperature")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.temperature)
      writer.name("windVelocity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.windVelocity)
      writer.name("windDirection")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.windDirection)
      writer.name("pressure")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.pressure)
      writer.name("precipitation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.precipitation)
      writer.name("snowFallRate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowFallRate)
    }
  }
}
