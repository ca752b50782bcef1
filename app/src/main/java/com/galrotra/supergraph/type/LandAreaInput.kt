/*
 * Describes a whole land area in which only the name is required; sections, style, attributes and
 * user settings nest their own input types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * ulid may be Absent here, while LandAreaUpdateInput requires it.
 */
data class LandAreaInput (
  val ulid: Optional<String?> = Optional.Absent,
  val name: String,
  val notes: Optional<String?> = Optional.Absent,
  val sections: Optional<List<LandAreaSectionInput>?> = Optional.Absent,
  val collectionId: Optional<String?> = Optional.Absent,
  val style: Optional<LandAreaStyleInput?> = Optional.Absent,
  val attributes: Optional<LandAreaAttributesInput?> = Optional.Absent,
  val userSettings: Optional<LandAreaUserSettingsInput?> = Optional.Absent
)
