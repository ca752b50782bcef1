package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

enum class ParkingAvailability(private val rawValue: String) {
  NOT_BUSY("NOT_BUSY"),

  BUSY("BUSY"),

  FULL("FULL"),

  /**
   * Fallback for values this client does not know; not listed in the enum type.
   */
  UNKNOWN__("UNKNOWN__");

  /**
   * Only the three schema values are listed here. UNKNOWN__ covers any other value and is left
   * out.
   */
  companion object {
    /**
     * The type definition resource for this GraphQL enum
     */
    val type: EnumType = EnumType("ParkingAvailability",  listOf("NOT_BUSY", "BUSY", "FULL"))
  }
}
