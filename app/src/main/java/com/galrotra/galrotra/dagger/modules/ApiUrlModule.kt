package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.galrotra.galrotra.api.APIDatasource

/**
 * The base URL of the offline maps' REST API: version 1 of the app's REST server.
 */
object ApiUrlModule {
    fun provideOfflineMapsApiUrl(context: Context, apiDatasource: APIDatasource): String =
        apiDatasource.getServerUrl("v1")
}
