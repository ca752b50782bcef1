package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The kind of an onboarding image asset. The app names none, so every raw value parses as UNKNOWN__.
 */
public enum class AssetType(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("AssetType", listOf())

    public fun safeValueOf(rawValue: String): AssetType = AssetType.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
