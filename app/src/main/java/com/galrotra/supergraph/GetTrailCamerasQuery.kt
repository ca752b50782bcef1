/*
 * Defines a paged GraphQL query that reads trail cameras from trailcamsConnection under the `me`
 * field. Both inputs, `limit` and `after`, are Optional, so either may be left out. Variables go
 * out through the variables adapter, the reply comes back through adapter() as Data, and
 * rootField() gives the compiled selection tree. Each node carries a __typename plus the
 * trailCameraModel fragment, and pageInfo tells whether another page follows.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.GetTrailCamerasQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.GetTrailCamerasQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.TrailCameraModel
import com.galrotra.supergraph.selections.GetTrailCamerasQuerySelections

/**
 * One page of the user's trail cameras: at most `limit` of them after the `after` cursor.
 */
public data class GetTrailCamerasQuery(
  public val limit: Optional<Int?> = Optional.absent(),
  public val after: Optional<String?> = Optional.absent(),
) : Query<GetTrailCamerasQuery.Data> {
  /**
   * Ignores the variables. Data-class equality does not: GetTrailCamerasQuery() equals
   * GetTrailCamerasQuery(Optional.absent(), Optional.absent()), but not GetTrailCamerasQuery(limit
   * = Optional.present(20)).
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this query so the adapter reads `limit` and `after` from it, together with the
    // withDefaultValues flag as given.
    GetTrailCamerasQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> = GetTrailCamerasQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(GetTrailCamerasQuerySelections.__root)
          .build()

  /**
   * `me` may be null, and so may every level under it. A full read is
   * me?.trailcamsConnection?.edges?, then edge?.node?.trailCameraModel for each edge.
   */
  public data class Data(
    public val me: Me?,
  ) : Query.Data

  data class Me(
    val trailcamsConnection: TrailcamsConnection?,
  )

  /**
   * Both the list and its entries are nullable, so a page may arrive as null, as empty, or with
   * null gaps.
   */
  data class TrailcamsConnection(
    val edges: List<Edge?>?,
    val pageInfo: PageInfo?,
  )

  data class Edge(
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val trailCameraModel: TrailCameraModel,
  )

  /**
   * To fetch the next page, repeat the query with after = Optional.present(endCursor) and the same
   * limit, for as long as hasNextPage is true.
   */
  data class PageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "45c996f8efa378cfba5c264cf333340c88008a8b389c866b78c9021f2ca3d6b5"

    /**
     * The paging argument here is named limit, not first. `${'$'}` keeps the variable references
     * out of Kotlin string templating, and the trailCameraModel fragment is defined in the same
     * string, as its spread requires.
     */
    public val OPERATION_DOCUMENT: String =
        "query getTrailCameras(${'$'}limit: Int, ${'$'}after: String) { me { trailcamsConnection(limit: ${'$'}limit, after: ${'$'}after) { edges { node { __typename ...trailCameraModel } } pageInfo { hasNextPage endCursor } } } }  fragment trailCameraModel on Trailcam { id name deviceInformation { make { brand model } isCellular batteryInformation { numberOfBatteries } } integrationInformation { partnerBrand } lastChangedBatteries sdCard { capacity replacedAt } removedFromInventoryAt inField currentPlacement { name placedAt location { lat lon } orientation { beginning end } } historicalPlacements { name placedAt removedAt location { lat lon } orientation { beginning end } } notes { content createdAt updatedAt } presentation { color } }"

    public const val OPERATION_NAME: String = "getTrailCameras"
  }
}
