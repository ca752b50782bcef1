/*
 * Holds one trail camera as plain immutable data classes, one nested class for each JSON object
 * level, which the response adapter builds field by field.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * A trail camera as the app reads it: its make and kind, batteries and SD card, where it stands
 * now and stood before, its notes and its colour.
 */
data class TrailCameraModel(
  val id: String,
  val name: String?,
  val deviceInformation: DeviceInformation?,
  val integrationInformation: IntegrationInformation?,
  val lastChangedBatteries: java.time.ZonedDateTime?,
  val sdCard: SdCard?,
  val removedFromInventoryAt: java.time.ZonedDateTime?,
  val inField: Boolean?,
  val currentPlacement: CurrentPlacement?,
  val historicalPlacements: List<HistoricalPlacement?>?,
  val notes: List<Note?>?,
  val presentation: Presentation?,
) : Fragment.Data {
  data class DeviceInformation(
    val make: Make?,
    val isCellular: Boolean?,
    val batteryInformation: BatteryInformation?,
  )

  data class Make(
    val brand: String?,
    val model: String?,
  )

  data class BatteryInformation(
    val numberOfBatteries: Double?,
  )

  data class IntegrationInformation(
    val partnerBrand: String?,
  )

  data class SdCard(
    val capacity: Double?,
    val replacedAt: java.time.ZonedDateTime?,
  )

  data class CurrentPlacement(
    val name: String?,
    val placedAt: java.time.ZonedDateTime?,
    val location: Location?,
    val orientation: Orientation?,
  )

  /**
   * lat and lon, here and in Location1, are the only non-null values in the nested classes, so the
   * adapter throws when either one is missing from a location object.
   */
  data class Location(
    val lat: Double,
    val lon: Double,
  )

  data class Orientation(
    val beginning: Int?,
    val end: Int?,
  )

  data class HistoricalPlacement(
    val name: String?,
    val placedAt: java.time.ZonedDateTime?,
    val removedAt: java.time.ZonedDateTime?,
    val location: Location1?,
    val orientation: Orientation1?,
  )

  /**
   * Has the same shape as Location but is a separate type used by historical placements, so code
   * that takes a Location will not accept a Location1.
   */
  data class Location1(
    val lat: Double,
    val lon: Double,
  )

  data class Orientation1(
    val beginning: Int?,
    val end: Int?,
  )

  data class Note(
    val content: String?,
    val createdAt: java.time.ZonedDateTime?,
    val updatedAt: java.time.ZonedDateTime?,
  )

  data class Presentation(
    val color: com.galrotra.galrotra.common.RGBAColor?,
  )
}
