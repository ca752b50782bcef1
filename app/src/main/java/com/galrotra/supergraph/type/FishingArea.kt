/*
 * Declares the schema object type FishingArea for Apollo together with the six interfaces it
 * implements, plus argument definitions for three of its fields.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.ObjectType

/**
 * A fishing area
 */
public class FishingArea {
  public companion object {
    private val __fishSurveySummaries_filter = CompiledArgumentDefinition.Builder(name=
        "filter").build()

    private val __fishTypes_limit = CompiledArgumentDefinition.Builder(name = "limit").build()

    private val __guides_filter = CompiledArgumentDefinition.Builder(name = "filter").build()

    /**
     * The interface list is fixed when this ObjectType is built, so a new interface on FishingArea
     * must be added here.
     */
    public val type: ObjectType = ObjectType.Builder("FishingArea").interfaces(listOf<InterfaceType>(
        ActionableObject.type,
        Favoritable.type,
        Guidable.type,
        Node.type,
        Place.type,
        Thing.type)).build()
  }
}
