/*
 * Updates the land area identified by the required ulid; it lacks collectionId and userSettings,
 * which only LandAreaInput carries.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LandAreaUpdateInput (
  val ulid: String,
  val name: Optional<String?> = Optional.Absent,
  val notes: Optional<String?> = Optional.Absent,
  val sections: Optional<List<LandAreaSectionUpdateInput>?> = Optional.Absent,
  val style: Optional<LandAreaStyleUpdateInput?> = Optional.Absent,
  val attributes: Optional<LandAreaAttributesUpdateInput?> = Optional.Absent
)
