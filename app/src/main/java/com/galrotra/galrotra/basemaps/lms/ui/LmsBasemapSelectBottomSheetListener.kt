package com.galrotra.galrotra.basemaps.lms.ui

/** The LMS basemap sheet's host: the sheet closing (back or hidden) and the 2D/3D choice. */
interface LmsBasemapSelectBottomSheetListener {
    fun onBackPressed()
    fun onMapModeChange(is3D: Boolean)
}
