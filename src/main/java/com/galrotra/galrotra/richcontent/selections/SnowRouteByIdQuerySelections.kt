/*
 * Describes the selection tree for snow routes matched by a filter, together with guide publisher
 * details. Each route carries __typename and id, spreads the shared snowRouteModel fields, and
 * adds its snow areas, avalanche forecasts and telemetry sites. Each of those nested lists in turn
 * spreads a shared fragment or type-specific inline selections. Because object properties
 * initialize in declaration order, every list must appear above the list that nests it. The root
 * selects two sibling fields, snowRoutes and guides, so a single response holds both.
 */
package com.galrotra.galrotra.richcontent.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galrotra.galrotra.richcontent.fragment.selections.avalancheForecastSelections
import com.galrotra.galrotra.richcontent.fragment.selections.snowRouteModelSelections
import com.galrotra.galrotra.richcontent.fragment.selections.snowTelemetrySiteSelections
import com.galrotra.galrotra.richcontent.type.AvalancheForecast
import com.galrotra.galrotra.richcontent.type.GraphQLID
import com.galrotra.galrotra.richcontent.type.GraphQLString
import com.galrotra.galrotra.richcontent.type.Guide
import com.galrotra.galrotra.richcontent.type.GuidePublisher
import com.galrotra.galrotra.richcontent.type.SnowArea
import com.galrotra.galrotra.richcontent.type.SnowRoute
import com.galrotra.galrotra.richcontent.type.SnowTelemetrySite
import com.galrotra.galrotra.richcontent.type.URL

// Ignore any lint errors/warnings in this file.
@Suppress("RemoveEmptyPrimaryConstructor", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "RESERVED_MEMBER_INSIDE_INPUT_OBJECT", "INVISIBLE_MEMBER", "VISIBLE_MEMBER_FROM_INTERNAL_OR_BINARY_MODULE",
    "INVISIBLE_REFERENCE")
public object SnowRouteByIdQuerySelections {
    /**
     * This list and the two below are the bodies of the Node, SnowRegion and SnowZone inline
     * fragments; each asks only for id.
     */
    private val __onNode: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build())

    private val __onSnowRegion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build())

    private val __onSnowZone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build())

    /**
     * Snow areas are polymorphic, so __typename decides which fragments apply. The Node fragment
     * matches any type in its possibleTypes list, and that list includes SnowRegion and SnowZone.
     * For those two types, id is therefore requested by two fragments, and the repeated field
     * merges into one response value. An area whose type appears in none of the three lists yields
     * only __typename.
     */
    private val __snowAreas: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "Node",
        possibleTypes = listOf("ActivityType", "AvalancheCenter", "AvalancheForecast", "Campground", "GuidePublisher", "HikeRoute", "NationalPark", "OffroadRoute", "Photo", "SnowGuide", "SnowmobileRoute", "SnowRegion", "SnowRoute", "SnowTelemetrySite", "SnowZone", "State", "StatePark")
    )
    .selections(__onNode)
    .build(),
    CompiledFragment.Builder(
        typeCondition = "SnowRegion",
        possibleTypes = listOf("SnowRegion")
    )
    .selections(__onSnowRegion)
    .build(),
    CompiledFragment.Builder(
        typeCondition = "SnowZone",
        possibleTypes = listOf("SnowZone")
    )
    .selections(__onSnowZone)
    .build())

    /**
     * Each forecast spreads the shared avalancheForecast fragment only when __typename is
     * AvalancheForecast. id is selected outside the fragment, so it is requested regardless of
     * that type check.
     */
    private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "AvalancheForecast",
        possibleTypes = listOf("AvalancheForecast")
    )
    .selections(avalancheForecastSelections.__root)
    .build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build())

    /**
     * Follows the same pattern as the forecasts: a type-gated snowTelemetrySite fragment plus an
     * unconditional id.
     */
    private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "SnowTelemetrySite",
        possibleTypes = listOf("SnowTelemetrySite")
    )
    .selections(snowTelemetrySiteSelections.__root)
    .build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build())

    /**
     * Here avalancheForecasts and snowTelemetrySites are nullable lists of nullable items and take
     * no arguments. snowAreas, by contrast, is a nullable list of non-null items.
     */
    private val __snowRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        typeCondition = "SnowRoute",
        possibleTypes = listOf("SnowRoute")
    )
    .selections(snowRouteModelSelections.__root)
    .build(),
    CompiledField.Builder(
        name = "snowAreas",
        type = SnowArea.type.notNull().list()
    ).selections(__snowAreas).build(),
    CompiledField.Builder(
        name = "avalancheForecasts",
        type = AvalancheForecast.type.list()
    ).selections(__avalancheForecasts).build(),
    CompiledField.Builder(
        name = "snowTelemetrySites",
        type = SnowTelemetrySite.type.list()
    ).selections(__snowTelemetrySites).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build())

    /**
     * Both the publisher's name and url are optional.
     */
    private val __publisher: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "name",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "url",
        type = URL.type
    ).build())

    private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "publisher",
        type = GuidePublisher.type
    ).selections(__publisher).build())

    /**
     * snowRoutes gets its filter from the filter variable. guides takes no arguments, so the
     * filter does not narrow it, and only each guide's optional publisher is read.
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "snowRoutes",
        type = SnowRoute.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
            name = "filter",
            value = CompiledVariable("filter")
        ).build()
    )).selections(__snowRoutes).build(),
    CompiledField.Builder(
        name = "guides",
        type = Guide.type.notNull().list().notNull()
    ).selections(__guides).build())
}
