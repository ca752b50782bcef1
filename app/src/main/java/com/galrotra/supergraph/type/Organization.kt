package com.galrotra.supergraph.type

import com.apollographql.apollo.api.InterfaceType

/**
 * The supergraph's Organization interface (written by hand in Apollo 4's generated style): the
 * avalanche centre is one.
 */
public class Organization {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder(name = "Organization").build()
  }
}
