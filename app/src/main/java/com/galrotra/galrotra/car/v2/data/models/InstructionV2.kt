/*
 * Turns a routing Step into the cue text, road title, icon and maneuver code for one car
 * navigation instruction. fromStep returns either a fixed arrival instruction or one built from
 * the step's maneuver. It hands the road title to ConsolidateManeuverTitleUseCase and the code to
 * a private mapping by maneuver type and modifier.
 */
package com.galrotra.galrotra.car.v2.data.models

import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.domain.ConsolidateManeuverTitleUseCase
import com.galrotra.routing.domain.model.Maneuver
import com.galrotra.routing.domain.model.Step

data class InstructionV2(
    val cue: StringWrapper,
    val road: StringWrapper,
    val icon: Int,
    val maneuver: Int,
) {
    companion object {
        /**
         * In that mapping, each type's else branch gives its default code, and any unlisted type
         * gives 0, the same value the arrival branch uses. Example: a "turn" with modifier "right"
         * gives 8, and one with a null modifier gives 7.
         */
        fun fromStep(
            step: Step
        ): InstructionV2 = if (step.isEmpty || step.maneuver.display.primary.isNullOrEmpty()) {
            InstructionV2(StringResource(R.string.routing_arriving), "".wrap(), R.drawable.manuever_arrived, 0)
        } else {
            InstructionV2(
                cue = step.maneuver.instruction.wrap(),
                road = ConsolidateManeuverTitleUseCase().invoke(step.maneuver.display.primary!!).wrap(),
                icon = step.maneuver.getTypeDrawable(true),
                maneuver = step.maneuver.getAndroidAutoManeuverFrom()
            )
        }

        // Maps a routing maneuver to an Android Auto maneuver type
        private fun Maneuver.getAndroidAutoManeuverFrom(): Int = when (this.type) {
            "roundabout" -> when (modifier) {
                "1st" -> 43
                "2nd" -> 43
                "3rd" -> 43
                else -> 43
            }

            "fork" -> when (modifier) {
                "right" -> 26
                else -> 25
            }

            "turn" -> when (modifier) {
                "slight left" -> 5
                "slight right" -> 6
                "right" -> 8
                else -> 7
            }

            "sharp" -> when (modifier) {
                "right" -> 10
                else -> 9
            }

            "uturn" -> when (modifier) {
                "right" -> 12
                else -> 11
            }

            "straight" -> 36
            else -> 0
        }
    }
}
