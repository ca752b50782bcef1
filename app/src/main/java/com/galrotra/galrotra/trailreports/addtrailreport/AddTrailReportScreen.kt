package com.galrotra.galrotra.trailreports.addtrailreport

/** The trail report sheet's screens. */
enum class AddTrailReportScreen {
    FORM,
    LOADING,
}

/** The help screen shown over the trail report form; hidden until a step's help is asked for. */
enum class AddTrailReportInfoScreen {
    HIDDEN,
}
