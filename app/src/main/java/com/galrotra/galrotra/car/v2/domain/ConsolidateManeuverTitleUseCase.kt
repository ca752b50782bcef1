/*
 * Turns a list of Display segments into one maneuver title, using each segment's abbreviation when
 * present and its text otherwise. An empty list, a null label, or a label that is the literal
 * string "null" all become "Unknown Road".
 */
package com.galrotra.galrotra.car.v2.domain

import com.galrotra.routing.domain.model.Display

private const val UNKNOWN_ROAD = "Unknown Road"

class ConsolidateManeuverTitleUseCase{

    operator fun invoke(primary: List<Display>): String {
        var newTitle = ""

        return when(primary.size){
            0 -> {
                UNKNOWN_ROAD
            }
            1 -> {
                // With one segment there is no joining or trimming. Its abbreviation wins over its
                // text.
                checkDisplayString(primary[0].abbr ?: primary[0].text)
            }
            else -> {
                primary.forEach{ segment ->
                    val display = if (segment.abbr == null) {
                        checkDisplayString(segment.text)
                    } else {
                        checkDisplayString(segment.abbr)
                    }
                    newTitle += "$display "
                }

                // Example: abbr "I-5" plus a segment with null abbr and text "N" gives "I-5 N "
                // and then "I-5 N". If any segment became UNKNOWN_ROAD, the whole title is
                // UNKNOWN_ROAD.
                newTitle.takeIf { !(newTitle.contains(
                    UNKNOWN_ROAD)) }?.trim() ?: UNKNOWN_ROAD
            }
        }
    }

    private fun checkDisplayString(label: String?): String{
        // The string "null" is treated the same as a missing label.
        return if( (label != null) && label == "null"){
            UNKNOWN_ROAD
        }else if(label == null){
            UNKNOWN_ROAD
        }else{
            label
        }
    }
}
