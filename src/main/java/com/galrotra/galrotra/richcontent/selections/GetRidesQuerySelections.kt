/*
 * Describes the rides query's selection set as a tree of Apollo CompiledSelection values. The root
 * field rides holds a child list that asks for __typename and spreads the shared Ride fragment
 * selections. __rides must stay above __root, because object properties initialize in declaration
 * order.
 */
package com.galrotra.galrotra.richcontent.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galrotra.galrotra.richcontent.fragment.selections.rideModelSelections
import com.galrotra.galrotra.richcontent.type.GraphQLString
import com.galrotra.galrotra.richcontent.type.Ride

// Ignore any lint errors/warnings in this file.
@Suppress("RemoveEmptyPrimaryConstructor", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "RESERVED_MEMBER_INSIDE_INPUT_OBJECT", "INVISIBLE_MEMBER", "VISIBLE_MEMBER_FROM_INTERNAL_OR_BINARY_MODULE",
    "INVISIBLE_REFERENCE")
public object GetRidesQuerySelections {
    /**
     * Each ride carries __typename so its type can be checked against the fragment's Ride
     * condition. The fragment's own fields come from rideModelSelections.
     */
    private val __rides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Ride",
        possibleTypes = listOf("Ride")
    )
    .selections(rideModelSelections.__root)
    .build())

    /**
     * list().notNull() makes this a required list whose entries may each be null.
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "rides",
        type = Ride.type.list().notNull()
    ).selections(__rides).build())
}
