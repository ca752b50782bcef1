/*
 * Maps the JSON custom scalar to the Kotlin class name kotlin.Any.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class JSON {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("JSON", "kotlin.Any")
  }
}
