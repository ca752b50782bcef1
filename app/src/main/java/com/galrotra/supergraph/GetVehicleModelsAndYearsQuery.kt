/*
 * Defines a GraphQL query that lists the models of one vehicle make together with the years of
 * each model. It is keyed by a single required `make` string. serializeVariables passes that
 * string to the variables adapter, adapter() parses the reply into Data, and rootField() gives the
 * compiled selection tree rooted at the Query type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetVehicleModelsAndYearsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetVehicleModelsAndYearsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.GetVehicleModelsAndYearsQuerySelections

/**
 * The models a vehicle make has, each with the years it was built.
 */
public data class GetVehicleModelsAndYearsQuery(
  public val make: String,
) : Query<GetVehicleModelsAndYearsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // `make` has no Optional wrapper because the document declares it String!, so a query cannot
    // be built without it.
    GetVehicleModelsAndYearsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = GetVehicleModelsAndYearsQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(GetVehicleModelsAndYearsQuerySelections.__root)
          .build()

  /**
   * Nothing in the result is nullable: the models list, each Model, each years list and each year
   * in it are all non-null.
   */
  public data class Data(
    public val models: List<Model>,
  ) : Query.Data

  /**
   * Years are strings, so sorting them as text differs from sorting them as numbers: "999" sorts
   * after "2020", because '9' comes after '2'.
   */
  public data class Model(
    public val model: String,
    public val years: List<String>,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "5b0e4f0f1c3a4c39a3b1d7e0c8a1f2e4d6b8a0c2e4f6a8b0c2d4e6f8a0b2c4d6"

    /**
     * Model's two fields are selected directly with no fragment spread, which is why Model holds
     * plain properties rather than a fragment object.
     */
    public val OPERATION_DOCUMENT: String =
        "query getVehicleModelsAndYears(${'$'}make: String!) { models(make: ${'$'}make) { model years } }"

    public const val OPERATION_NAME: String = "getVehicleModelsAndYears"
  }
}
