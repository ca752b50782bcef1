package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The Time scalar, mapped to ZonedDateTime through timeAdapter.
 */
public class Time {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Time", "java.time.ZonedDateTime")
  }
}
