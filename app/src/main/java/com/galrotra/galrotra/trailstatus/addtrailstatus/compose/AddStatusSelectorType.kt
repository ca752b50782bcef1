package com.galrotra.galrotra.trailstatus.addtrailstatus.compose

/** The add-status form's single-choice selectors. */
enum class AddStatusSelectorType {
    VEHICLE,
}
