/*
 * Describes a GraphQL query that fetches the trailheads matching a required TrailheadFilter, with
 * the fields a trailhead's detail view needs: text fields, amenities present and absent, photos,
 * nearby photos, and routes split into bike, hike and snow lists. The Apollo runtime calls id,
 * document and name to send the operation, serializeVariables to write the filter, and adapter to
 * turn the reply into Data. Photo and route entries each keep __typename next to a fragment model,
 * so BackcountryPhotoModel, RouteDetailsPreviewModel and SkiTourRoutePreviewModel are shared with
 * other queries instead of being copied here.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.TrailheadDetailsQueryByIdQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.TrailheadDetailsQueryByIdQuery_VariablesAdapter
import com.galrotra.supergraph.fragment.BackcountryPhotoModel
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModel
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModel
import com.galrotra.supergraph.selections.TrailheadDetailsQueryByIdQuerySelections
import com.galrotra.supergraph.type.TrailheadFilter
import com.mapbox.geojson.Point

/**
 * The trailheads a filter picks, with what a trailhead's overview shows and its routes by activity.
 */
data class TrailheadDetailsQueryByIdQuery(
  val filter: TrailheadFilter,
) : Query<TrailheadDetailsQueryByIdQuery.Data> {
  /**
   * Apollo reads id, document and name when it builds the request; these three return the
   * companion constants unchanged.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the single filter variable; it cannot be Optional here because the document declares
    // it as TrailheadFilter!.
    TrailheadDetailsQueryByIdQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the Data adapter so that it reads and writes a whole JSON object around the
   * fields.
   */
  override fun adapter(): Adapter<Data> = TrailheadDetailsQueryByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Gives the field tree rooted at data, taken from the Selections object; it has to describe the
   * same fields as OPERATION_DOCUMENT, because Apollo uses it wherever it needs the shape of the
   * result, such as when normalizing into a cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(TrailheadDetailsQueryByIdQuerySelections.__root).build()

  data class Data(
    val trailheads: List<Trailhead>,
  ) : Query.Data

  /**
   * Only id and photos are non-null, so a null list such as bikeRoutes stays distinct from an
   * empty one and callers must handle both.
   */
  data class Trailhead(
    val id: String,
    val name: String?,
    val location: Point?,
    val summary: String?,
    val description: String?,
    val accessInformation: String?,
    val amenities: List<Amenity>?,
    val amenitiesAbsent: List<AmenitiesAbsent>?,
    val photos: List<Photo>,
    val nearbyPhotos: List<NearbyPhoto>?,
    val bikeRoutes: List<BikeRoute>?,
    val hikeRoutes: List<HikeRoute>?,
    val snowRoutes: List<SnowRoute>?,
  )

  data class Amenity(
    val slug: String?,
    val name: String?,
  )

  data class AmenitiesAbsent(
    val slug: String?,
  )

  /**
   * Photo and NearbyPhoto have the same shape but are separate types because they come from
   * different fields of the document.
   */
  data class Photo(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class NearbyPhoto(
    val __typename: String,
    val backcountryPhotoModel: BackcountryPhotoModel,
  )

  data class BikeRoute(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  data class HikeRoute(
    val __typename: String,
    val routeDetailsPreviewModel: RouteDetailsPreviewModel,
  )

  /**
   * Snow routes use SkiTourRoutePreviewModel, while bike and hike routes share
   * RouteDetailsPreviewModel.
   */
  data class SnowRoute(
    val __typename: String,
    val skiTourRoutePreviewModel: SkiTourRoutePreviewModel,
  )

  companion object {
    /**
     * Returned by id(); Apollo treats it as this operation's identifier, apart from
     * OPERATION_NAME.
     */
    const val OPERATION_ID: String = "8c2f4a1e6b3d5c7e9f0a1b2c3d4e5f6071829304a5b6c7d8e9f0a1b2c3d4e5f6"

    /**
     * The text sent as the query: the main selection followed by the three fragments it spreads;
     * RouteDetailsPreviewModel and SkiTourRoutePreviewModel themselves spread
     * BackcountryPhotoModel, so that fragment must also be present in this string.
     */
    val OPERATION_DOCUMENT: String = "query trailheadDetailsQueryById(\$filter: TrailheadFilter!) { trailheads(filter: \$filter) { id name location summary description accessInformation amenities { slug name } amenitiesAbsent { slug } photos { __typename ...BackcountryPhotoModel } nearbyPhotos { __typename ...BackcountryPhotoModel } bikeRoutes { __typename ...RouteDetailsPreviewModel } hikeRoutes { __typename ...RouteDetailsPreviewModel } snowRoutes { __typename ...SkiTourRoutePreviewModel } } } fragment RouteDetailsPreviewModel on Route { __typename id identifiers name promotionReasons location length elevationGain extent photos { __typename ...BackcountryPhotoModel } amenities { name } ... on HikeRoute { hikeDifficulty richPlace { id } } ... on BikeRoute { bikeDifficulty richPlace { id } } } fragment SkiTourRoutePreviewModel on SnowRoute { id aspects atesRating avalancheForecasts { dangerRating } elevationGain elevationLoss length name photos { __typename ...BackcountryPhotoModel } promotionReasons purpose richPlace { id } __typename } fragment BackcountryPhotoModel on Photo { id caption contentUrl }"

    const val OPERATION_NAME: String = "trailheadDetailsQueryById"
  }
}
