/*
 * One selector option: a string key with integer name and icon values.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.compose

data class AddTrailReportSelectorItemDisplay(
    val key: String,
    val name: Int,
    val icon: Int
)
