/*
 * Declares the PageInfo object type descriptor, built from its name only.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class PageInfo {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "PageInfo").build()
  }
}
