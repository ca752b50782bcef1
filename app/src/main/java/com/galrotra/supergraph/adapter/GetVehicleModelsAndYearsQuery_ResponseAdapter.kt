/*
 * Converts the JSON response of GetVehicleModelsAndYearsQuery into Data and back. Data reads a
 * required array of model objects. Model reads each object's model name and its years array, and
 * both are required. Keys inside an object may arrive in any order, while writing emits model
 * first and then years.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetVehicleModelsAndYearsQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object GetVehicleModelsAndYearsQuery_ResponseAdapter {
  object Data : Adapter<GetVehicleModelsAndYearsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("models")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehicleModelsAndYearsQuery.Data {
      var _models: List<GetVehicleModelsAndYearsQuery.Model>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Neither the list nor its elements are wrapped in nullable(), so the array is required
          // and each entry is read as a model object.
          0 -> _models = Model.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetVehicleModelsAndYearsQuery.Data(models = _models ?: missingField(reader, "models"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVehicleModelsAndYearsQuery.Data) {
      writer.name("models")
      Model.obj().list().toJson(writer, customScalarAdapters, value.models)
    }
  }

  object Model : Adapter<GetVehicleModelsAndYearsQuery.Model> {
    private val RESPONSE_NAMES: List<String> = listOf("model", "years")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehicleModelsAndYearsQuery.Model {
      var _model: String? = null
      var _years: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _model = StringAdapter.fromJson(reader, customScalarAdapters)
          // years is read as a list of strings with the same string adapter as model, and its
          // elements are not nullable().
          1 -> _years = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"years": [], "model": ...} builds a Model with an empty years list, but leaving
      // out years or model throws from missingField.
      return GetVehicleModelsAndYearsQuery.Model(
        model = _model ?: missingField(reader, "model"),
        years = _years ?: missingField(reader, "years"),
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVehicleModelsAndYearsQuery.Model) {
      writer.name("model")
      StringAdapter.toJson(writer, customScalarAdapters, value.model)
      writer.name("years")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.years)
    }
  }
}
