/*
 * Converts the JSON of a snowZone query response to and from SnowZoneByIdQuery.Data. Data reads
 * the snowZone key and passes its object to SnowZone. SnowZone takes __typename and id, then
 * rewinds the reader so the SnowZoneModel fragment adapter can read the same object again. The
 * rewind works because Data wraps SnowZone with obj(true), which buffers the object before
 * SnowZone reads it.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SnowZoneByIdQuery
import com.galrotra.supergraph.fragment.SnowZoneModelImpl_ResponseAdapter

object SnowZoneByIdQuery_ResponseAdapter {
    object Data : Adapter<SnowZoneByIdQuery.Data> {
        private val RESPONSE_NAMES = listOf("snowZone")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SnowZoneByIdQuery.Data {
            // Stays null if the key is absent or holds JSON null, and Data is then built with
            // snowZone = null.
            var _snowZone: SnowZoneByIdQuery.SnowZone? = null
            // Reads keys until selectName returns a result other than an index into
            // RESPONSE_NAMES, which ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object so that SnowZone.fromJson can rewind it,
                    // and nullable() turns a JSON null into null.
                    0 -> _snowZone = SnowZone.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return SnowZoneByIdQuery.Data(
                snowZone = _snowZone
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SnowZoneByIdQuery.Data
        ) {
            writer.name("snowZone")
            SnowZone.obj(true).nullable().toJson(writer, customScalarAdapters, value.snowZone)
        }
    }

    object SnowZone : Adapter<SnowZoneByIdQuery.SnowZone> {
        private val RESPONSE_NAMES = listOf("__typename", "id")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SnowZoneByIdQuery.SnowZone {
            var _typename: String? = null
            var _id: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment adapter reads the same object again from its start
            reader.rewind()
            val snowZoneModel = SnowZoneModelImpl_ResponseAdapter.SnowZoneModel.fromJson(
                reader,
                customScalarAdapters
            )
            // If __typename or id is missing, !! throws NullPointerException, so both keys are
            // required.
            return SnowZoneByIdQuery.SnowZone(
                __typename = _typename!!,
                id = _id!!,
                snowZoneModel = snowZoneModel
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SnowZoneByIdQuery.SnowZone
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // The fragment's fields are written into the same JSON object after __typename and id,
            // with no key of their own.
            SnowZoneModelImpl_ResponseAdapter.SnowZoneModel.toJson(
                writer,
                customScalarAdapters,
                value.snowZoneModel
            )
        }
    }
}
