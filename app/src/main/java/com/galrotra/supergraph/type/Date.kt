/*
 * Names the Date custom scalar, whose Kotlin type is given as java.time.LocalDate.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

public class Date {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Date", "java.time.LocalDate")
  }
}
