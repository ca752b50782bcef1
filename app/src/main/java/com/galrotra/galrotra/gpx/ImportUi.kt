package com.galrotra.galrotra.gpx

/** The import banner's state as the created content tab holds it, under the name My Content's older state gives it. */
typealias ImportUi = com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.actions.importGPX.ImportState
