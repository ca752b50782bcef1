/*
 * Describes the response shape for trailhead details fetched through the filter variable. It
 * covers descriptive text, amenities present and absent, photos and nearby photos, and the bike,
 * hike and snow routes tied to the trailhead. __root passes filter to trailheads and descends into
 * __trailhead, which points at one small list per object field. Photo lists reuse
 * BackcountryPhotoModelSelections, bike and hike routes share RouteDetailsPreviewModelSelections,
 * and snow routes use SkiTourRoutePreviewModelSelections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.BackcountryPhotoModelSelections
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.fragment.selections.SkiTourRoutePreviewModelSelections
import com.galrotra.supergraph.type.Amenity
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Photo
import com.galrotra.supergraph.type.SnowRoute
import com.galrotra.supergraph.type.Trailhead

/**
 * Read-only selection lists; only __root is public.
 */
object TrailheadDetailsQueryByIdQuerySelections {
  /**
   * Present amenities return both slug and name.
   */
  private val __amenity: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Absent amenities return slug only.
   */
  private val __amenitiesAbsent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Photos use the Photo fragment. The photos field is a non-null list, unlike nearbyPhotos.
   */
  private val __photo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * Same content as __photo, kept as its own list for nearbyPhotos, which may be null as a whole.
   */
  private val __nearbyPhoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Photo",
      possibleTypes = listOf("Photo")
    ).selections(BackcountryPhotoModelSelections.__root).build()
  )

  /**
   * The condition is the Route type, narrowed by possibleTypes to BikeRoute. __hikeRoute narrows
   * the same fragment to HikeRoute, so one fragment serves both route kinds.
   */
  private val __bikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * Hike routes match when __typename is HikeRoute.
   */
  private val __hikeRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("HikeRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * Snow routes take their fields from SkiTourRoutePreviewModelSelections when __typename is
   * SnowRoute.
   */
  private val __snowRoute: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SnowRoute",
      possibleTypes = listOf("SnowRoute")
    ).selections(SkiTourRoutePreviewModelSelections.__root).build()
  )

  /**
   * Among the scalars only id is non-null, and photos is the one non-null list. Under GraphQL null
   * propagation, a null photo nulls its trailhead. A trailhead cannot be null inside trailheads,
   * and trailheads itself is non-null, so the null reaches data itself.
   */
  private val __trailhead: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "summary",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "accessInformation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "amenities",
      type = Amenity.type.notNull().list()
    ).selections(__amenity).build(),
    CompiledField.Builder(
      name = "amenitiesAbsent",
      type = Amenity.type.notNull().list()
    ).selections(__amenitiesAbsent).build(),
    CompiledField.Builder(
      name = "photos",
      type = Photo.type.notNull().list().notNull()
    ).selections(__photo).build(),
    CompiledField.Builder(
      name = "nearbyPhotos",
      type = Photo.type.notNull().list()
    ).selections(__nearbyPhoto).build(),
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.notNull().list()
    ).selections(__bikeRoute).build(),
    CompiledField.Builder(
      name = "hikeRoutes",
      type = HikeRoute.type.notNull().list()
    ).selections(__hikeRoute).build(),
    CompiledField.Builder(
      name = "snowRoutes",
      type = SnowRoute.type.notNull().list()
    ).selections(__snowRoute).build()
  )

  /**
   * filter is passed whole from the filter variable, not assembled from an id.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trailheads",
      type = Trailhead.type.notNull().list().notNull()
    ).arguments(listOf(CompiledArgument.Builder(CompiledArgumentDefinition.Builder("filter").build()).value(CompiledVariable("filter")).build())).selections(__trailhead).build()
  )
}
