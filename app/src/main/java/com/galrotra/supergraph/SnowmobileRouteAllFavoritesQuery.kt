/*
 * Describes a paged GraphQL query for favorite snowmobile routes to an Apollo client. The four
 * optional variables go out through the variables adapter, together with the fixed document and
 * operation name. The response adapter parses the reply into the nested Data classes. Results
 * arrive as edges, each with a cursor and a node whose entity is split by type, plus pageInfo for
 * requesting further pages. Instances are immutable data classes, so queries with equal variables
 * compare equal.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SnowmobileRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SnowmobileRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel
import com.galrotra.supergraph.selections.SnowmobileRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

/**
 * Each variable defaults to Optional.absent(), which leaves it out of the written variables, while
 * Optional.present(null) sends an explicit null, so callers can choose between omitting a variable
 * and nulling it.
 */
public data class SnowmobileRouteAllFavoritesQuery(
  public val first: Optional<Int?> = Optional.absent(),
  public val after: Optional<String?> = Optional.absent(),
  public val sortBy: Optional<FavoriteSort?> = Optional.absent(),
  public val filter: Optional<FavoriteFilter?> = Optional.absent(),
) : Query<SnowmobileRouteAllFavoritesQuery.Data> {
  public override fun id(): String =
      "67bad7e89400190e48eaedfb6059b95822692b622b4009c8df203a5c66c71f32"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "snowmobileRouteAllFavorites"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes withDefaultValues through unchanged and lets the variables adapter decide which
    // present Optionals to write.
    SnowmobileRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      SnowmobileRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(SnowmobileRouteAllFavoritesQuerySelections.__root)
          .build()

  public data class Data(
    public val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  public data class FavoriteConnection(
    public val edges: List<Edge?>,
    public val pageInfo: PageInfo?,
  )

  public data class Edge(
    public val cursor: String?,
    public val node: Node?,
  )

  public data class Node(
    public val entity: Entity,
  )

  /**
   * Each inline-fragment field is non-null only when the entity's type satisfies that fragment's
   * type condition; for example, an entity with __typename SnowmobileRoute fills
   * onSnowmobileRoute.
   */
  public data class Entity(
    public val __typename: String,
    public val onNode: OnNode?,
    public val onSnowmobileRoute: OnSnowmobileRoute?,
  )

  public data class OnNode(
    public val id: String,
  )

  public data class OnSnowmobileRoute(
    public val __typename: String,
    public val snowmobileRouteFavoriteModel: SnowmobileRouteFavoriteModel,
  )

  /**
   * To get the next page, send endCursor as the after variable while hasNextPage is true.
   */
  public data class PageInfo(
    public val endCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
    public val startCursor: String?,
  )

  public companion object {
    public val OPERATION_DOCUMENT: String =
        "query snowmobileRouteAllFavorites(${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: FavoriteSort, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy, filter: ${'$'}filter) { edges { cursor node { entity { __typename ... on Node { id } ... on SnowmobileRoute { __typename ...snowmobileRouteFavoriteModel } } } } pageInfo { endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }  fragment snowmobileRouteFavoriteModel on SnowmobileRoute { id name description elevationGain elevationLoss elevationMax elevationMin elevationNetGain length location photos { url id } richPlace { __typename ...richContentPlacePreview } }"
  }
}
