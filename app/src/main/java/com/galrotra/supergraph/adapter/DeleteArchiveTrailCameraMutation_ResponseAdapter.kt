/*
 * Reads and writes the response of DeleteArchiveTrailCameraMutation: a nullable deleteTrailCamera
 * object whose only mapped field is a nullable CommandStatus called status. Data wraps
 * DeleteTrailCamera with obj() for the braces and nullable() for JSON null. Both levels loop over
 * selectName until it reports no further known key. Neither field is required, so an empty object
 * yields nulls instead of an error.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.DeleteArchiveTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

object DeleteArchiveTrailCameraMutation_ResponseAdapter {
  object Data : Adapter<DeleteArchiveTrailCameraMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deleteTrailCamera")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteArchiveTrailCameraMutation.Data {
      var _deleteTrailCamera: DeleteArchiveTrailCameraMutation.DeleteTrailCamera? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null leaves deleteTrailCamera null, and so does a missing key, since no
          // missingField check follows.
          0 -> _deleteTrailCamera = DeleteTrailCamera.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteArchiveTrailCameraMutation.Data(deleteTrailCamera = _deleteTrailCamera)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteArchiveTrailCameraMutation.Data) {
      writer.name("deleteTrailCamera")
      DeleteTrailCamera.obj().nullable().toJson(writer, customScalarAdapters, value.deleteTrailCamera)
    }
  }

  object DeleteTrailCamera : Adapter<DeleteArchiveTrailCameraMutation.DeleteTrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteArchiveTrailCameraMutation.DeleteTrailCamera {
      var _status: CommandStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // CommandStatus_ResponseAdapter converts the JSON value into CommandStatus, and
          // nullable() lets a JSON null through as a null status.
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return DeleteArchiveTrailCameraMutation.DeleteTrailCamera(status = _status)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteArchiveTrailCameraMutation.DeleteTrailCamera) {
      // status is written even when null, so the key appears in every output.
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }
}
