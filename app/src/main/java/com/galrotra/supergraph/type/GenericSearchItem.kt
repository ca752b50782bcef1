/*
 * Names the supergraph's GenericSearchItem object type for compiled field type references.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class GenericSearchItem {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "GenericSearchItem").build()
  }
}
