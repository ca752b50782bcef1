/*
 * Converts the JSON response of the store trail camera mutation to and from typed objects. Data
 * reads and writes the top-level storeTrailCamera field and passes the nested object to
 * StoreTrailCamera, which handles only the status field through CommandStatus_ResponseAdapter. The
 * nested adapter is wrapped with obj(), so opening and closing the inner object is handled around
 * it. It is also wrapped with nullable(), so a JSON null becomes a Kotlin null and a null value is
 * written back as JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.StoreTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object StoreTrailCameraMutation_ResponseAdapter {
  public object Data : Adapter<StoreTrailCameraMutation.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the 0 branch below
     * matches storeTrailCamera.
     */
    private val RESPONSE_NAMES: List<String> = listOf("storeTrailCamera")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StoreTrailCameraMutation.Data {
      var _storeTrailCamera: StoreTrailCameraMutation.StoreTrailCamera? = null
      // Reading stops at the first index other than 0, which selectName gives once no listed field
      // remains. If the field never arrives, the result keeps null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _storeTrailCamera = StoreTrailCamera.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return StoreTrailCameraMutation.Data(
        storeTrailCamera = _storeTrailCamera
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StoreTrailCameraMutation.Data,
    ) {
      // The key is written even when the value is null, so the output always carries
      // storeTrailCamera, as an object or as null.
      writer.name("storeTrailCamera")
      StoreTrailCamera.obj().nullable().toJson(writer, customScalarAdapters,
          value.storeTrailCamera)
    }
  }

  public object StoreTrailCamera : Adapter<StoreTrailCameraMutation.StoreTrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        StoreTrailCameraMutation.StoreTrailCamera {
      var _status: CommandStatus? = null
      // A missing status leaves this null. A repeated one is assigned again, so the last value
      // read wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return StoreTrailCameraMutation.StoreTrailCamera(
        status = _status
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: StoreTrailCameraMutation.StoreTrailCamera,
    ) {
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
