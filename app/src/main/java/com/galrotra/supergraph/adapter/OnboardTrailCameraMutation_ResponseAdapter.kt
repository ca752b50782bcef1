package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

// @generated

public object OnboardTrailCameraMutation_ResponseAdapter {
  public object Data : Adapter<OnboardTrailCameraMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("onboardCamera")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardTrailCameraMutation.Data {
      var _onboardCamera: OnboardTrailCameraMutation.OnboardCamera? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _onboardCamera = OnboardCamera.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardTrailCameraMutation.Data(
        onboardCamera = _onboardCamera,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardTrailCameraMutation.Data,
    ) {
      writer.name("onboardCamera")
      OnboardCamera.obj().nullable().toJson(writer, customScalarAdapters,
          value.onboardCamera)
    }
  }

  public object OnboardCamera : Adapter<OnboardTrailCameraMutation.OnboardCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardTrailCameraMutation.OnboardCamera {
      var _status: CommandStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return OnboardTrailCameraMutation.OnboardCamera(
        status = _status,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardTrailCameraMutation.OnboardCamera,
    ) {
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
