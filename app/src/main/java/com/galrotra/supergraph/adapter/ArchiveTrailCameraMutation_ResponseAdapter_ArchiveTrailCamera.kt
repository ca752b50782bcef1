/*
 * Reads and writes the status field of an archive trail camera mutation result. The enum value
 * goes through CommandStatus_ResponseAdapter wrapped in nullable(), so JSON null maps to a null
 * status. Neither method opens or closes the JSON object; the obj() wrapper in the Data adapter
 * does that.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.ArchiveTrailCameraMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object `ArchiveTrailCameraMutation_ResponseAdapter$ArchiveTrailCamera` :
        Adapter<ArchiveTrailCameraMutation.ArchiveTrailCamera> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ArchiveTrailCameraMutation.ArchiveTrailCamera {
        // Stays null when the key is missing or holds null, and a repeated key keeps the last
        // value read.
        var _status: CommandStatus? = null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ArchiveTrailCameraMutation.ArchiveTrailCamera(
    status = _status
        )
    }

    override fun toJson(
        writer: JsonWriter,
customScalarAdapters: CustomScalarAdapters,
        value: ArchiveTrailCameraMutation.ArchiveTrailCamera
    ) {
        writer.name("status")
        CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
}
