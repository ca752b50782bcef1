/*
 * Immutable result of the snowRouteModel fragment, filled and written back by
 * SnowRouteModelImpl_ResponseAdapter; id, photos and __typename are required, and every other
 * field may be null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * A snow route as the snow guides show it (the `snowRouteModel` fragment): its terrain, ratings, photos and the
 * snow areas it lies in.
 */
data class SnowRouteModel(
  val id: String,
  val name: String?,
  val purpose: SnowRoutePurpose?,
  val exitDescription: String?,
  val description: String?,
  val atesRating: Int?,
  val cesRating: Int?,
  val elevationLoss: Double?,
  val elevationGain: Double?,
  val slopeMax: Double?,
  val geometry: Geometry?,
  val location: Point?,
  val aspects: List<SlopeAspect>?,
  val url: String?,
  val promotionReasons: List<RoutePromotionReason>?,
  val richcontent: Richcontent?,
  val photos: List<Photo>,
  val snowAreas: List<SnowArea>?,
  val __typename: String,
) : Fragment.Data {
  /**
   * Set only when the response's richcontent is non-null; its id is then required, and
   * elevationPreview holds the raw JSON value without a schema type.
   */
  data class Richcontent(
    val lengthInMeters: Double?,
    val elevationGain: Double?,
    val elevationLoss: Double?,
    val elevationMax: Double?,
    val elevationMin: Double?,
    val routeType: String?,
    val maxSlopeDegrees: Double?,
    val elevationPreview: Any?,
    val id: String,
  )

  data class Photo(
    val contentUrl: String?,
  )

  /**
   * One entry per snow area, where __typename picks which parts are set: a SnowRegion gets both
   * onNode and onSnowRegion, the other node types listed in the adapter get only onNode, and any
   * other type gets neither.
   */
  data class SnowArea(
    val __typename: String,
    val onNode: OnNode?,
    val onSnowRegion: OnSnowRegion?,
  )

  data class OnNode(
    val id: String,
  )

  /**
   * When both parts are set, this id equals onNode's id, since both are read from the same id key.
   */
  data class OnSnowRegion(
    val id: String,
    val name: String?,
  )
}
