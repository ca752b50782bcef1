/*
 * Checks InstructionV2.fromStep, which turns a routing Step into the car's cue: instruction text,
 * road title, icon and maneuver number. The step helper keeps the instruction text and location
 * fixed and varies the type, modifier, road parts and distance. A right turn gives 8, a left turn
 * 7, and a merge without a modifier 0. A step with no road parts, or with a maneuver that has no
 * display, gives the arriving cue with an empty title and maneuver 0.
 */
package com.galrotra.galrotra.car.v2.data.models

import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.wrap
import com.galrotra.routing.domain.model.Display
import com.galrotra.routing.domain.model.Maneuver
import com.galrotra.routing.domain.model.ManeuverDisplay
import com.galrotra.routing.domain.model.Step
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The car's navigation cue from a route step. */
@RunWith(RobolectricTestRunner::class)
class InstructionV2Test {
    private fun step(type: String, modifier: String?, primary: List<Display>?, distance: Double = 120.0) =
        Step(Maneuver(type, modifier, "Turn right onto I 90", listOf(-111.0, 45.0), ManeuverDisplay(primary)), distance, 10.0)

    @Test
    fun aTurnGivesItsRoadAndTheCarsManeuverAndAStepWithoutARoadIsTheArrival() {
        val turn = InstructionV2.fromStep(step("turn", "right", listOf(Display("Interstate", "I"), Display("90", null))))
        // The title "I 90" is built from the road parts, each part's abbreviation taking the place
        // of its name.
        assertEquals(InstructionV2("Turn right onto I 90".wrap(), "I 90".wrap(), R.drawable.ic_navigation_maneuver, 8), turn)
        assertEquals(7, InstructionV2.fromStep(step("turn", "left", listOf(Display("Main", null)))).maneuver)
        assertEquals(0, InstructionV2.fromStep(step("merge", null, listOf(Display("Main", null)))).maneuver)

        val arriving = InstructionV2(StringResource(R.string.routing_arriving), "".wrap(), R.drawable.manuever_arrived, 0)
        assertEquals(arriving, InstructionV2.fromStep(step("turn", "right", emptyList())))
        // The maneuver here has no ManeuverDisplay at all.
        assertEquals(arriving, InstructionV2.fromStep(step("arrive", null, listOf(Display("Main", null)), 0.0).copy(maneuver = Maneuver("arrive", null, "", listOf(0.0, 0.0)))))
    }
}
