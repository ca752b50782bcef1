/*
 * Reads and writes the JSON response of GetVehicleManufacturersQuery, whose Data holds one
 * required array of strings under manufacturers.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.GetVehicleManufacturersQuery

// THIS FILE IS GENERATED. DO NOT MODIFY!
object GetVehicleManufacturersQuery_ResponseAdapter {
  object Data : Adapter<GetVehicleManufacturersQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("manufacturers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVehicleManufacturersQuery.Data {
      var _manufacturers: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Elements are read with StringAdapter and are not wrapped in nullable(). An empty array
          // gives an empty list, which passes the check below because only a null list triggers
          // missingField.
          0 -> _manufacturers = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only a missing manufacturers key leaves _manufacturers null, which makes missingField
      // throw.
      return GetVehicleManufacturersQuery.Data(
        manufacturers = _manufacturers ?: missingField(reader, "manufacturers")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVehicleManufacturersQuery.Data) {
      writer.name("manufacturers")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.manufacturers)
    }
  }
}
