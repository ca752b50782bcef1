/*
 * Carries an onboard trail camera's details as a GraphQL input, with each field wrapped in
 * Optional and left Absent unless the caller supplies it. equals, hashCode and toString cover the
 * same eight properties in one order, so equal objects also hash equally.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * notes is doubly nullable: the list itself may be null, and so may each note inside it.
 */
class OnboardCamera(
  val id: Optional<String?> = Optional.Absent,
  val name: Optional<String?> = Optional.Absent,
  val deviceInformation: Optional<TrailcamDeviceInformationInput?> = Optional.Absent,
  val initialPlacement: Optional<TrailcamPlacementInput?> = Optional.Absent,
  val sdCard: Optional<TrailcamSdCardInput?> = Optional.Absent,
  val presentation: Optional<TrailcamPresentationInput?> = Optional.Absent,
  val notes: Optional<List<TrailcamNoteInput?>?> = Optional.Absent,
  val inField: Optional<Boolean?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnboardCamera) return false
    // An omitted field (Absent) and a field sent as null (Present(null)) make two cameras unequal.
    return id == other.id &&
    name == other.name &&
    deviceInformation == other.deviceInformation &&
    initialPlacement == other.initialPlacement &&
    sdCard == other.sdCard &&
    presentation == other.presentation &&
    notes == other.notes &&
    inField == other.inField
  }

  /**
   * Uses the same 31-based fold and property order as equals. An all-default camera hashes from
   * eight Absent values only.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + deviceInformation.hashCode()
    result = 31 * result + initialPlacement.hashCode()
    result = 31 * result + sdCard.hashCode()
    result = 31 * result + presentation.hashCode()
    result = 31 * result + notes.hashCode()
    result = 31 * result + inField.hashCode()
    return result
  }

  /**
   * Shows the Optional wrappers themselves, so Absent fields stay visible in the output.
   */
  override fun toString(): String =
    """OnboardCamera(id=$id, name=$name, deviceInformation=$deviceInformation, initialPlacement=$initialPlacement, sdCard=$sdCard, presentation=$presentation, notes=$notes, inField=$inField)"""
 }
