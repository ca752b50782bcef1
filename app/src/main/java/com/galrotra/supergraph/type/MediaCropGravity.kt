package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * Where a cropped photo keeps its focus. The app names none of its values, so every raw value parses as UNKNOWN__.
 */
public enum class MediaCropGravity(public val rawValue: String) {
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("MediaCropGravity", listOf())

    public fun safeValueOf(rawValue: String): MediaCropGravity = MediaCropGravity.entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
