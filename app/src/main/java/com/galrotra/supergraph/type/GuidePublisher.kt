package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

/**
 * The supergraph's GuidePublisher type (written by hand in Apollo 4's generated style), which the ski tour
 * guide's details select.
 */
public class GuidePublisher {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "GuidePublisher").build()
  }
}
