/*
 * Holds the Photo object type descriptor and the definitions of the two arguments its contentUrl
 * field takes, width and resizeMode.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Photo {
  public companion object {
    /**
     * Definitions are keyed by argument name, so width and resizeMode must keep the schema's
     * spelling.
     */
    public val __contentUrl_width: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "width").build()

    public val __contentUrl_resizeMode: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "resizeMode").build()

    public val type: ObjectType = ObjectType.Builder(name = "Photo").build()
  }
}
