/*
 * Converts the JSON response of the trail camera metadata update mutation to and from typed
 * objects. Data handles the outer updateTrailCameraMetadata field and hands the inner object to
 * UpdateTrailCameraMetadata, which reads and writes status using CommandStatus_ResponseAdapter. On
 * reading, control runs from Data's loop into the inner adapter for each matched field and back.
 * On writing, each level emits its key and then lets the nested adapter write the value. Both
 * levels accept JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.UpdateTrailCameraMetadataMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object UpdateTrailCameraMetadataMutation_ResponseAdapter {
  public object Data : Adapter<UpdateTrailCameraMetadataMutation.Data> {
    /**
     * The order of names sets the indices that selectName returns. Here the list has one name, so
     * only index 0 is handled.
     */
    private val RESPONSE_NAMES: List<String> = listOf("updateTrailCameraMetadata")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTrailCameraMetadataMutation.Data {
      // This starts as null, so a response missing updateTrailCameraMetadata still builds a Data
      // with a null field.
      var _updateTrailCameraMetadata:
          UpdateTrailCameraMetadataMutation.UpdateTrailCameraMetadata? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj().nullable() checks for JSON null first, and only for a real object does it open
          // it, run UpdateTrailCameraMetadata.fromJson, and close it.
          0 -> _updateTrailCameraMetadata =
                  UpdateTrailCameraMetadata.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateTrailCameraMetadataMutation.Data(
        updateTrailCameraMetadata = _updateTrailCameraMetadata
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTrailCameraMetadataMutation.Data,
    ) {
      writer.name("updateTrailCameraMetadata")
      UpdateTrailCameraMetadata.obj().nullable().toJson(writer, customScalarAdapters,
          value.updateTrailCameraMetadata)
    }
  }

  /**
   * Handles the inner object of the response. Like the other adapters here, it assumes the reader
   * or writer is already positioned inside that object.
   */
  public object UpdateTrailCameraMetadata : Adapter<UpdateTrailCameraMetadataMutation.UpdateTrailCameraMetadata> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateTrailCameraMetadataMutation.UpdateTrailCameraMetadata {
      var _status: CommandStatus? = null
      // Keeps reading while selectName matches status and stops at the first other result, after
      // which the collected value is used.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateTrailCameraMetadataMutation.UpdateTrailCameraMetadata(
        status = _status
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateTrailCameraMetadataMutation.UpdateTrailCameraMetadata,
    ) {
      // The key is always present in the output. A null status is written as JSON null by the
      // nullable wrapper.
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
