/*
 * Describes one query that fetches three weather views for the same `$location`: an hourly
 * forecast, a daily forecast with sun and moon times, and an hourly history. Each root field's
 * nested objects are built from the private lists above `__root`, innermost first:
 * `__gameForecast` before `__hour`, and `__solar` and `__lunar` before `__solarLunar`, which comes
 * before `__day`. Object properties initialize in source order, so a list used before its
 * declaration would be null. Apart from the three `startTime` fields, every leaf is nullable, so
 * any reading may be absent.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.DailyForecast
import com.galrotra.supergraph.type.DailyForecastDay
import com.galrotra.supergraph.type.GameForecast
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HourlyForecast
import com.galrotra.supergraph.type.HourlyForecastHour
import com.galrotra.supergraph.type.HourlyHistory
import com.galrotra.supergraph.type.HourlyHistoryPeriod
import com.galrotra.supergraph.type.LunarTimes
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SolarLunar
import com.galrotra.supergraph.type.SolarTimes
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.WeatherIconName

public object FetchWeatherSummaryQuerySelections {
  /**
   * Sub-object of each forecast hour with a single nullable Int field. The `gameForecast` object
   * that holds it is nullable too, so either level may be missing.
   */
  private val __gameForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "percentChanceOfSeeingWhitetail", type = GraphQLInt.type).build()
  )

  /**
   * One forecast hour. `startTime` is its only required field; `windDirection` and
   * `percentChanceOfPrecipitation` are Ints, and the other measurements are Floats.
   */
  private val __hour: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "startTime", type = Time.type.notNull()).build(),
    CompiledField.Builder(name = "iconName", type = WeatherIconName.type).build(),
    CompiledField.Builder(name = "temperature", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "feelsLike", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "windVelocity", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "windDirection", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "pressure", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "percentChanceOfPrecipitation", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "precipitation", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "snowFallRate", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "description", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "gameForecast", type = GameForecast.type).selections(__gameForecast).build()
  )

  /**
   * `hours` is `[HourlyForecastHour]` with no notNull at either level, so readers must handle both
   * a missing list and null entries; `timezone` beside it is a nullable string.
   */
  private val __hourlyForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "timezone", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "hours", type = HourlyForecastHour.type.list()).selections(__hour).build()
  )

  /**
   * Sun times: `rise` and `set` are both nullable `Time` values, so either may be null.
   */
  private val __solar: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "rise", type = Time.type).build(),
    CompiledField.Builder(name = "set", type = Time.type).build()
  )

  /**
   * Moon data: four nullable `Time` values plus `illumination` as an Int and `phaseName` as a
   * String. The names `rise` and `set` repeat those in `__solar`, but they sit under different
   * parent fields, so they do not clash.
   */
  private val __lunar: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "rise", type = Time.type).build(),
    CompiledField.Builder(name = "set", type = Time.type).build(),
    CompiledField.Builder(name = "overhead", type = Time.type).build(),
    CompiledField.Builder(name = "underfoot", type = Time.type).build(),
    CompiledField.Builder(name = "illumination", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "phaseName", type = GraphQLString.type).build()
  )

  /**
   * Groups the two lists above under `solar` and `lunar`; only `__day` uses it.
   */
  private val __solarLunar: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "solar", type = SolarTimes.type).selections(__solar).build(),
    CompiledField.Builder(name = "lunar", type = LunarTimes.type).selections(__lunar).build()
  )

  /**
   * One forecast day. Unlike an hour, it carries a minimum and a maximum temperature instead of a
   * single temperature and a feels-like value, and it adds the nested `solarLunar` object.
   */
  private val __day: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "startTime", type = Time.type.notNull()).build(),
    CompiledField.Builder(name = "iconName", type = WeatherIconName.type).build(),
    CompiledField.Builder(name = "minTemperature", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "maxTemperature", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "description", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "precipitation", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "snowFallRate", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "percentChanceOfPrecipitation", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "solarLunar", type = SolarLunar.type).selections(__solarLunar).build()
  )

  /**
   * Same wrapper shape as `__hourlyForecast`, with `days` in place of `hours`.
   */
  private val __dailyForecast: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "timezone", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "days", type = DailyForecastDay.type.list()).selections(__day).build()
  )

  /**
   * One past period. Unlike a forecast hour, it has no `feelsLike`, `description`,
   * `percentChanceOfPrecipitation` or `gameForecast`.
   */
  private val __period: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "startTime", type = Time.type.notNull()).build(),
    CompiledField.Builder(name = "iconName", type = WeatherIconName.type).build(),
    CompiledField.Builder(name = "temperature", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "windVelocity", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "windDirection", type = GraphQLInt.type).build(),
    CompiledField.Builder(name = "pressure", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "precipitation", type = GraphQLFloat.type).build(),
    CompiledField.Builder(name = "snowFallRate", type = GraphQLFloat.type).build()
  )

  /**
   * History wrapper: again `timezone` plus a nullable list, here named `periods`.
   */
  private val __hourlyHistory: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "timezone", type = GraphQLString.type).build(),
    CompiledField.Builder(name = "periods", type = HourlyHistoryPeriod.type.list()).selections(__period).build()
  )

  /**
   * All three root fields bind their `location` argument to the same variable, so one `$location`
   * value drives every view. Each argument definition comes from Query's matching
   * `__<field>_location` member.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "hourlyForecast", type = HourlyForecast.type).arguments(listOf(
      CompiledArgument.Builder(Query.__hourlyForecast_location).value(CompiledVariable("location")).build()
    )).selections(__hourlyForecast).build(),
    CompiledField.Builder(name = "dailyForecast", type = DailyForecast.type).arguments(listOf(
      CompiledArgument.Builder(Query.__dailyForecast_location).value(CompiledVariable("location")).build()
    )).selections(__dailyForecast).build(),
    CompiledField.Builder(name = "hourlyHistory", type = HourlyHistory.type).arguments(listOf(
      CompiledArgument.Builder(Query.__hourlyHistory_location).value(CompiledVariable("location")).build()
    )).selections(__hourlyHistory).build()
  )
}
