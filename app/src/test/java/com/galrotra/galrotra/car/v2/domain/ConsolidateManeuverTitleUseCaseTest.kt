/*
 * Checks that the use case joins road parts with spaces, using a part's abbreviation when it has
 * one and its name otherwise. It returns "Unknown Road" for an empty list, or when any part's name
 * is null or the text "null".
 */
package com.galrotra.galrotra.car.v2.domain

import com.galrotra.routing.domain.model.Display
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsolidateManeuverTitleUseCaseTest {
    private val consolidate = ConsolidateManeuverTitleUseCase()

    @Test
    fun joinsTheRoadPartsPreferringTheirAbbreviations() {
        assertEquals("I 90", consolidate(listOf(Display("Interstate", "I"), Display("90", null))))
        assertEquals("MT-86", consolidate(listOf(Display("Montana Highway 86", "MT-86"))))
    }

    @Test
    fun anyUnknownPartMakesTheWholeRoadUnknown() {
        assertEquals("Unknown Road", consolidate(emptyList()))
        assertEquals("Unknown Road", consolidate(listOf(Display(null, null))))
        assertEquals("Unknown Road", consolidate(listOf(Display("Main", null), Display("null", null))))
    }
}
