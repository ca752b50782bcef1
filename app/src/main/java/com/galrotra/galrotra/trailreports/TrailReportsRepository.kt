/*
 * Keeps Split-driven feature state for trail reports in StateFlows and wraps the trail report
 * network calls. fetchSplitTreatments launches one coroutine per treatment in the injected scope,
 * and each coroutine writes one flow that callers observe. flagReportContent, getReportsForTrailId
 * and deleteReportById return a TrailReportResponseState and route thrown or returned failures
 * through handleTrailReportsApolloException. A successful delete also emits on
 * onReportSuccessfullyDeleted before returning the response.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.common.result.Success
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.trailreports.data.TrailReportModel
import com.galrotra.galrotra.trailreports.domain.TrailReportsPage
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.supergraph.FlagReportContentMutation
import com.galrotra.supergraph.type.FlagReportContentInput
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Repository to manage the trail reports data
 */
class TrailReportsRepository(
    private val splitSDKProvider: SplitSDKProvider,
    private val trailReportClient: ApolloTrailReportClient,
    private val scope: CoroutineScope,
    private val graphQLClient: GraphQLClient,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Starts empty, so until fetchShowTrailReports emits, observers see no activity types that
     * show reports.
     */
    private val _showTrailReportsActivities =
        MutableStateFlow<Set<VariantConfigContract.ActivityType>>(setOf())
    val showTrailReportsActivities: StateFlow<Set<VariantConfigContract.ActivityType>> = _showTrailReportsActivities

    /**
     * Defaults to OFF, and only a Success emission from Split replaces it.
     */
    private val _photosAndDescriptionsTreatment =
        MutableStateFlow(PhotosDescriptionsTreatment.OFF)
    val photosAndDescriptionsTreatment: StateFlow<PhotosDescriptionsTreatment> = _photosAndDescriptionsTreatment

    /**
     * If Split treatment for showing the community moderation section is turned on for the user
     */
    private val _communityModerationEnabled = MutableStateFlow(false)
    /**
     * Stays false until fetchShowCommunityModeration emits its result.
     */
    val communityModerationEnabled: StateFlow<Boolean> = _communityModerationEnabled

    /**
     * Created with no replay and no extra buffer, so a signal emitted while nobody collects is
     * dropped, and emit suspends until current collectors have received it.
     */
    private val _onReportSuccessfullyDeleted = MutableSharedFlow<Unit>()
    val onReportSuccessfullyDeleted: SharedFlow<Unit>
        get() = _onReportSuccessfullyDeleted.asSharedFlow()

    /**
     * Flags a report content to later be moderated.
     * @param input the input data to flag a report. Contains the report id
     * @return a [TrailReportResponseState] with the result of the flag operation
     */
    suspend fun flagReportContent(input: FlagReportContentInput): TrailReportResponseState<String> =
        runCatching {
            // All network work runs on ioDispatcher inside runCatching, so exceptions thrown here
            // reach onFailure below.
            withContext(ioDispatcher) {
                val mutation: FlagReportContentMutation = FlagReportContentMutation(input)
                val response = graphQLClient.flagReportContent(mutation)
                // A response carrying GraphQL errors does not throw; each error is logged with the
                // report id, then turned into a GraphQL error state.
                if (response.hasErrors()) {
                    response.errors?.forEach { error ->
                        Timber.e("flagReportContent reportId: ${input.reportID} graphQL error: ${error.message}")
                    }
                    TrailReportResponseState.asGraphQLError(response.errors)
                } else {
                    // The id is null when the data or the flagReportContent field is missing, and
                    // it is passed to asSuccess as is.
                    TrailReportResponseState.asSuccess(response.data?.flagReportContent?.id)
                }
            }
        }.onFailure { exception ->
            CoroutineUtils.rethrowIfCancelled(exception)
            // This log is reached only if rethrowIfCancelled returns without throwing; otherwise
            // getOrElse never runs.
            Timber.e(exception)
        }.getOrElse { error ->
            Timber.e("flagReportContent error flagging report with id: ${input.reportID} with error: $error")
            // Thrown failures become a response state here, after the extra log line with the
            // report id.
            handleTrailReportsApolloException(error)
        }

    /**
     * Each call returns at once after launching its own coroutine, so the three flows update in no
     * fixed order.
     */
    fun fetchSplitTreatments() {
        fetchShowTrailReports()
        fetchTrailReportPhotosAndDescriptionsTreatment()
        fetchShowCommunityModeration()
    }

    fun fetchShowTrailReports() {
        scope.launch {
            val activities = mutableSetOf<VariantConfigContract.ActivityType>()

            // Only the backcountry vertical yields true.
            val isMtbAndSnowModeFlavour = handleVerticalSpecificBehavior(
                onHunt = { false },
                onOffroad = { false },
                onBackcountry = { true },
                onOutdoors = { false },
            )
            // Example: on backcountry Split is not asked, and all six general activity types are
            // added; in other verticals the Split check decides.
            val showAllTrailReports = if (isMtbAndSnowModeFlavour) true else splitSDKProvider.showTrailReports()

            if (showAllTrailReports) {
                activities.add(VariantConfigContract.ActivityType.HIKE)
                activities.add(VariantConfigContract.ActivityType.DIRTBIKE)
                activities.add(VariantConfigContract.ActivityType.ATV)
                activities.add(VariantConfigContract.ActivityType.MODIFIED)
                activities.add(VariantConfigContract.ActivityType.OVERLAND)
                activities.add(VariantConfigContract.ActivityType.SXS)
            }

            // Same rule for MTB: forced on for backcountry, otherwise taken from Split.
            val showMtbTrailReports = (if (isMtbAndSnowModeFlavour) true else splitSDKProvider.showTrailReportsMtb())

            if (showMtbTrailReports) {
                activities.add(VariantConfigContract.ActivityType.MTB)
            }

            // Snowmobile reports depend on Split alone in every vertical.
            if (splitSDKProvider.showSnowmobileReports()) {
                activities.add(VariantConfigContract.ActivityType.SNOWMOBILING)
            }
            // The set is emitted once, after all checks, so observers never see it half built.
            // Because StateFlow compares by equality, an unchanged set does not notify again.
            _showTrailReportsActivities.emit(activities)
        }
    }

    /**
     * Fetches a page of reports for a trail
     * @param id OnX trail id
     */
    suspend fun getReportsForTrailId(
        id: String,
        endCursor: String?
    ): TrailReportResponseState<TrailReportsPage> {
        // The client returns a Result, which is unwrapped below.
        val result = trailReportClient.getReportsForTrailId(id, endCursor)

        // Failures are logged with the trail id and mapped by handleTrailReportsApolloException; a
        // success value is returned unchanged.
        return result.fold(
            onFailure = { error ->
                Timber.e("getReportsForTrailId error getting reports for id: $id with error: $error")
                handleTrailReportsApolloException(error)
            },
            onSuccess = { trailReportModel ->
                trailReportModel
            }
        )
    }

    /**
     * Deletes a report
     *
     * @param reportId report id to delete the report
     * @return the deleted report [TrailReportModel]
     */
    suspend fun deleteReportById(reportId: String): TrailReportResponseState<TrailReportModel> =
        trailReportClient.deleteReport(reportId).fold(
            onFailure = { error ->
                Timber.e("deleteReportById with error $error")
                handleTrailReportsApolloException(error)
            },
            onSuccess = { response ->
                _onReportSuccessfullyDeleted.emit(Unit)
                response
            }
        )

    fun fetchTrailReportPhotosAndDescriptionsTreatment() {
        scope.launch {
            // collect keeps this coroutine running for as long as the Split flow emits.
            // Non-Success emissions are ignored, so the last good treatment stays in place.
            splitSDKProvider.fetchTrailReportPhotosAndDescriptions()
                .collect { treatment ->
                    when (treatment) {
                        is Success -> {
                            // fromTreatment may receive null when the Success value is null.
                            _photosAndDescriptionsTreatment.emit(
                                PhotosDescriptionsTreatment.fromTreatment(treatment.value?.treatment())
                            )
                        }

                        else -> {
                            // Keep the current treatment
                        }
                    }
                }
        }
    }

    /**
     * Private, so it runs only through fetchSplitTreatments, unlike the other two public fetches.
     */
    private fun fetchShowCommunityModeration() {
         scope.launch {
            // A single suspend call whose result is emitted once; a failure here ends this
            // coroutine without changing the flag.
            _communityModerationEnabled.emit(splitSDKProvider.fetchIsCommunityModerationEnabled())
        }
    }
}
