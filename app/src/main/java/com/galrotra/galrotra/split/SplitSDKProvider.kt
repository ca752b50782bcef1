package com.galrotra.galrotra.split

import android.content.Context
import android.preference.PreferenceManager
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.hunt.trailcameras.TrailCameraSplitProvider
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import io.reactivex.Single
import io.split.android.client.SplitClient
import io.split.android.client.SplitResult
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * The app's feature flags (splits) for the signed-in user: each flag is on when its treatment is
 * "on". The split client is built for the viewer on first use; a flag asked for before the client
 * is ready waits for it (a while at most), and one that can't be had counts as off.
 */
class SplitSDKProvider(
    private val context: Context,
    private val employeeSettings: EmployeeSettings,
    private val viewerRepository: ViewerRepository,
) : TrailCameraSplitProvider {
    private val client: SplitClient by lazy {
        SplitClientProviderImpl(context).buildSplitClient(clientKey(), viewerRepository.viewer.uuid)
    }

    // The client key of the API environment; a build without keys runs the client's localhost mode.
    private fun clientKey(): String = when (context.getString(R.string.release_environment)) {
        "staging" -> "YOUR_STAGING_CLIENT_KEY"
        "daily" -> "YOUR_DAILY_CLIENT_KEY"
        else -> "YOUR_PRODUCTION_CLIENT_KEY"
    }.takeUnless { it.startsWith("YOUR_") } ?: "localhost"

    private val attributes: Map<String, Any>
        get() = mapOf(
            "platform" to "android",
            "isEmployee" to employeeSettings.isEmployee,
            LMS_OFFLINE_TILESETS_OPT_IN to PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(LMS_OFFLINE_TILESETS_OPT_IN, false),
        )

    private suspend fun awaitReady(): SplitClient = withContext(Dispatchers.IO) {
        val splitClient = client
        if (!splitClient.isReady) {
            withTimeoutOrNull(READY_TIMEOUT_MILLIS) {
                suspendCancellableCoroutine { continuation ->
                    splitClient.on(SplitEvent.SDK_READY, object : SplitEventTask() {
                        override fun onPostExecution(client: SplitClient) {
                            if (continuation.isActive) continuation.resume(Unit)
                        }
                    })
                    if (splitClient.isReady && continuation.isActive) continuation.resume(Unit)
                }
            }
        }
        splitClient
    }

    /** The split's treatment and configuration, once the client is ready. */
    private suspend fun fetchResult(split: String): SplitResult = awaitReady().getTreatmentWithConfig(split, attributes)

    /** Whether the split is on, once the client is ready; off if it can't be had. */
    private suspend fun isOn(split: String): Boolean = runCatching { fetchResult(split).treatment() == ON }.getOrDefault(false)

    /** Loading, then the split's treatment and configuration (or the failure to get them). */
    private fun resultFlow(split: String): Flow<ONXResult<SplitResult>> = flow {
        emit(Loading())
        emit(runCatching { fetchResult(split) }.fold({ Success(it) }, { Failure(it) }))
    }.flowOn(Dispatchers.IO)

    suspend fun fetchIsShareAcceptRefactorEnabled(): Boolean = isOn("android_share_accept_refactor")

    suspend fun fetchIsLocationSharingMvpInitiateEnabled(): Boolean = isOn("location_sharing_mvp_initiate")

    suspend fun fetchIsLocationSharingMvpReceiveEnabled(): Boolean = isOn("location_sharing_mvp_receive")
    suspend fun fetchFoxSelectFlowUi(): Boolean = isOn("fox_select_flow_ui")
    suspend fun fetchMyContentV2SelectEnabled(): Boolean = isOn("my_content_v2_select")
    suspend fun fetchMyContentV2LandAreaContentEnabled(): Boolean = isOn("my_content_v2_land_area_content")
    suspend fun fetchNewPrivateLandAreaContentEnabled(): Boolean = isOn("new_private_land_area_content")
    suspend fun showTrailReports(): Boolean = isOn("show_trail_reports")
    suspend fun showTrailReportsMtb(): Boolean = isOn("show_trail_reports_mtb")
    suspend fun showSnowmobileReports(): Boolean = isOn("show_snowmobile_reports")
    suspend fun showTrailStatus(): Boolean = isOn("show_trail_status")
    suspend fun fetchIsCommunityModerationEnabled(): Boolean = isOn("community_moderation")
    suspend fun supergraphSearch(): Boolean = isOn("supergraph_search")
    suspend fun fetchIsBasicUserFolderShareEnabled(): Boolean = isOn("basic_user_folder_share")
    suspend fun fetchIsImportExportEnabled(): Boolean = isOn("import_export")
    suspend fun masteryTracingEnabled(): Boolean = isOn("mastery_tracing")
    suspend fun masteryFeatureRefactor(): Boolean = isOn("mastery_feature_refactor")
    suspend fun fetchIsLayerManagementDebugEnabled(): Boolean = isOn("layer_management_debug")
    suspend fun fetchIsRecentImageryEnabled(): Boolean = isOn("recent_imagery")
    override suspend fun fetchIsTrailCamWhitetailFilterEnabled(): Boolean = isOn("trail_cam_whitetail_filter")
    suspend fun fetchIsLocationSharingBetaInitiateEnabled(): Boolean = isOn("location_sharing_beta_initiate")
    suspend fun fetchIsLocationSharingBetaReceiveEnabled(): Boolean = isOn("location_sharing_beta_receive")

    /** Whether offline maps get the layer service's tilesets: the split, for a user who opted in. */
    suspend fun fetchIsLmsOfflineTilesetsEnabled(): Boolean = isOn("lms_offline_tilesets")

    /** Stores whether the user opted in to the layer service's offline tilesets. */
    suspend fun setLmsOfflineTilesetOptInState(shouldOptIn: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(LMS_OFFLINE_TILESETS_OPT_IN, shouldOptIn).apply()
    }

    fun fetchIsWinterAerialEnabled(): Single<Boolean> = Single.fromCallable { isOnBlocking("winter_aerial") }
    fun fetchIsSlopeAspectEnabled(): Single<Boolean> = Single.fromCallable { isOnBlocking("slope_aspect") }

    fun fetchTrailReportPhotosAndDescriptions(): Flow<ONXResult<SplitResult>> = resultFlow("trail_report_photos_and_descriptions")
    fun fetchMilestoneChecklist(): Flow<ONXResult<SplitResult>> = resultFlow("milestone_checklist")
    fun fetchBottomNavText(): Flow<ONXResult<SplitResult>> = resultFlow("bottom_nav_text")

    /** Whether users may go on as guests, without an account; what the client says now. */
    @get:JvmName("guestUserEnabled")
    val isGuestUserEnabled: Boolean
        get() = isGuestUserEnabled()

    fun isGuestUserEnabled(): Boolean = runCatching { client.getTreatment("guest_user", attributes) == ON }.getOrDefault(false)

    private fun isOnBlocking(split: String): Boolean = kotlinx.coroutines.runBlocking { isOn(split) }

    private companion object {
        const val ON = "on"
        const val READY_TIMEOUT_MILLIS = 10_000L
        const val LMS_OFFLINE_TILESETS_OPT_IN = "lms_offline_tilesets_opt_in"
    }
}
