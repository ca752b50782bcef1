/*
 * Assembles WrapperMarkupRepository and ViewerRepository the way the app's graph joins them. The
 * wrapper gets the legacy MarkupRepository, the new store in each store slot, feature control with
 * every markup rollout set to off, and a tracer that records nothing. It also gets waypoint
 * attributes that resolve colours through the application. The viewer repository is created only
 * after the viewer uuid has been written to its preferences.
 */
package com.galrotra.testing

import android.app.Application
import android.content.Context
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.preferences.PreferencesDatasource
import okhttp3.OkHttpClient
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.featureaccess.features.MarkupRefactorFeatureAccessFactory
import com.galrotra.galrotra.loadingIndicator.LoadingIndicatorService
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.talretro.domain.provider.RGBAColorProvider
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.Dispatchers

/**
 * My Content's repository as the app joins it, with the markup stores' rollout off (the markups
 * go through [legacy]) and [store] for the new ones; no traces are kept.
 */
fun legacyWrapperMarkupRepository(
    app: Application,
    legacy: MarkupRepository,
    store: UserCreatedContentRepository,
    users: UserRepository,
    loading: LoadingIndicatorService = LoadingIndicatorService(),
): WrapperMarkupRepository {
    // Builds four keys, ucc_AREA_repos_rollout, ucc_LINE_repos_rollout, ucc_WAYPOINT_repos_rollout
    // and ucc_TRACK_repos_rollout, each mapped to off.
    val featureControl = localhostFeatureControl(app, listOf("AREA", "LINE", "WAYPOINT", "TRACK").associate { "ucc_${it}_repos_rollout" to "off" })
    return WrapperMarkupRepository(
        app, legacy, store, DisplayedMarkupManager(legacy), loading, users,
        object : Tracer {
            override fun startNewTrace(name: String, traceName: String, vararg attribute: Pair<String, String>) = Unit
            override fun stopTrace(name: String, vararg attribute: Pair<String, String>) = Unit
            override fun sendTraceImmediate(traceName: String, block: com.google.firebase.perf.metrics.Trace.() -> Unit) = Unit
            // newTrace returns null, so callers get no trace object to record into.
            override fun newTrace(traceName: String) = null
        },
        Dispatchers.IO, store, store, store, store,
        WaypointAttributesImpl(app, object : RGBAColorProvider {
            // A colour resource is read through the application context and wrapped as RGBAColor.
            override fun getRGBAColor(colorResId: Int) = com.galrotra.galrotra.common.RGBAColor(app.getColor(colorResId))
        }, AppWaypointIcons()),
        MarkupRefactorFeatureAccessFactory(
            FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)),
            LocalFeatureOverridesRepository(app), Dispatchers.IO,
        ),
    )
}

/** The viewer's repository with the signed-in account [uuid] stored, as the app reads it at start. */
fun storedViewerRepository(app: Application, preferences: PreferencesDatasource, uuid: String = "viewer-1"): ViewerRepository {
    // commit writes synchronously, so the uuid is stored before the repository is built and reads
    // it.
    app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        .putString(ViewerRepository.KEY_UUID, uuid).commit()
    return ViewerRepository_Factory.newInstance(app, preferences, APIDatasource(app, OkHttpClient()))
}
