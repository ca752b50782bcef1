/*
 * Checks the two land-area list states built from the same three land areas. The My Content tab's
 * ContentLandAreasState is updated from a Success, Loading or Failure result. The land areas
 * screen's LandAreasState is built with withLandAreas and then narrowed by hidden ids and blurred
 * parcel ids. Each assertion reads the resulting display rows, so the helpers below fix every
 * field the states derive from.
 */
package com.galrotra.galrotra.landareas

import com.galrotra.common.geometry.SquareArea
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.common.units.AreaUnit
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.ContentLandAreasState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.withTheseLandAreasHidden
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas.withUpdateLandAreas
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaColor
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.landareas.domain.model.LandAreaUserSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The land areas lists' states: the user's land areas shown, hidden, blurred and counted. */
@RunWith(RobolectricTestRunner::class)
class LandAreasStateTest {
    /**
     * Builds a parcel in which only two inputs vary: its id, used as both uuid and name, and its
     * area in square meters. A null area gives the parcel no known size.
     */
    private fun section(id: String, squareMeters: Double?) = LandAreaSection(
        uuid = id, name = id, geometry = null, representativePoint = null, area = squareMeters,
        countyNames = null, states = null, ownerNames = null, taxAddress = null,
    )

    /**
     * Builds a land area around the given parcels, with collection id "folder-" plus its id, which
     * is what collectionId is expected to return.
     */
    private fun landArea(id: String, createdBy: String?, vararg sections: LandAreaSection) = LandArea(
        ulid = id, name = "Area $id", notes = null, sections = sections.toList(), collectionId = "folder-$id",
        style = LandAreaStyle(LandAreaColor("red"), LandAreaColor("red"), LineStyle.SOLID, LineWeight.NORMAL),
        landOwnership = null, landPurposes = null, gameTypes = null,
        userSettings = LandAreaUserSettings(autoAddUserContent = null), createdBy = createdBy,
    )

    /**
     * "a" is the viewer's and has two parcels of 4046.86 m² each, "b" is another user's and has
     * one parcel of unknown area, and "c" has no creator and no parcels.
     */
    private val areas = listOf(
        landArea("a", "me", section("p1", 4046.86), section("p2", 4046.86)),
        landArea("b", "someone else", section("p3", null)),
        landArea("c", null),
    )

    @Test
    fun `My Content's land areas are counted, shown with View all from three, and hidden by id`() {
        val context = RuntimeEnvironment.getApplication()
        // Starts from a loading state so that the Success result is what clears isLoading.
        val loaded = ContentLandAreasState(isLoading = true).withUpdateLandAreas(Success(areas), "me", UnitSystem.IMPERIAL)

        assertFalse(loaded.isLoading)
        assertTrue(loaded.showViewAll)
        assertEquals("(3)", loaded.landAreasSubtext!!.value(context))
        val first = loaded.landAreaDisplays.first()
        assertEquals(2, first.parcelCount)
        assertEquals(AreaUnit.ACRE, first.area!!.unit)
        // Two parcels of 4046.86 m² sum to 8093.72 m², which the imperial system shows in acres,
        // about 2.0.
        assertEquals(2.0, first.area!!.value, 0.01)
        // A null createdBy counts as owned by the viewer, the same as a match with "me".
        assertEquals(listOf(true, false, true), loaded.landAreaDisplays.map { it.viewerOwned })

        val hidden = loaded.withTheseLandAreasHidden(listOf("b"))
        // Hiding by land-area id marks all parcels of "b" hidden and leaves the other rows alone.
        assertEquals(listOf(false, true, false), hidden.landAreaDisplays.map { it.allParcelsHidden })

        // A later Loading or Failure replaces the loaded rows: Loading turns loading on, and
        // Failure empties the list.
        assertTrue(loaded.withUpdateLandAreas(Loading(), "me", UnitSystem.IMPERIAL).isLoading)
        assertEquals(emptyList<LandAreaDisplay>(), loaded.withUpdateLandAreas(Failure(Exception()), "me", UnitSystem.IMPERIAL).landAreaDisplays)
    }

    @Test
    fun `the land areas screen hides land areas and blurs only their own parcels`() {
        // The blurred ids include "elsewhere", which belongs to no land area, to check that
        // unknown ids are dropped.
        val state = LandAreasState().withLandAreas(areas, "me", UnitSystem.METRIC)
            .withTheseLandAreasHidden(listOf("a"))
            .withTheseParcelsBlurred(listOf("p2", "p3", "elsewhere"))

        assertTrue(state.isHidden("a"))
        assertFalse(state.isHidden("b"))
        assertFalse(state.isHidden("unknown"))
        assertEquals("folder-b", state.collectionId("b"))
        // Each row keeps only the blurred ids among its own parcels, so "c", which has no parcels,
        // gets an empty list.
        assertEquals(listOf(listOf("p2"), listOf("p3"), emptyList()), state.landAreaDisplays.map { it.blurredParcelIds })
        // Under the metric system the sum stays in square meters, with no conversion.
        assertEquals(SquareArea(4046.86 * 2, AreaUnit.SQUARE_METER), state.landAreaDisplays.first().area)
    }
}
