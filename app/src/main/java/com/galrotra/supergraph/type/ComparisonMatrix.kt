/*
 * Names the supergraph's ComparisonMatrix object type for compiled field type references.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class ComparisonMatrix {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ComparisonMatrix").build()
  }
}
