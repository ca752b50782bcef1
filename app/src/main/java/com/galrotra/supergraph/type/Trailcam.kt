/*
 * Declares the Trailcam object type, keyed by id, together with definitions for the four arguments
 * that its photos field takes.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Trailcam {
  public companion object {
    /**
     * The after, filter, first and sort definitions let compiled selections refer to each photos
     * argument by name.
     */
    public val __photos_after: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "after").build()

    public val __photos_filter: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "filter").build()

    public val __photos_first: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "first").build()

    public val __photos_sort: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "sort").build()

    /**
     * keyFields names id, so Apollo's normalized cache identifies each Trailcam record by that
     * field.
     */
    public val type: ObjectType = ObjectType.Builder(name = "Trailcam").keyFields(listOf("id")).build()
  }
}
