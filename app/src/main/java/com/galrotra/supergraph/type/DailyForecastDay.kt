/*
 * Names the supergraph's DailyForecastDay object type for compiled field type references.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.ObjectType

public class DailyForecastDay {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "DailyForecastDay").build()
  }
}
