/*
 * Maps the JSON response of the SD card swap mutation onto typed objects and back. Data owns the
 * top-level swapTrailCameraSdCard field and delegates its nested object to SwapTrailCameraSdCard,
 * which carries a single status value decoded by CommandStatus_ResponseAdapter. Reading walks from
 * the outer field into the inner object, and writing follows the same path. obj() handles the
 * object boundaries for the inner adapter, and nullable() lets either level be JSON null.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SwapTrailCameraSdCardMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object SwapTrailCameraSdCardMutation_ResponseAdapter {
  public object Data : Adapter<SwapTrailCameraSdCardMutation.Data> {
    /**
     * Index 0 here is what the when branch below tests for. Adding a field means appending a name
     * and a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("swapTrailCameraSdCard")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SwapTrailCameraSdCardMutation.Data {
      var _swapTrailCameraSdCard: SwapTrailCameraSdCardMutation.SwapTrailCameraSdCard? = null
      // Every value of the listed field goes through the single 0 branch. Any other result ends
      // the loop, so an absent field yields Data with a null swapTrailCameraSdCard.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _swapTrailCameraSdCard = SwapTrailCameraSdCard.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SwapTrailCameraSdCardMutation.Data(
        swapTrailCameraSdCard = _swapTrailCameraSdCard
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SwapTrailCameraSdCardMutation.Data,
    ) {
      // Only the field name and value are written here. The surrounding object must already be
      // open, which the obj() wrapper used by callers takes care of.
      writer.name("swapTrailCameraSdCard")
      SwapTrailCameraSdCard.obj().nullable().toJson(writer, customScalarAdapters,
          value.swapTrailCameraSdCard)
    }
  }

  public object SwapTrailCameraSdCard : Adapter<SwapTrailCameraSdCardMutation.SwapTrailCameraSdCard> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SwapTrailCameraSdCardMutation.SwapTrailCameraSdCard {
      // This stays null unless a status field is read, and
      // CommandStatus_ResponseAdapter.nullable() also returns null for an explicit JSON null.
      var _status: CommandStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SwapTrailCameraSdCardMutation.SwapTrailCameraSdCard(
        status = _status
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SwapTrailCameraSdCardMutation.SwapTrailCameraSdCard,
    ) {
      // The status key is emitted in every case, so a null status appears as "status": null rather
      // than being omitted.
      writer.name("status")
      CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.status)
    }
  }
}
