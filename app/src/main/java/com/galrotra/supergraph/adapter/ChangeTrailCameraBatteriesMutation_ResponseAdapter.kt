/*
 * Turns the changeTrailCameraBatteries mutation's JSON response into
 * ChangeTrailCameraBatteriesMutation.Data and back. Data's adapter reads the top-level field and
 * hands its object to the nested ChangeTrailCameraBatteries adapter. That adapter reads the
 * CommandStatus through CommandStatus_ResponseAdapter, and toJson runs the same path in reverse.
 * Both nested values are nullable, so a JSON null at either level gives null rather than an error.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ChangeTrailCameraBatteriesMutation
import com.galrotra.supergraph.type.CommandStatus
import com.galrotra.supergraph.type.adapter.CommandStatus_ResponseAdapter

public object ChangeTrailCameraBatteriesMutation_ResponseAdapter {
    public object Data :
            Adapter<ChangeTrailCameraBatteriesMutation.Data> {
        private val RESPONSE_NAMES: List<String> = listOf("changeTrailCameraBatteries")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ChangeTrailCameraBatteriesMutation.Data {
            var _changeTrailCameraBatteries:
                    ChangeTrailCameraBatteriesMutation.ChangeTrailCameraBatteries? =
                    null


            // Reads names until selectName gives anything other than 0, the index of the one
            // expected name. An absent field leaves the value null, and a repeated one keeps the
            // last read.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the nested adapter in the object's begin and end, and nullable()
                    // lets a JSON null through as null.
                    0 -> _changeTrailCameraBatteries = ChangeTrailCameraBatteries.obj().nullable().fromJson(reader, customScalarAdapters)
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
            // Writes only the field's name and value; the enclosing object's braces come from the
            // obj() wrapper of whoever calls this adapter.
            writer.name("changeTrailCameraBatteries")
            ChangeTrailCameraBatteries.obj().nullable().toJson(writer, customScalarAdapters, value.changeTrailCameraBatteries)
        }
    }

    public object ChangeTrailCameraBatteries :
            Adapter<ChangeTrailCameraBatteriesMutation.ChangeTrailCameraBatteries> {
        private val RESPONSE_NAMES: List<String> = listOf("status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ChangeTrailCameraBatteriesMutation.ChangeTrailCameraBatteries {
            var _status: CommandStatus? = null


            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _status = CommandStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ChangeTrailCameraBatteriesMutation.ChangeTrailCameraBatteries(
        status = _status
            )
        }

        override fun toJson(
            writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
            value: ChangeTrailCameraBatteriesMutation.ChangeTrailCameraBatteries
        ) {
            writer.name("status")
            CommandStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
        }
    }
}
