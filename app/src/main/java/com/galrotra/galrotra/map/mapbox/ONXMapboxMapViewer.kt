package com.galrotra.galrotra.map.mapbox

import android.content.Context
import com.galrotra.galrotra.api.APIDatasource
import okhttp3.OkHttpClient

/**
 * The legacy map viewer; only what its callers outside it use: where it loads the map's
 * stylesheet from.
 */
class ONXMapboxMapViewer {
    companion object {
        /** The stylesheet under the app's v1 REST API, as the offline maps load it. */
        fun getStylesheetUrl(context: Context): String =
            APIDatasource(context.applicationContext, OkHttpClient()).getServerUrl("v1").trimEnd('/') + "/stylesheet"
    }
}
