package com.galrotra.galrotra.map.mapbox

import android.content.Context
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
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

    companion object {
        /** The markup lines' look, which the legacy map's sketchers take. */
        val markupStyleProperties = MarkupStyleProperties()

        /** Where the viewer loads the map's stylesheet: the REST API's v1 `stylesheet`, as the offline maps load it. */
        fun getStylesheetUrl(context: Context): String =
            APIDatasource(context.applicationContext, OkHttpClient()).getServerUrl("v1").trimEnd('/') + "/stylesheet"
    }
}
