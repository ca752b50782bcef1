/*
 * Declares the built-in String scalar with Kotlin type kotlin.String for compiled fields.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class GraphQLString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
