/*
 * Declares the URL custom scalar, which maps to a plain Kotlin String.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class URL {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}
