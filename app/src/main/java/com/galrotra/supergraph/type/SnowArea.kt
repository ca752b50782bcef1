package com.galrotra.supergraph.type

import com.apollographql.apollo.api.UnionType

/**
 * The areas a snow route lies in: its regions and zones.
 */
public class SnowArea {
  public companion object {
    public val type: UnionType = UnionType("SnowArea", SnowRegion.type, SnowZone.type)
  }
}
