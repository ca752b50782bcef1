package com.galrotra.galrotra.snotel

/** What a snow station's page hands back to its host: back, the measurement tab chosen, the station's link. */
interface SnotelMeasurementGraphFragmentListener {
    fun onBackPressed()

    fun onTabSelected(tabName: String)

    fun onSnotelLinkClicked()
}
