/*
 * Names the two selector kinds, VEHICLE and ACCESS, that a selector display carries.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

enum class AddTrailReportSelectorType {
    VEHICLE, ACCESS
}
