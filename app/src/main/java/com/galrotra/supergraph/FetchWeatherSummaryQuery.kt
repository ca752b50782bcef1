/*
 * Requests three weather views for one location in a single round trip: an hourly forecast, a
 * daily forecast with sun and moon times, and past hourly periods. The single WeatherLocationInput
 * is serialized by the variables adapter. The response adapter builds Data with one nullable
 * section for each root field. Times arrive as java.time.ZonedDateTime values, so the custom
 * scalar adapters passed in must be able to produce them.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FetchWeatherSummaryQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.FetchWeatherSummaryQuery_VariablesAdapter
import com.galrotra.supergraph.selections.FetchWeatherSummaryQuerySelections
import com.galrotra.supergraph.type.WeatherIconName
import com.galrotra.supergraph.type.WeatherLocationInput
import java.time.ZonedDateTime

/**
 * The weather at a location: its hourly and daily forecast and the past hours, in metric units.
 */
public data class FetchWeatherSummaryQuery(
  public val location: WeatherLocationInput,
) : Query<FetchWeatherSummaryQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only $location is written, and the document reuses it for all three root fields, so every
    // section describes the same place.
    FetchWeatherSummaryQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = FetchWeatherSummaryQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(FetchWeatherSummaryQuerySelections.__root)
          .build()

  /**
   * Each section is nullable on its own, so one can be missing while the others are present.
   * Callers should check each one rather than treat the query as all-or-nothing.
   */
  public data class Data(
    public val hourlyForecast: HourlyForecast?,
    public val dailyForecast: DailyForecast?,
    public val hourlyHistory: HourlyHistory?,
  ) : Query.Data

  /**
   * timezone sits beside the hours list and is nullable, as is the list itself.
   */
  public data class HourlyForecast(
    public val timezone: String?,
    public val hours: List<Hour>?,
  )

  /**
   * startTime is the only non-null field of an hour. Every reading after it, including the game
   * forecast, may be null for any given hour.
   */
  public data class Hour(
    public val startTime: ZonedDateTime,
    public val iconName: WeatherIconName?,
    public val temperature: Double?,
    public val feelsLike: Double?,
    public val windVelocity: Double?,
    public val windDirection: Int?,
    public val pressure: Double?,
    public val percentChanceOfPrecipitation: Int?,
    public val precipitation: Double?,
    public val snowFallRate: Double?,
    public val description: String?,
    public val gameForecast: GameForecast?,
  )

  /**
   * The only game figure selected is percentChanceOfSeeingWhitetail, an Int that may be null.
   */
  public data class GameForecast(
    public val percentChanceOfSeeingWhitetail: Int?,
  )

  public data class DailyForecast(
    public val timezone: String?,
    public val days: List<Day>?,
  )

  /**
   * Besides the summary figures, a day carries solarLunar, which is the only place this query
   * selects sun and moon times.
   */
  public data class Day(
    public val startTime: ZonedDateTime,
    public val iconName: WeatherIconName?,
    public val minTemperature: Double?,
    public val maxTemperature: Double?,
    public val description: String?,
    public val precipitation: Double?,
    public val snowFallRate: Double?,
    public val percentChanceOfPrecipitation: Int?,
    public val solarLunar: SolarLunar?,
  )

  public data class SolarLunar(
    public val solar: Solar?,
    public val lunar: Lunar?,
  )

  /**
   * The property is named `set` in backticks so that it keeps the same name as the document's
   * `set` field. Both rise and set may be null.
   */
  public data class Solar(
    public val rise: ZonedDateTime?,
    public val `set`: ZonedDateTime?,
  )

  /**
   * Four moon times come as nullable ZonedDateTime values. illumination is an Int and phaseName is
   * free text, and each of them may be null.
   */
  public data class Lunar(
    public val rise: ZonedDateTime?,
    public val `set`: ZonedDateTime?,
    public val overhead: ZonedDateTime?,
    public val underfoot: ZonedDateTime?,
    public val illumination: Int?,
    public val phaseName: String?,
  )

  /**
   * The past-hours section repeats the timezone-plus-list shape but names its list periods.
   */
  public data class HourlyHistory(
    public val timezone: String?,
    public val periods: List<Period>?,
  )

  /**
   * A period selects a subset of an hour's fields, with no feelsLike, chance of precipitation,
   * description or game forecast. startTime is again the only non-null member.
   */
  public data class Period(
    public val startTime: ZonedDateTime,
    public val iconName: WeatherIconName?,
    public val temperature: Double?,
    public val windVelocity: Double?,
    public val windDirection: Int?,
    public val pressure: Double?,
    public val precipitation: Double?,
    public val snowFallRate: Double?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "8c3a1f0e5d7b9a2c4e6f8a0b2c4d6e8f0a1b3c5d7e9f1a3b5c7d9e1f3a5b7c9d"

    // The same `${'$'}location` variable feeds hourlyForecast, dailyForecast and hourlyHistory.
    // Adding a root field that needs another location would require a second variable.
    public val OPERATION_DOCUMENT: String =
        "query FetchWeatherSummary(${'$'}location: WeatherLocationInput!) { hourlyForecast(location: ${'$'}location) { timezone hours { startTime iconName temperature feelsLike windVelocity windDirection pressure percentChanceOfPrecipitation precipitation snowFallRate description gameForecast { percentChanceOfSeeingWhitetail } } } dailyForecast(location: ${'$'}location) { timezone days { startTime iconName minTemperature maxTemperature description precipitation snowFallRate percentChanceOfPrecipitation solarLunar { solar { rise set } lunar { rise set overhead underfoot illumination phaseName } } } } hourlyHistory(location: ${'$'}location) { timezone periods { startTime iconName temperature windVelocity windDirection pressure precipitation snowFallRate } } }"

    public const val OPERATION_NAME: String = "FetchWeatherSummary"
  }
}
