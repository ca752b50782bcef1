package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Query {
  public companion object {
    public val __peaks_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __peaks_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __waterfalls_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __waterfalls_limit: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "limit").build()

    public val __subscriptionOfferings_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
