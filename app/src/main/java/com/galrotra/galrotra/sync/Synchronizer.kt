package com.galrotra.galrotra.sync

import android.content.Context
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.RouteAPIV1
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.settings.EmployeeSettings

/**
 * The app's synchronizer of the user's content with its servers, as [Synchronizer_Factory] builds
 * it. Its members come with the classes in the build that call them.
 */
class Synchronizer(
    val xgpsV1: XgpsAPI,
    val xgpsV2: XgpsAPIV2,
    val preferencesDatasource: PreferencesDatasource,
    val viewerRepository: ViewerRepository,
    val employeeSettings: EmployeeSettings,
    val routeApiV1: RouteAPIV1,
    val appContext: Context,
)
