/*
 * Names the BoundingBox custom scalar, whose Kotlin type is given as kotlin.Any.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class BoundingBox {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("BoundingBox", "kotlin.Any")
  }
}
