/*
 * Pairs a selector type with its option list, which may be null.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

data class AddTrailReportSelectorDisplay(
    val type: AddTrailReportSelectorType,
    val items: List<AddTrailReportSelectorItemDisplay>?
)
