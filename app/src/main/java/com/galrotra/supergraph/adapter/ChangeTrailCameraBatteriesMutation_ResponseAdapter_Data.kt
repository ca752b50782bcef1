package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ChangeTrailCameraBatteriesMutation

/**
 * Payload of the batteries mutation. It reads and writes fields only, inside an object the caller
 * opens and closes.
 */
public object `ChangeTrailCameraBatteriesMutation_ResponseAdapter$Data` :
        Adapter<ChangeTrailCameraBatteriesMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("changeTrailCameraBatteries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ChangeTrailCameraBatteriesMutation.Data {
        var _changeTrailCameraBatteries:
                ChangeTrailCameraBatteriesMutation.ChangeTrailCameraBatteries? =
                null


        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the nested object's braces before the inner adapter reads
                // "status". A JSON null here yields a null field.
                0 -> _changeTrailCameraBatteries = `ChangeTrailCameraBatteriesMutation_ResponseAdapter$ChangeTrailCameraBatteries`.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ChangeTrailCameraBatteriesMutation.Data(
    changeTrailCameraBatteries = _changeTrailCameraBatteries
        )
    }

    override fun toJson(
        writer: JsonWriter,
customScalarAdapters: CustomScalarAdapters,
        `value`: ChangeTrailCameraBatteriesMutation.Data,
    ) {
        // Written even when the value is null, so the output always carries this key.
        writer.name("changeTrailCameraBatteries")
        `ChangeTrailCameraBatteriesMutation_ResponseAdapter$ChangeTrailCameraBatteries`.obj().nullable().toJson(writer, customScalarAdapters, value.changeTrailCameraBatteries)
    }
}
