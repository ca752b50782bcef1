package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The templates an offering can be shown in. The app names none of them, so every raw value parses as UNKNOWN__.
 */
public enum class SupportedOfferTemplates(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("SupportedOfferTemplates", listOf())

    public fun safeValueOf(rawValue: String): SupportedOfferTemplates = SupportedOfferTemplates.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
