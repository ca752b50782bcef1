package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.HardDeleteTrailCameraMutation

/**
 * Payload of the hard-delete mutation. Its one field is a nullable object that carries a status.
 */
public object `HardDeleteTrailCameraMutation_ResponseAdapter$Data` :
        Adapter<HardDeleteTrailCameraMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("hardDeleteTrailCamera")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            HardDeleteTrailCameraMutation.Data {
        var _hardDeleteTrailCamera:
                HardDeleteTrailCameraMutation.HardDeleteTrailCamera? = null


        // The loop stops on any selectName result other than 0. A missing key leaves the field
        // null, and a repeated key keeps the last value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _hardDeleteTrailCamera = `HardDeleteTrailCameraMutation_ResponseAdapter$HardDeleteTrailCamera`.obj().nullable().fromJson(reader, customScalarAdapters)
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
        // obj() wraps the nested fields in braces, and nullable() writes JSON null when the value
        // is null.
        `HardDeleteTrailCameraMutation_ResponseAdapter$HardDeleteTrailCamera`.obj().nullable().toJson(writer, customScalarAdapters, value.hardDeleteTrailCamera)
    }
}
