package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ReplaceTrailCameraNotesMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

// @generated

public object ReplaceTrailCameraNotesMutation_ResponseAdapter {
  public object Data : Adapter<ReplaceTrailCameraNotesMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("replaceTrailCameraNotes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReplaceTrailCameraNotesMutation.Data {
      var _replaceTrailCameraNotes: ReplaceTrailCameraNotesMutation.ReplaceTrailCameraNotes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _replaceTrailCameraNotes =
              ReplaceTrailCameraNotes.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ReplaceTrailCameraNotesMutation.Data(
        replaceTrailCameraNotes = _replaceTrailCameraNotes,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReplaceTrailCameraNotesMutation.Data,
    ) {
      writer.name("replaceTrailCameraNotes")
      ReplaceTrailCameraNotes.obj().nullable().toJson(writer,
          customScalarAdapters, value.replaceTrailCameraNotes)
    }
  }

  public object ReplaceTrailCameraNotes :
      Adapter<ReplaceTrailCameraNotesMutation.ReplaceTrailCameraNotes> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ReplaceTrailCameraNotesMutation.ReplaceTrailCameraNotes {
      var _status: CommandStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ReplaceTrailCameraNotesMutation.ReplaceTrailCameraNotes(
        status = _status,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ReplaceTrailCameraNotesMutation.ReplaceTrailCameraNotes,
    ) {
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
