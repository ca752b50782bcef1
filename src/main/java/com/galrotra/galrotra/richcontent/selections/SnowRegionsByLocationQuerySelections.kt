/*
 * Describes, as nested Apollo CompiledSelection lists, the fields requested for snow regions
 * matched by a filter argument. For each region it asks for identity, name, geometry and location,
 * avalanche forecast danger ratings, telemetry sites with snow data, and guide cover photo URLs.
 * Leaf lists are declared before the lists that embed them, because object properties initialize
 * top to bottom; reordering them would pass null children to the builders. Argument values are
 * CompiledVariable references, resolved by name against the operation's variables.
 */
package com.galrotra.galrotra.richcontent.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.galrotra.galrotra.richcontent.type.AvalancheForecast
import com.galrotra.galrotra.richcontent.type.GeoJSONGeometry
import com.galrotra.galrotra.richcontent.type.GeoJSONPoint
import com.galrotra.galrotra.richcontent.type.GraphQLFloat
import com.galrotra.galrotra.richcontent.type.GraphQLID
import com.galrotra.galrotra.richcontent.type.GraphQLInt
import com.galrotra.galrotra.richcontent.type.GraphQLString
import com.galrotra.galrotra.richcontent.type.Guide
import com.galrotra.galrotra.richcontent.type.Photo
import com.galrotra.galrotra.richcontent.type.SnowAccumulation
import com.galrotra.galrotra.richcontent.type.SnowRegion
import com.galrotra.galrotra.richcontent.type.SnowTelemetrySite
import com.galrotra.galrotra.richcontent.type.Time
import com.galrotra.galrotra.richcontent.type.URL

// Ignore any lint errors/warnings in this file.
@Suppress("RemoveEmptyPrimaryConstructor", "UnusedImport", "ClassName", "REDUNDANT_PROJECTION",
    "RESERVED_MEMBER_INSIDE_INPUT_OBJECT", "INVISIBLE_MEMBER", "VISIBLE_MEMBER_FROM_INTERNAL_OR_BINARY_MODULE",
    "INVISIBLE_REFERENCE")
public object SnowRegionsByLocationQuerySelections {
    /**
     * dangerRating is nullable, so a forecast without a rating still parses, while id and
     * __typename are required on every entry.
     */
    private val __avalancheForecasts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "dangerRating",
        type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())

    private val __snowAccumulation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "value",
        type = GraphQLFloat.type
    ).build())

    /**
     * snowAccumulation is required and takes its interval argument from the interval variable, so
     * the accumulation window follows whatever value the caller supplies. snowDepth and
     * lastObservationAt may come back null.
     */
    private val __snowTelemetrySites: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "snowAccumulation",
        type = SnowAccumulation.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
            name = "interval",
            value = CompiledVariable("interval")
        ).build()
    )).selections(__snowAccumulation).build(),
    CompiledField.Builder(
        name = "snowDepth",
        type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
        name = "lastObservationAt",
        type = Time.type
    ).build(),
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())

    /**
     * contentUrl takes three arguments, gravity, resizeMode and width, each bound to a variable of
     * the same name. As a result, one query fixes a single image rendering for every guide cover
     * photo in the result.
     */
    private val __coverPhoto: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "contentUrl",
        type = URL.type
    ).arguments(listOf(
        CompiledArgument.Builder(
            name = "gravity",
            value = CompiledVariable("gravity")
        ).build(),
        CompiledArgument.Builder(
            name = "resizeMode",
            value = CompiledVariable("resizeMode")
        ).build(),
        CompiledArgument.Builder(
            name = "width",
            value = CompiledVariable("width")
        ).build()
    )).build())

    /**
     * Guides are queried only for their optional coverPhoto.
     */
    private val __guides: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "coverPhoto",
        type = Photo.type
    ).selections(__coverPhoto).build())

    /**
     * Type modifiers apply inside out. notNull().list() is a nullable list of non-null items, as
     * with avalancheForecasts and snowTelemetrySites, while guides adds a trailing notNull() so
     * the list itself is also required. Telemetry sites take their limit from
     * snowTelemetrySitesLimit, a separate variable from the root limit, so the number of regions
     * and the number of sites per region are capped independently.
     */
    private val __snowRegions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "id",
        type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "name",
        type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
        name = "geometry",
        type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
        name = "location",
        type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
        name = "avalancheForecasts",
        type = AvalancheForecast.type.notNull().list()
    ).selections(__avalancheForecasts).build(),
    CompiledField.Builder(
        name = "snowTelemetrySites",
        type = SnowTelemetrySite.type.notNull().list()
    ).arguments(listOf(
        CompiledArgument.Builder(
            name = "limit",
            value = CompiledVariable("snowTelemetrySitesLimit")
        ).build()
    )).selections(__snowTelemetrySites).build(),
    CompiledField.Builder(
        name = "guides",
        type = Guide.type.notNull().list().notNull()
    ).selections(__guides).build(),
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())

    /**
     * The root snowRegions field is a required list of required regions. Its filter and limit
     * arguments come from the operation variables of the same names.
     */
    public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "snowRegions",
        type = SnowRegion.type.notNull().list().notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
            name = "filter",
            value = CompiledVariable("filter")
        ).build(),
        CompiledArgument.Builder(
            name = "limit",
            value = CompiledVariable("limit")
        ).build()
    )).selections(__snowRegions).build())
}
