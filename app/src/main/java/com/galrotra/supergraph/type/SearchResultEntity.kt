/*
 * Declares SearchResultEntity as a union whose only member type is GenericSearchItem.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

public class SearchResultEntity {
  public companion object {
    public val type: UnionType = UnionType("SearchResultEntity", GenericSearchItem.type)
  }
}
