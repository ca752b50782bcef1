package com.galrotra.galrotra.split

import android.content.Context
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.settings.EmployeeSettings
import galrotra.featurecontrol.data.remote.split.SplitClientProviderImpl
import galrotra.hunt.R
import io.reactivex.Single
import io.split.android.client.SplitClient
import io.split.android.client.SplitResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * The app's feature flags, evaluated by the split client for the signed-in viewer. The client is
 * built on first use with the `split_client_key` resource; a flag reads as on only when its
 * treatment is "on", so a client that is not ready yet, or a flag it does not know, reads as off.
 */
class SplitSDKProvider(
    private val context: Context,
    private val employeeSettings: EmployeeSettings,
    private val viewerRepository: ViewerRepository,
) {
    private val client: SplitClient? by lazy {
        try {
            SplitClientProviderImpl(context)
                .buildSplitClient(context.getString(R.string.split_client_key), viewerRepository.getUserId())
        } catch (e: Exception) {
            Timber.e(e, "Unable to build the split client")
            null
        }
    }

    private fun isOn(flag: String): Boolean = try {
        client?.getTreatment(flag) == "on"
    } catch (e: Exception) {
        Timber.e(e, "Unable to evaluate $flag")
        false
    }

    private fun withConfig(flag: String): Flow<ONXResult<SplitResult>> = flow {
        emit(Loading())
        val result = try {
            Success(checkNotNull(client) { "No split client" }.getTreatmentWithConfig(flag, emptyMap()))
        } catch (e: Throwable) {
            CoroutineUtils.rethrowIfCancelled(e)
            Failure(e)
        }
        emit(result)
    }

    @get:JvmName("guestUserEnabled")
    val isGuestUserEnabled: Boolean get() = isOn("guest_user")

    fun isGuestUserEnabled(): Boolean = isGuestUserEnabled

    suspend fun fetchIsLmsOfflineTilesetsEnabled(): Boolean = isOn("lms_offline_tilesets")

    /** The opt-in is an attribute of the viewer that the LMS offline tileset flag is targeted by. */
    fun setLmsOfflineTilesetOptInState(shouldOptIn: Boolean) {
        client?.setAttribute("lms_offline_tileset_opt_in", shouldOptIn)
    }

    fun fetchIsWinterAerialEnabled(): Single<Boolean> = Single.fromCallable { isOn("winter_aerial") }

    fun fetchIsSlopeAspectEnabled(): Single<Boolean> = Single.fromCallable { isOn("slope_aspect") }

    suspend fun fetchIsShareAcceptRefactorEnabled(): Boolean = isOn("share_accept_refactor")

    suspend fun fetchFoxSelectFlowUi(): Boolean = isOn("fox_select_flow_ui")

    suspend fun fetchNewPrivateLandAreaContentEnabled(): Boolean = isOn("new_private_land_area_content")

    suspend fun showTrailReports(): Boolean = isOn("trail_reports")

    suspend fun showTrailReportsMtb(): Boolean = isOn("trail_reports_mtb")

    suspend fun showSnowmobileReports(): Boolean = isOn("snowmobile_reports")

    fun fetchTrailReportPhotosAndDescriptions(): Flow<ONXResult<SplitResult>> =
        withConfig("trail_report_photos_and_descriptions")

    suspend fun fetchIsCommunityModerationEnabled(): Boolean = isOn("community_moderation")

    suspend fun supergraphSearch(): Boolean = isOn("supergraph_search")

    suspend fun fetchIsBasicUserFolderShareEnabled(): Boolean = isOn("basic_user_folder_share")

    suspend fun fetchIsImportExportEnabled(): Boolean = isOn("import_export")

    suspend fun masteryTracingEnabled(): Boolean = isOn("mastery_tracing")

    suspend fun fetchIsLayerManagementDebugEnabled(): Boolean = isOn("layer_management_debug")

    fun fetchMilestoneChecklist(): Flow<ONXResult<SplitResult>> = withConfig("milestone_checklist")

    suspend fun fetchIsRecentImageryEnabled(): Boolean = isOn("recent_imagery")

    suspend fun masteryFeatureRefactor(): Boolean = isOn("mastery_feature_refactor")

    suspend fun fetchIsTrailCamWhitetailFilterEnabled(): Boolean = isOn("trail_cam_whitetail_filter")

    fun fetchBottomNavText(): Flow<ONXResult<SplitResult>> = withConfig("bottom_nav_text")

    suspend fun fetchIsLocationSharingBetaInitiateEnabled(): Boolean = isOn("location_sharing_beta_initiate")

    suspend fun fetchIsLocationSharingBetaReceiveEnabled(): Boolean = isOn("location_sharing_beta_receive")

    suspend fun fetchIsLocationSharingMvpInitiateEnabled(): Boolean = isOn("location_sharing_mvp_initiate")

    suspend fun fetchIsLocationSharingMvpReceiveEnabled(): Boolean = isOn("location_sharing_mvp_receive")
}
