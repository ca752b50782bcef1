/*
 * Checks the converters from the domain LandArea to the supergraph's input types.
 * constructReducedUpdateObject compares an edited land area with its earlier version and fills
 * each Optional only for what changed. toLandAreaInput builds the input for a new land area. A
 * fixed parcel and land area serve as the earlier version, and the test edits a copy and compares
 * whole input objects.
 */
package com.galrotra.landareas.data.api

import com.apollographql.apollo.api.Optional
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaColor
import com.galrotra.landareas.domain.model.LandAreaGameType
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaState
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.landareas.domain.model.LandAreaUserSettings
import com.galrotra.supergraph.type.LandAreaAttributesUpdateInput
import com.galrotra.supergraph.type.LandAreaLineWeight
import com.galrotra.supergraph.type.LandAreaSectionAttributesUpdateInput
import com.galrotra.supergraph.type.LandAreaSectionUpdateInput
import com.galrotra.supergraph.type.LandAreaStyleUpdateInput
import com.galrotra.supergraph.type.LandAreaUpdateInput
import com.galrotra.supergraph.type.PointInput
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Test

class LandAreaApiConvertersTest {
    /**
     * A section with a closed ring and every attribute set, so an unmatched copy of it shows every
     * field that gets sent.
     */
    private val parcel = LandAreaSection(
        uuid = "section-1",
        name = "North parcel",
        geometry = Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(-105.0, 40.0), Point.fromLngLat(-105.1, 40.0), Point.fromLngLat(-105.1, 40.1), Point.fromLngLat(-105.0, 40.0)))),
        representativePoint = Point.fromLngLat(-105.05, 40.03),
        area = 12.5,
        countyNames = listOf("Larimer"),
        states = listOf(LandAreaState("CO")),
        ownerNames = listOf("A. Owner"),
        taxAddress = null,
    )
    /**
     * The earlier version that the edit is compared with; its style has solid lines of normal
     * weight.
     */
    private val landArea = LandArea(
        ulid = "01HZ",
        name = "Elk camp",
        notes = "Gate code 1234",
        sections = listOf(parcel),
        collectionId = "collection-1",
        style = LandAreaStyle(LandAreaColor("orange"), LandAreaColor("orange"), LineStyle.SOLID, LineWeight.NORMAL),
        landOwnership = "private",
        landPurposes = listOf("hunting"),
        gameTypes = listOf(LandAreaGameType("elk")),
        userSettings = LandAreaUserSettings(autoAddUserContent = true),
    )

    @Test
    fun aReducedUpdateSendsOnlyWhatChanged() {
        // The edit renames the land area, clears the notes and renames section-1. It also adds a
        // copy called section-2 without geometry and changes the fill colour and line weight. The
        // ulid, collection, ownership, purposes, game types and settings stay the same.
        val edited = landArea.copy(
            name = "Elk camp 2",
            notes = null,
            sections = listOf(parcel.copy(name = "North"), parcel.copy(uuid = "section-2", geometry = null)),
            style = landArea.style.copy(fillColor = LandAreaColor("blue"), lineWeight = LineWeight.EXTRA_THICC),
        )

        assertEquals(
            LandAreaUpdateInput(
                ulid = "01HZ",
                name = Optional.present("Elk camp 2"),
                // Clearing the notes is not sent
                notes = Optional.absent(),
                sections = Optional.present(listOf(
                    LandAreaSectionUpdateInput(Optional.present("section-1"), Optional.present("North"), attributes = Optional.present(LandAreaSectionAttributesUpdateInput())),
                    // A section with no earlier match is sent whole, but for its missing geometry
                    LandAreaSectionUpdateInput(
                        Optional.present("section-2"), Optional.present("North parcel"), Optional.absent(), Optional.present(PointInput(40.03, -105.05)),
                        Optional.present(LandAreaSectionAttributesUpdateInput(Optional.present(12.5), Optional.present(listOf("Larimer")), Optional.present(listOf("CO")), Optional.present(listOf("A. Owner")))),
                    ),
                )),
                style = Optional.present(LandAreaStyleUpdateInput(fillColor = Optional.present("blue"), lineWeight = Optional.present(LandAreaLineWeight.THICK))),
                attributes = Optional.present(LandAreaAttributesUpdateInput()),
            ),
            edited.constructReducedUpdateObject(landArea),
        )
        // A new land area leaves out the sections that have no geometry to send
        assertEquals(listOf("section-1"), edited.toLandAreaInput().sections.getOrThrow()!!.map { it.uuid.getOrThrow() })
    }
}
