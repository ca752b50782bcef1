/*
 * Describes the full shape of a trail camera record: device and integration details, SD card,
 * inventory and field status, the current placement, past placements, notes and a display color.
 * It is one root list that draws on thirteen private nested lists, each attached to a field
 * through selections(), some of them nested two levels deep. Every field except id, lat and lon
 * may be null, and so may every nested object. Kotlin initializes an object's properties in
 * declaration order, so each nested list sits above the list that uses it and __root comes last.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.Coordinate
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLInt
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.RGBA
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.TrailcamBatteryInformation
import com.galrotra.supergraph.type.TrailcamDeviceInformation
import com.galrotra.supergraph.type.TrailcamIntegrationInformation
import com.galrotra.supergraph.type.TrailcamMake
import com.galrotra.supergraph.type.TrailcamNote
import com.galrotra.supergraph.type.TrailcamOrientation
import com.galrotra.supergraph.type.TrailcamPlacement
import com.galrotra.supergraph.type.TrailcamPresentation
import com.galrotra.supergraph.type.TrailcamSdCard

public object TrailCameraModelSelections {
  /**
   * Reached as __root, then deviceInformation, then make. Both brand and model are optional
   * strings.
   */
  private val __make: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "brand",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GraphQLString.type
    ).build()
  )

  /**
   * numberOfBatteries is typed as a float, so a count such as 4 arrives as 4.0 rather than as an
   * integer.
   */
  private val __batteryInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "numberOfBatteries",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * make, isCellular and batteryInformation are all optional, so a device record with none of them
   * known still fits this shape.
   */
  private val __deviceInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "make",
      type = TrailcamMake.type
    ).selections(__make).build(),
    CompiledField.Builder(
      name = "isCellular",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "batteryInformation",
      type = TrailcamBatteryInformation.type
    ).selections(__batteryInformation).build()
  )

  /**
   * partnerBrand is the only field read from the integration information.
   */
  private val __integrationInformation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "partnerBrand",
      type = GraphQLString.type
    ).build()
  )

  /**
   * capacity is a float. replacedAt uses the custom Time scalar, so the value it turns into
   * depends on the adapter registered for Time.
   */
  private val __sdCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "capacity",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "replacedAt",
      type = Time.type
    ).build()
  )

  /**
   * lat and lon are non-null beneath a nullable Coordinate. If a location is returned, both values
   * must be present; otherwise the whole location is null.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lon",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Reads orientation as two optional integers, beginning and end.
   */
  private val __orientation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "beginning",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Used for the single current placement. Unlike __historicalPlacement, it has no removedAt
   * field, and it uses __location and __orientation for its nested objects.
   */
  private val __currentPlacement: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "placedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Coordinate.type
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "orientation",
      type = TrailcamOrientation.type
    ).selections(__orientation).build()
  )

  /**
   * Selects the same lat/lon pair as __location, but as a separate list used only by
   * __historicalPlacement. Editing one list does not change the other.
   */
  private val __location1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lon",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Matches __orientation field for field, but is used only under historical placements. A change
   * to orientation must be made in both lists to keep current and past placements alike.
   */
  private val __orientation1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "beginning",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "end",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Applied to each item of historicalPlacements. It adds removedAt to the fields a current
   * placement reads.
   */
  private val __historicalPlacement: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "placedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "removedAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Coordinate.type
    ).selections(__location1).build(),
    CompiledField.Builder(
      name = "orientation",
      type = TrailcamOrientation.type
    ).selections(__orientation1).build()
  )

  /**
   * Applied to each element of the notes list. content and both timestamps are optional.
   */
  private val __note: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "content",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build()
  )

  /**
   * color uses the custom RGBA scalar and is read as a single leaf value with no sub-selection.
   */
  private val __presentation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "color",
      type = RGBA.type
    ).build()
  )

  /**
   * historicalPlacements and notes use list() with no notNull, so both the list and its entries
   * may be null. For example, [placementA, null] still fits the shape. currentPlacement and
   * historicalPlacements are the same TrailcamPlacement type but use different field lists.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "deviceInformation",
      type = TrailcamDeviceInformation.type
    ).selections(__deviceInformation).build(),
    CompiledField.Builder(
      name = "integrationInformation",
      type = TrailcamIntegrationInformation.type
    ).selections(__integrationInformation).build(),
    CompiledField.Builder(
      name = "lastChangedBatteries",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "sdCard",
      type = TrailcamSdCard.type
    ).selections(__sdCard).build(),
    CompiledField.Builder(
      name = "removedFromInventoryAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "inField",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "currentPlacement",
      type = TrailcamPlacement.type
    ).selections(__currentPlacement).build(),
    CompiledField.Builder(
      name = "historicalPlacements",
      type = TrailcamPlacement.type.list()
    ).selections(__historicalPlacement).build(),
    CompiledField.Builder(
      name = "notes",
      type = TrailcamNote.type.list()
    ).selections(__note).build(),
    CompiledField.Builder(
      name = "presentation",
      type = TrailcamPresentation.type
    ).selections(__presentation).build()
  )
}
