/*
 * Holds a land area's single optional setting, autoAddUserContent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LandAreaUserSettingsInput (
  val autoAddUserContent: Optional<Boolean?> = Optional.Absent
)
