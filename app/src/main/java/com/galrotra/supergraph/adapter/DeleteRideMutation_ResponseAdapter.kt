/*
 * Reads and writes the response of DeleteRideMutation, whose data holds one nullable Boolean,
 * deleteRide.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.DeleteRideMutation

// THIS FILE IS GENERATED. DO NOT MODIFY!
object DeleteRideMutation_ResponseAdapter {
  object Data : Adapter<DeleteRideMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteRide")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRideMutation.Data {
      var _deleteRide: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter maps JSON null to null. A missing key also leaves deleteRide
          // null, since no missingField check follows, so the result cannot tell an absent field
          // from an explicit null.
          0 -> _deleteRide = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteRideMutation.Data(deleteRide = _deleteRide)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRideMutation.Data) {
      // The key is written on every call, with JSON null when deleteRide is null.
      writer.name("deleteRide")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteRide)
    }
  }
}
