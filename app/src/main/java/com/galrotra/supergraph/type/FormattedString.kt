/*
 * Names the FormattedString custom scalar, whose Kotlin type is given as kotlin.String.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class FormattedString {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("FormattedString", "kotlin.String")
  }
}
