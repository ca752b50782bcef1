/*
 * Fetches the user's favourites as a paged connection and parses them into nested Kotlin classes.
 * The four Optional variables go out through the variables adapter; Optional.absent() leaves a
 * variable unset, which differs from Optional.present(null), an explicit null. Each edge's entity
 * is split by type: onNode carries the id of any Node, and onOffroadRoute carries the full
 * offroad-route model. Paging works by feeding PageInfo.endCursor from one reply back in as after.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.OffroadRouteAllFavoritesQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.OffroadRouteAllFavoritesQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel
import com.galrotra.supergraph.selections.OffroadRouteAllFavoritesQuerySelections
import com.galrotra.supergraph.type.FavoriteFilter
import com.galrotra.supergraph.type.FavoriteSort

/**
 * One page of the user's favourite offroad routes, each with its rich place preview.
 */
public data class OffroadRouteAllFavoritesQuery(
  public val first: Optional<Int?> = Optional.absent(),
  public val after: Optional<String?> = Optional.absent(),
  public val sortBy: Optional<FavoriteSort?> = Optional.absent(),
  public val filter: Optional<FavoriteFilter?> = Optional.absent(),
) : Query<OffroadRouteAllFavoritesQuery.Data> {
  /**
   * Returned inline rather than from a constant. It has to stay paired with OPERATION_DOCUMENT
   * when either changes.
   */
  public override fun id(): String =
      "c9cb1ee11c8a45874e881ecc346cffe68d989f3fd5401c7e9e3d5a56ba89afad"

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Must equal the name after the query keyword in OPERATION_DOCUMENT, offroadRouteAllFavorites.
   */
  public override fun name(): String = "offroadRouteAllFavorites"

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only variables that are present are meant to reach the request. For example, first =
    // Optional.present(20) with the other three absent asks for the first twenty favourites with
    // the server's default sort and filter.
    OffroadRouteAllFavoritesQuery_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  public override fun adapter(): Adapter<Data> =
      OffroadRouteAllFavoritesQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.galrotra.supergraph.type.Query.type)
          .selections(OffroadRouteAllFavoritesQuerySelections.__root)
          .build()

  /**
   * favoriteConnection is nullable, so a null here means no page at all, not an empty one.
   */
  public data class Data(
    public val favoriteConnection: FavoriteConnection?,
  ) : Query.Data

  /**
   * The edges list itself is non-null, but any single edge may be null and needs skipping.
   */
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
   * Both on fields can be set at once, because an OffroadRoute that is also a Node fills onNode
   * and onOffroadRoute. An entity of another type fills neither, or only onNode.
   */
  public data class Entity(
    public val __typename: String,
    public val onNode: OnNode?,
    public val onOffroadRoute: OnOffroadRoute?,
  )

  public data class OnNode(
    public val id: String,
  )

  /**
   * Holds the offroadRouteFavoriteModel fields, which include a rich place preview with at most
   * one photo, requested at 300 pixels wide.
   */
  public data class OnOffroadRoute(
    public val __typename: String,
    public val offroadRouteFavoriteModel: OffroadRouteFavoriteModel,
  )

  /**
   * To load the next page, resend with after = Optional.present(endCursor) while hasNextPage is
   * true. Stop when it is false or endCursor is null.
   */
  public data class PageInfo(
    public val endCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
    public val startCursor: String?,
  )

  public companion object {
    /**
     * The ${'$'} pieces put a literal dollar sign in the Kotlin string for each variable.
     * richContentPlacePreview must stay defined because offroadRouteFavoriteModel spreads it.
     */
    public val OPERATION_DOCUMENT: String =
        "query offroadRouteAllFavorites(${'$'}first: Int, ${'$'}after: String, ${'$'}sortBy: FavoriteSort, ${'$'}filter: FavoriteFilter) { favoriteConnection(first: ${'$'}first, after: ${'$'}after, sortBy: ${'$'}sortBy, filter: ${'$'}filter) { edges { cursor node { entity { __typename ... on Node { id } ... on OffroadRoute { __typename ...offroadRouteFavoriteModel } } } } pageInfo { endCursor hasNextPage hasPreviousPage startCursor } } }  fragment richContentPlacePreview on RichPlace { id name __typename category route { __typename id identifiers name promotionReasons location length pathKind extent elevationGain elevationLoss near { name state { abbreviation } } photos(limit: 1) { contentUrl(width: 300, resizeMode: FILL) } ... on BikeRoute { id } ... on HikeRoute { id } ... on OffroadRoute { id } ... on SnowmobileRoute { id } ... on SnowRoute { atesRating purpose slopeMax } } attributes { bike hikeBackpack hikeDifficultyDisplay hikeHours routeType motorHours technicalRating difficultyRating technicalRatingAggregate colorRating backcountrySkiBoard crossCountrySki snowshoeMicrospike lengthInMeters elevationGain elevationLoss } geometry { pointOnSurface { lat lon } } attachments { photos { url } } }  fragment offroadRouteFavoriteModel on OffroadRoute { id name location richPlace { __typename ...richContentPlacePreview } }"
  }
}
