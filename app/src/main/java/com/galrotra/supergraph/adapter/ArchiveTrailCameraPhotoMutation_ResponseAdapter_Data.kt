/*
 * Reads and writes the top-level data of the archive trail camera photo mutation response, mapping
 * the archiveTrailCameraPhoto key to the nested photo adapter. obj() makes that adapter open and
 * close the nested JSON object, and nullable() lets the field be JSON null. The outer object must
 * already be open before fromJson or toJson runs.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ArchiveTrailCameraPhotoMutation

public object `ArchiveTrailCameraPhotoMutation_ResponseAdapter$Data` : Adapter<ArchiveTrailCameraPhotoMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("archiveTrailCameraPhoto")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ArchiveTrailCameraPhotoMutation.Data {
        // Remains null if archiveTrailCameraPhoto never appears before selectName stops matching.
        var _archiveTrailCameraPhoto:
                ArchiveTrailCameraPhotoMutation.ArchiveTrailCameraPhoto? = null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _archiveTrailCameraPhoto = `ArchiveTrailCameraPhotoMutation_ResponseAdapter$ArchiveTrailCameraPhoto`.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ArchiveTrailCameraPhotoMutation.Data(
    archiveTrailCameraPhoto = _archiveTrailCameraPhoto
        )
    }

    override fun toJson(
        writer: JsonWriter,
customScalarAdapters: CustomScalarAdapters,
        `value`: ArchiveTrailCameraPhotoMutation.Data,
    ) {
        // The key is always written, with null as its value when the field is null.
        writer.name("archiveTrailCameraPhoto")
        `ArchiveTrailCameraPhotoMutation_ResponseAdapter$ArchiveTrailCameraPhoto`.obj().nullable().toJson(writer, customScalarAdapters, value.archiveTrailCameraPhoto)
    }
}
