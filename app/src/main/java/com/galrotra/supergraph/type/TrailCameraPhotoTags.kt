/*
 * Maps the photo tags ANIMAL and WHITE_TAILED_DEER to constants, and sends any other raw value to
 * UNKNOWN__.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The tags a trail camera photo can be filtered by.
 */
public enum class TrailCameraPhotoTags(public val rawValue: String) {
  ANIMAL("ANIMAL"),
  WHITE_TAILED_DEER("WHITE_TAILED_DEER"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("TrailCameraPhotoTags", listOf("ANIMAL", "WHITE_TAILED_DEER"))

    /**
     * The unqualified entries refers to this enum's own entries. "ANIMAL" gives ANIMAL, while an
     * unlisted tag gives UNKNOWN__ rather than throwing as valueOf would.
     */
    public fun safeValueOf(rawValue: String): TrailCameraPhotoTags =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
