/*
 * Reads and writes the JSON reply of the hardDeleteTrailCamera mutation as
 * HardDeleteTrailCameraMutation.Data. The outer adapter handles the one field
 * hardDeleteTrailCamera and passes its object to the inner HardDeleteTrailCamera adapter. The
 * inner adapter's one field, status, is parsed as a CommandStatus by
 * CommandStatus_ResponseAdapter. Either level may be null in the JSON and is then null in the
 * Kotlin value.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.HardDeleteTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object HardDeleteTrailCameraMutation_ResponseAdapter {
    public object Data :
            Adapter<HardDeleteTrailCameraMutation.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("hardDeleteTrailCamera")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                HardDeleteTrailCameraMutation.Data {
            var _hardDeleteTrailCamera:
                    HardDeleteTrailCameraMutation.HardDeleteTrailCamera? = null


            // The loop stops at the first name that selectName does not match to index 0. If
            // hardDeleteTrailCamera never appears, Data is built with null, and if it appears
            // twice the later value wins.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _hardDeleteTrailCamera = HardDeleteTrailCamera.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return HardDeleteTrailCameraMutation.Data(
        hardDeleteTrailCamera = _hardDeleteTrailCamera
            )
        }

        override fun toJson(
            writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
            `value`: HardDeleteTrailCameraMutation.Data,
        ) {
            writer.name("hardDeleteTrailCamera")
            HardDeleteTrailCamera.obj().nullable().toJson(writer, customScalarAdapters, value.hardDeleteTrailCamera)
        }
    }

    public object HardDeleteTrailCamera :
            Adapter<HardDeleteTrailCameraMutation.HardDeleteTrailCamera> {
        private val RESPONSE_NAMES: List<String> = listOf("status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                HardDeleteTrailCameraMutation.HardDeleteTrailCamera {
            var _status: CommandStatus? = null


            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() maps a JSON null status to null, and any other value goes to
                    // CommandStatus_ResponseAdapter to become a CommandStatus.
                    0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return HardDeleteTrailCameraMutation.HardDeleteTrailCamera(
        status = _status
            )
        }

        override fun toJson(
            writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
            value: HardDeleteTrailCameraMutation.HardDeleteTrailCamera,
        ) {
            // Only the name and value are written here; the braces of this object come from the
            // obj() wrapper the outer adapter puts around this one.
            writer.name("status")
            CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
        }
    }
}
