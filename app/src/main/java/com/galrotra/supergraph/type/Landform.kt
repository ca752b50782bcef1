/*
 * Declares Landform as a GraphQL interface type descriptor, known only by name.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

public class Landform {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "Landform").build()
  }
}
