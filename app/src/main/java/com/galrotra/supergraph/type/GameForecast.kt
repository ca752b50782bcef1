/*
 * Names the supergraph's GameForecast object type for compiled field types.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class GameForecast {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "GameForecast").build()
  }
}
