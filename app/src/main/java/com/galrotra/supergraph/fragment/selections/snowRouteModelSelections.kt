/*
 * Describes a snow route: ratings, elevation figures, geometry, aspects, promotion reasons, a rich
 * content block, resized photo URLs, and the snow areas the route belongs to. Photo URLs depend on
 * three operation variables, width, resizeMode and gravity, which any operation using this
 * fragment has to define. snowAreas is polymorphic: every area reports __typename, Node types add
 * id, and a SnowRegion also adds its name. snowZoneModelSelections spreads __root over each route
 * of a zone.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.AvalancheCenter
import com.galrotra.supergraph.type.AvalancheForecast
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.GuidePublisher
import com.galrotra.supergraph.type.JSON
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.RichPlace
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.SlopeAspect
import com.galrotra.supergraph.type.SnowArea
import com.galrotra.supergraph.type.SnowRegion
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.SnowRoutePurpose
import com.galrotra.supergraph.type.SnowTelemetrySite
import com.galrotra.supergraph.type.URL

object snowRouteModelSelections {
  /**
   * Read from the richcontent field, whose type is RichPlace. Only id is non-null.
   * elevationPreview is the JSON scalar, so its inner structure is not described by this
   * selection.
   */
  private val __richcontent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lengthInMeters",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationMin",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "routeType",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "maxSlopeDegrees",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationPreview",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Only contentUrl is read for each photo. Its width, resizeMode and gravity arguments are bound
   * to variables of the same names. Argument values form part of a cached field's key, so a URL
   * fetched at width 400 and one fetched at width 800 are stored separately.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "contentUrl",
      type = URL.type
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("width").build()).value(CompiledVariable("width")).build(), CompiledArgument.Builder(CompiledArgumentDefinition.Builder("resizeMode").build()).value(CompiledVariable("resizeMode")).build(), CompiledArgument.Builder(CompiledArgumentDefinition.Builder("gravity").build()).value(CompiledVariable("gravity")).build())).build()
  )

  /**
   * Fields read from any snow area whose __typename is one of the Node possibleTypes.
   */
  private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Fields read only from a SnowRegion. id appears both here and in __onNode, and the two are
   * merged into a single id.
   */
  private val __onSnowRegion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The Node fragment lists seventeen possible types. An area whose __typename is SnowRegion
   * matches both fragments and gets id and name. One whose __typename is SnowZone matches only
   * Node and gets id. A type outside the list gets only __typename.
   */
  private val __snowAreas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Node",
      possibleTypes = listOf("ActivityType", "AvalancheCenter", "AvalancheForecast", "Campground", "GuidePublisher", "HikeRoute", "NationalPark", "OffroadRoute", "Photo", "SnowGuide", "SnowmobileRoute", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark")
    ).selections(__onNode).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRegion",
      possibleTypes = listOf("SnowRegion")
    ).selections(__onSnowRegion).build()
  )

  /**
   * aspects and promotionReasons are nullable lists with non-null items. photos is non-null at
   * both levels, so an empty result must be []. snowAreas may be null as a whole, but none of its
   * entries may be.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "purpose",
      type = SnowRoutePurpose.type
    ).build(),
    CompiledField.Builder(
      name = "exitDescription",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "atesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "cesRating",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationLoss",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGain",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "slopeMax",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "aspects",
      type = SlopeAspect.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = URL.type
    ).build(),
    CompiledField.Builder(
      name = "promotionReasons",
      type = RoutePromotionReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "richcontent",
      type = RichPlace.type
    ).selections(__richcontent).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photos).build(),
    CompiledField.Builder(
      name = "snowAreas",
      type = SnowArea.type.notNull().list()
    ).selections(__snowAreas).build(),
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
