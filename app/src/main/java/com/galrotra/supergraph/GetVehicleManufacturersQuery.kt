/*
 * Describes a GraphQL query with no variables that fetches vehicle manufacturers as a list of
 * plain strings. The runtime reads the document, id and name from this object, writes no
 * variables, and decodes the reply into Data through the response adapter.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.GetVehicleManufacturersQuery_ResponseAdapter
import com.galrotra.supergraph.selections.GetVehicleManufacturersQuerySelections

class GetVehicleManufacturersQuery : Query<GetVehicleManufacturersQuery.Data> {
    /**
     * With no variables, every instance requests the same thing, so any two instances are equal,
     * and hashCode is taken from the class to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other is GetVehicleManufacturersQuery

    override fun hashCode(): Int = GetVehicleManufacturersQuery::class.hashCode()

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query getVehicleManufacturers { manufacturers }"
    }

    override fun id(): String = "0dc8cc26ad7ac2a68deb556ef98e4795fc753bf88174ccb0893e40bdab0c2f93"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "getVehicleManufacturers"

    override fun adapter(): Adapter<Data> = GetVehicleManufacturersQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = com.galrotra.supergraph.type.Query.type,
            ).selections(GetVehicleManufacturersQuerySelections.__root)
            .build()

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    /**
     * The list and every entry are typed non-null, so callers need no null checks, though the list
     * may be empty.
     */
    data class Data(
        val manufacturers: List<String>,
    ) : Query.Data
}
