/*
 * Maps the count query's response to and from GetAllTrailCameraPhotosCountQuery.Data, which
 * carries only a photo connection's total count. Data reads an optional connection object and
 * passes it to TrailCameraPhotosConnection, which reads one optional Int. toJson writes the same
 * two levels back with explicit nulls.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.GetAllTrailCameraPhotosCountQuery

object GetAllTrailCameraPhotosCountQuery_ResponseAdapter {
  object Data : Adapter<GetAllTrailCameraPhotosCountQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("trailCameraPhotosConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosCountQuery.Data {
      var _trailCameraPhotosConnection: GetAllTrailCameraPhotosCountQuery.TrailCameraPhotosConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _trailCameraPhotosConnection = TrailCameraPhotosConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null connection leaves trailCameraPhotosConnection null, which is distinct
      // from a connection whose totalCount is 0.
      return GetAllTrailCameraPhotosCountQuery.Data(trailCameraPhotosConnection = _trailCameraPhotosConnection)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosCountQuery.Data) {
      writer.name("trailCameraPhotosConnection")
      TrailCameraPhotosConnection.obj().nullable().toJson(writer, customScalarAdapters, value.trailCameraPhotosConnection)
    }
  }

  object TrailCameraPhotosConnection : Adapter<GetAllTrailCameraPhotosCountQuery.TrailCameraPhotosConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllTrailCameraPhotosCountQuery.TrailCameraPhotosConnection {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // totalCount is a nullable Int, so both a JSON null and an absent key leave it null.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetAllTrailCameraPhotosCountQuery.TrailCameraPhotosConnection(totalCount = _totalCount)
    }

    /**
     * Writes totalCount, emitting JSON null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllTrailCameraPhotosCountQuery.TrailCameraPhotosConnection) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
