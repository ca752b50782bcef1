/*
 * Declares the WeatherForecast GraphQL object type, which implements no interfaces.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class WeatherForecast {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "WeatherForecast").build()
  }
}
