package com.galrotra.galrotra.trailstatus.addtrailstatus

/** The help screen shown over the add-status sheet; hidden until a step's help is asked for. */
enum class AddStatusInfoScreen {
    HIDDEN,
}
