/*
 * Turns the JSON response of the unarchive trail camera mutation into typed objects and serializes
 * them back. Data handles the outer unarchiveTrailCamera field and relies on UnarchiveTrailCamera
 * for the inner object, whose only field, status, is decoded by CommandStatus_ResponseAdapter.
 * Each adapter keeps its own list of expected names. It builds its result from local variables
 * that start as null, so fields missing from the JSON end up null rather than failing.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.UnarchiveTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object UnarchiveTrailCameraMutation_ResponseAdapter {
  public object Data : Adapter<UnarchiveTrailCameraMutation.Data> {
    /**
     * selectName reports a match as the position in this list, so 0 means unarchiveTrailCamera.
     */
    private val RESPONSE_NAMES: List<String> = listOf("unarchiveTrailCamera")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnarchiveTrailCameraMutation.Data {
      var _unarchiveTrailCamera: UnarchiveTrailCameraMutation.UnarchiveTrailCamera? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around UnarchiveTrailCamera.fromJson.
          // nullable() returns null without calling it when the value is JSON null.
          0 -> _unarchiveTrailCamera = UnarchiveTrailCamera.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UnarchiveTrailCameraMutation.Data(
        unarchiveTrailCamera = _unarchiveTrailCamera
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnarchiveTrailCameraMutation.Data,
    ) {
      // The field is written unconditionally, and a null unarchiveTrailCamera is written as JSON
      // null by the nullable wrapper.
      writer.name("unarchiveTrailCamera")
      UnarchiveTrailCamera.obj().nullable().toJson(writer, customScalarAdapters,
          value.unarchiveTrailCamera)
    }
  }

  /**
   * Reads and writes the inner object holding status. It is used only through obj(), which
   * supplies the object boundaries that fromJson and toJson do not handle themselves.
   */
  public object UnarchiveTrailCamera : Adapter<UnarchiveTrailCameraMutation.UnarchiveTrailCamera>
      {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UnarchiveTrailCameraMutation.UnarchiveTrailCamera {
      var _status: CommandStatus? = null
      // The loop exits on any index other than 0. For an inner object without status, _status
      // stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UnarchiveTrailCameraMutation.UnarchiveTrailCamera(
        status = _status
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UnarchiveTrailCameraMutation.UnarchiveTrailCamera,
    ) {
      // The name must be written before the value, or the writer would have no key to attach the
      // status to.
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
