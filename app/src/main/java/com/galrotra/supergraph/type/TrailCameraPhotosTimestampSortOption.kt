package com.galrotra.supergraph.type

import com.apollographql.apollo.api.EnumType

/**
 * The order of a page of trail camera photos: by local capture time or by upload time first, each
 * with the other as tie-breaker, ascending or descending.
 */
public enum class TrailCameraPhotosTimestampSortOption(public val rawValue: String) {
  CAPTURED_AT_LOCAL_UPLOADED_AT_ASC("CAPTURED_AT_LOCAL_UPLOADED_AT_ASC"),
  CAPTURED_AT_LOCAL_UPLOADED_AT_DESC("CAPTURED_AT_LOCAL_UPLOADED_AT_DESC"),
  UPLOADED_AT_CAPTURED_AT_LOCAL_ASC("UPLOADED_AT_CAPTURED_AT_LOCAL_ASC"),
  UPLOADED_AT_CAPTURED_AT_LOCAL_DESC("UPLOADED_AT_CAPTURED_AT_LOCAL_DESC"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public val type: EnumType = EnumType("TrailCameraPhotosTimestampSortOption", listOf(
        "CAPTURED_AT_LOCAL_UPLOADED_AT_ASC", "CAPTURED_AT_LOCAL_UPLOADED_AT_DESC",
        "UPLOADED_AT_CAPTURED_AT_LOCAL_ASC", "UPLOADED_AT_CAPTURED_AT_LOCAL_DESC"))

    public fun safeValueOf(rawValue: String): TrailCameraPhotosTimestampSortOption =
        entries.firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
