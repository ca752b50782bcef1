/*
 * Declares the SearchConnection object type descriptor that compiled selections refer to.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class SearchConnection {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "SearchConnection").build()
  }
}
