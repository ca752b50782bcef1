/*
 * Describes a GraphQL query with no variables whose only field, onboardingPages, comes back as a
 * list of strings. The name returned by name() matches the operation name declared in the
 * document. The runtime writes no variables and decodes the reply into Data through the response
 * adapter.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.OnboardingPagesQuery_ResponseAdapter
import com.galrotra.supergraph.selections.OnboardingPagesQuerySelections

class OnboardingPagesQuery : Query<OnboardingPagesQuery.Data> {
    /**
     * All instances are interchangeable: equality checks only the type, and hashCode comes from
     * the class, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other is OnboardingPagesQuery

    override fun hashCode(): Int = OnboardingPagesQuery::class.hashCode()

    companion object {
        val OPERATION_DOCUMENT: String
            get() = "query OnboardingPagesQuery { onboardingPages }"
    }

    override fun id(): String = "a00bfae1d1bf75a318bef1e20b2749cbf53c9cdf643faa0cec8330aceece108d"

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "OnboardingPagesQuery"

    override fun adapter(): Adapter<Data> = OnboardingPagesQuery_ResponseAdapter.Data.obj()

    /**
     * Query is fully qualified because the bare name refers to the imported Apollo interface; the
     * builder roots the selections at the response's data field.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder(
                name = "data",
                type = com.galrotra.supergraph.type.Query.type,
            ).selections(OnboardingPagesQuerySelections.__root)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    data class Data(
        val onboardingPages: List<String>,
    ) : Query.Data
}
