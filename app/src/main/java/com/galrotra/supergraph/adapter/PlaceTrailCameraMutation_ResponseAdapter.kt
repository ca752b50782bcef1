package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.PlaceTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

// @generated

public object PlaceTrailCameraMutation_ResponseAdapter {
  public object Data : Adapter<PlaceTrailCameraMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("placeTrailCamera")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaceTrailCameraMutation.Data {
      var _placeTrailCamera: PlaceTrailCameraMutation.PlaceTrailCamera? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _placeTrailCamera = PlaceTrailCamera.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PlaceTrailCameraMutation.Data(
        placeTrailCamera = _placeTrailCamera,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaceTrailCameraMutation.Data,
    ) {
      writer.name("placeTrailCamera")
      PlaceTrailCamera.obj().nullable().toJson(writer,
          customScalarAdapters, value.placeTrailCamera)
    }
  }

  public object PlaceTrailCamera : Adapter<PlaceTrailCameraMutation.PlaceTrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlaceTrailCameraMutation.PlaceTrailCamera {
      var _status: CommandStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PlaceTrailCameraMutation.PlaceTrailCamera(
        status = _status,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlaceTrailCameraMutation.PlaceTrailCamera,
    ) {
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
