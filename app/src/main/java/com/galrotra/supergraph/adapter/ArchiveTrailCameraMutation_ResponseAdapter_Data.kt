/*
 * Reads and writes the top-level data object of the archive trail camera mutation response,
 * passing the archiveTrailCamera key to the nested adapter. obj() opens and closes the nested JSON
 * object around that adapter's calls, and nullable() turns JSON null into a null field. The outer
 * object must already be open when fromJson or toJson is called.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ArchiveTrailCameraMutation

public object `ArchiveTrailCameraMutation_ResponseAdapter$Data` : Adapter<ArchiveTrailCameraMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("archiveTrailCamera")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ArchiveTrailCameraMutation.Data {
        var _archiveTrailCamera:
                ArchiveTrailCameraMutation.ArchiveTrailCamera? = null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Any selectName result other than 0 ends the loop, leaving the field null if the
                // key never appeared.
                0 -> _archiveTrailCamera = `ArchiveTrailCameraMutation_ResponseAdapter$ArchiveTrailCamera`.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ArchiveTrailCameraMutation.Data(
    archiveTrailCamera = _archiveTrailCamera
        )
    }

    override fun toJson(
        writer: JsonWriter,
customScalarAdapters: CustomScalarAdapters,
        `value`: ArchiveTrailCameraMutation.Data,
    ) {
        writer.name("archiveTrailCamera")
        `ArchiveTrailCameraMutation_ResponseAdapter$ArchiveTrailCamera`.obj().nullable().toJson(writer, customScalarAdapters, value.archiveTrailCamera)
    }
}
