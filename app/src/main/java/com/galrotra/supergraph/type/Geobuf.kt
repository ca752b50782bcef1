/*
 * Names the Geobuf custom scalar, whose Kotlin type is kotlin.Any.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class Geobuf {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Geobuf", "kotlin.Any")
  }
}
