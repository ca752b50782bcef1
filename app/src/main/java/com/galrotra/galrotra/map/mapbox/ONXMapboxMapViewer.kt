package com.galrotra.galrotra.map.mapbox

import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import javax.inject.Inject
import okhttp3.OkHttpClient

/** The map viewer: the graph gives it the settings, the viewer, the markups and the online map client. */
class ONXMapboxMapViewer {
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var markupRepository: MarkupRepository
    @Inject lateinit var onlineModeClient: OkHttpClient
}
