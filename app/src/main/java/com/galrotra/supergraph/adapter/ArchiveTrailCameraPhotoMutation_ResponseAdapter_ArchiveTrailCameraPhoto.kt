/*
 * Reads and writes the status field of an archive trail camera photo mutation result. The enum
 * value goes through CommandStatus_ResponseAdapter wrapped in nullable(), so JSON null and a null
 * status map onto each other. The JSON object is opened and closed by the obj() wrapper in the
 * Data adapter, not here.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.ArchiveTrailCameraPhotoMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object `ArchiveTrailCameraPhotoMutation_ResponseAdapter$ArchiveTrailCameraPhoto` :
        Adapter<ArchiveTrailCameraPhotoMutation.ArchiveTrailCameraPhoto> {
    private val RESPONSE_NAMES: List<String> = listOf("status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ArchiveTrailCameraPhotoMutation.ArchiveTrailCameraPhoto {
        var _status: CommandStatus? = null


        // The loop runs until selectName returns something other than index 0 of RESPONSE_NAMES,
        // and a repeated status key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ArchiveTrailCameraPhotoMutation.ArchiveTrailCameraPhoto(
    status = _status
        )
    }

    override fun toJson(
        writer: JsonWriter,
customScalarAdapters: CustomScalarAdapters,
        value: ArchiveTrailCameraPhotoMutation.ArchiveTrailCameraPhoto
    ) {
        writer.name("status")
        CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    }
}
