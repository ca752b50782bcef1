/*
 * Writes the query's single variable, location, as a nested JSON object through
 * WeatherLocationInput_InputAdapter. The key is written on every call, and withDefaultValues is
 * never read.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.type.adapter.WeatherLocationInput_InputAdapter

object FetchWeatherSummaryQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FetchWeatherSummaryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("location")
    WeatherLocationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
  }
}
