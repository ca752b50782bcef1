/*
 * Holds the immutable state of the add-trail-report flow: every with* method returns a modified
 * copy, and toDisplay turns the state into the display model the UI reads. withRichContentPlace
 * seeds the form from a place by setting the report items, the required-item count, the report
 * type and the allowed vehicles. Each later user step goes through withAction, which marks the
 * step done, enables later items, picks a scroll target, decides whether submit is enabled and
 * writes the step's data into the report. Paging works off currentPage against orderedPages for
 * the progress bar, footer labels and canNavigateNext. withAction and withUpdatedReportItem expect
 * the action type to already exist in reportItems.
 */
package com.galrotra.galrotra.trailreports.addtrailreport

import androidx.annotation.StringRes
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.mygarage.domain.FetchMyGarageRidesResponseState
import com.galrotra.galrotra.trailreports.ActivityType
import com.galrotra.galrotra.trailreports.BackcountryTrailStatus
import com.galrotra.galrotra.trailreports.OffroadTrailStatus
import com.galrotra.galrotra.trailreports.PhotosDescriptionsTreatment
import com.galrotra.galrotra.trailreports.ReportPeriodOfDay
import com.galrotra.galrotra.trailreports.ReportSelectableItemDisplay
import com.galrotra.galrotra.trailreports.ReportType
import com.galrotra.galrotra.trailreports.TrailReportFormConfig
import com.galrotra.galrotra.trailreports.addtrailreport.compose.DiscardDialog
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportPageType
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen.AddTrailReportBaseFooterButtonDisplay
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen.AddTrailReportBaseScreenDisplay
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.galrotra.trailreports.toReportActivityTypeList
import com.galrotra.supergraph.GetRidesQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.supergraph.type.OffroadVehicleLegalClass
import com.galrotra.galrotra.trailstatus.addtrailstatus.VehicleSelectorState

/**
 * The private fields are read only inside this class, mostly through toDisplay and withAction, so
 * the UI sees them only via AddTrailReportStateDisplay.
 */
data class AddTrailReportState(
    val report: TrailReportInput,
    private val requiredItems: Int = 0,
    val reportItems: List<TrailReportItemDisplay> = emptyList(),
    private val photosDescriptions: PhotosDescriptionsTreatment,
    private val bannedWordsInDescription: Set<String>? = null,
    private val submitButtonEnabled: Boolean = false,
    private val showMyGarage: Boolean = false,
    val myGarageRides: List<ReportSelectableItemDisplay> = emptyList(),
    private val offroadLegalVehiclesAllowed: List<OffroadVehicleLegalClass> = emptyList(),
    private val vehicleSelectionState: VehicleSelectorState = VehicleSelectorState.NOT_INITIALIZED,
    private val scrollTo: Int? = 0,
    val currentScreen: AddTrailReportScreen = AddTrailReportScreen.FORM,
    private val showDismissAlert: DiscardDialog? = null,
    val currentInfoScreen: AddTrailReportInfoScreen = AddTrailReportInfoScreen.HIDDEN,
    private val showErrorMessage: Boolean = false,
    val isOffline: Boolean = false,
    @StringRes private val errorMessageText: Int? = null,
    val userCanBypassDiscardDialog: Boolean = false,
    val submittedReportId: String? = null,
    private val place: RichContentPlace? = null,
    val lastStepCompleted: AddTrailReportActionType? = null,
    private val reportType: ReportType = ReportType.TRAIL,
    val currentPage: TrailReportPageType = TrailReportPageType.defaultOrderedPages.first(),
    private val hasInvalidFields: Boolean = false,
) {

    /**
     * Always the default page order; progress and footer labels are measured against it, so
     * currentPage should be one of these pages.
     */
    val orderedPages: List<TrailReportPageType> = TrailReportPageType.defaultOrderedPages

    /**
     * Gates the Next button for each page. The vehicle page also needs a ride id or ride type on
     * the report. The description page passes while no banned words are stored, and the photos
     * page always passes.
     */
    fun canNavigateNext(): Boolean =
        when (currentPage) {
            TrailReportPageType.VEHICLE_SELECT -> isStepCompleted(AddTrailReportActionType.SELECT_VEHICLE) && (report.rideId != null || report.rideType != null)
            TrailReportPageType.TRAIL_STATUS -> isStepCompleted(AddTrailReportActionType.SELECT_STATUS)
            TrailReportPageType.DATE_TIME -> isStepCompleted(AddTrailReportActionType.SELECT_DATE)
            // bannedWordsInDescription is replaced on every withAction call and is non-null only
            // after a Description action, so any other action clears it and this check passes
            // again.
            TrailReportPageType.DESCRIPTION -> bannedWordsInDescription.isNullOrEmpty()
            TrailReportPageType.PHOTOS -> true
        }

    /**
     * Combines the stored fields with derived values: footer and progress from toBaseDisplay,
     * activity types from the place, and the page's own display form.
     */
    fun toDisplay(): AddTrailReportStateDisplay =
        AddTrailReportStateDisplay(
            baseDisplay = toBaseDisplay(),
            reportItems = reportItems,
            scrollTo = scrollTo,
            currentScreen = currentScreen,
            myGarageRides = myGarageRides,
            showDismissAlert = showDismissAlert,
            vehicleSelectorState = vehicleSelectionState,
            currentInfoScreen = currentInfoScreen,
            showErrorMessage = showErrorMessage,
            isOffline = isOffline,
            errorMessageText = errorMessageText,
            report = report,
            photosDescriptions = photosDescriptions,
            bannedWordsInDescription = bannedWordsInDescription,
            activityTypes = activityTypes(),
            offroadLegalVehiclesAllowed = offroadLegalVehiclesAllowed,
            reportType = reportType,
            showMyGarage = showMyGarage,
            submitButtonEnabled = submitButtonEnabled,
            currentPage = currentPage.toDisplay(),
            hasInvalidFields = hasInvalidFields,
        )

    /**
     * Update the state after an action has been completed.
     *
     * This method performs the following actions:
     * 1) Marks the given action as completed in the list of report items.
     * 2) Checks if the action is the last one in the list.
     * 3) Finds the first required action that is not completed yet.
     * 4) Collects the required actions up to and including the completed one.
     * 5) Enables the following actions if all of those required actions are completed.
     * 6) Determines whether to scroll to the next action.
     * 7) Determines if the submit button should be enabled based on required actions.
     * 8) Updates the report input based on the type of action data provided.
     * 9) Returns a new `AddTrailReportState` object with updated information.
     *
     * @param actionType The type of action that has been completed.
     * @param actionData The associated data for the completed action, which may include user input or selections.
     * @return A new `AddTrailReportState` object reflecting the state after the action is processed.
     */
    fun withAction(actionType: AddTrailReportActionType, actionData: TrailReportActionData): AddTrailReportState {
        // Works on a mutable copy, and each change replaces an item with an item copy, so the
        // current state's list is left untouched.
        val currentReportItems = reportItems.toMutableList()
        // 1) Mark current action as completed
        val completedActionIndex = currentReportItems.indexOfFirst { it.actionType == actionType }
        var nextEnabledActionIndex = -1
        // If actionType is not in reportItems, indexOfFirst gives -1 and this lookup throws, so
        // the items must be seeded first.
        val updatedCompletedAction = currentReportItems[completedActionIndex].copy(isCompleted = true)
        currentReportItems[completedActionIndex] = updatedCompletedAction

        // 2) Determine if it's the last action
        val isLastAction = completedActionIndex == currentReportItems.lastIndex
        // For the last item this points back at the item itself, so step 5 never indexes past the
        // end of the list.
        val followingActionIndex = if (isLastAction) completedActionIndex else completedActionIndex + 1

        // 3) If not last, find the first required action that is not completed yet
        if (!isLastAction) {
            // The scan starts at index 0, not after the completed item. With items [A required, B
            // optional, C required] and A still open, completing B gives index 0.
            for (index in currentReportItems.indices) {
                if (!currentReportItems[index].isCompleted && currentReportItems[index].isRequired) {
                    nextEnabledActionIndex = index
                    break
                }
            }
        } else {
            // On the last item the "next" index is the completed item itself, so step 5 simply
            // re-enables it.
            nextEnabledActionIndex = completedActionIndex
        }

        // 4) Required actions up to and including the completed one
        val requiredCompletedActions =
            currentReportItems
                .slice(0..completedActionIndex)
                .filter {
                    // Keeps every required item from the start through the completed one, whether
                    // done or not; the all-completed check below depends on that.
                    it.isRequired
                }

        // 5) Enable the following action and the next required one if all required are completed
        if (requiredCompletedActions.isEmpty() || requiredCompletedActions.all { it.isCompleted }) {
            currentReportItems[followingActionIndex] = currentReportItems[followingActionIndex].copy(isEnabled = true)
            // Both -1, meaning no open required item remains, and 0 are skipped here, so only a
            // later required item is enabled by this branch.
            if (nextEnabledActionIndex > 0) {
                currentReportItems[nextEnabledActionIndex] = currentReportItems[nextEnabledActionIndex].copy(isEnabled = true)
            }
        }

        // 6) Determine whether to scroll
        val shouldScrollToNext = if (!isLastAction && currentReportItems[completedActionIndex].scrollToNext) {
            completedActionIndex + 1
        } else {
            null
        }

        // 7) Determine if submit button should be enabled
        val sumRequiredCompleted = currentReportItems
            .filter { it.isRequired && it.isCompleted }.size

        // requiredItems comes from withRichContentPlace; while it is still the default 0, this is
        // true on the first action. Example: with 3 required and 3 done, submit turns on.
        var enableSubmitButton = sumRequiredCompleted >= requiredItems

        // Once enough required actions are completed, enable every action after the completed one
        if (enableSubmitButton) {
            // Once submit is allowed, every item after the completed one is enabled, including
            // optional ones that steps 3 to 5 did not reach.
            currentReportItems.forEachIndexed { index, item ->
                if (index > completedActionIndex) {
                    currentReportItems[index] = item.copy(isEnabled = true)
                }
            }
        }

        // 8) Update the report; a description also has to be short enough and free of banned words
        var descriptionWordsBanned: Set<String>? = null
        val updatedReport = when (actionData) {
            is TrailReportActionData.Description -> {
                descriptionWordsBanned = actionData.bannedWords
                // Elvis binds tighter than <=, so a null description counts as length 0 and
                // passes; a 1,025-character description fails.
                val descriptionIsEqualToOrLessThenMax = (
                    actionData.description?.length ?: 0 <= 1024
                )
                // This can only turn submit off: it also needs the required count from step 7, a
                // length of 1024 or less, and no banned words.
                enableSubmitButton = enableSubmitButton && descriptionIsEqualToOrLessThenMax && descriptionWordsBanned.isNullOrEmpty()
                report.copy(description = actionData.description)
            }
            is TrailReportActionData.Photos -> {
                report.copy(photos = actionData.photos)
            }
            is TrailReportActionData.ObservedDate -> report.copy(observedDate = actionData.date)
            is TrailReportActionData.TrailStatus -> {
                // The mapped status may be null, in which case trailOpen becomes null as well.
                val reportTrailStatus = TrailReportFormConfig.config.getReportTrailStatus(actionData.status)

                // Conditions and water sources are cleared on every status change. Traffic,
                // grooming and parking are cleared only for these three statuses and kept
                // otherwise.
                val clearStatusDetails = (
                    reportTrailStatus == OffroadTrailStatus.TEMPORARY ||
                        reportTrailStatus == BackcountryTrailStatus.CLOSED ||
                        reportTrailStatus == OffroadTrailStatus.PERMANENT
                    )

                // A reopen date is kept only for a temporary offroad or closed backcountry status;
                // any other status drops it.
                val reopenDate = if (
                    reportTrailStatus == OffroadTrailStatus.TEMPORARY ||
                    reportTrailStatus == BackcountryTrailStatus.CLOSED
                ) {
                    report.reopenDate
                } else {
                    null
                }
                report.copy(
                    trailOpen = reportTrailStatus?.isOpen,
                    trailStatus = reportTrailStatus,
                    reopenDate = reopenDate,
                    conditions = emptySet(),
                    trafficLevel = if (clearStatusDetails) null else report.trafficLevel,
                    groomingFrequency = if (clearStatusDetails) null else report.groomingFrequency,
                    trailheadParking = if (clearStatusDetails) null else report.trailheadParking,
                    waterSources = emptySet(),
                )
            }
            is TrailReportActionData.RideType -> report.copy(rideId = null, rideType = actionData.rideType)
            is TrailReportActionData.MyGarageVehicle -> report.copy(rideId = actionData.rideId, rideType = actionData.rideType)
            is TrailReportActionData.TechnicalRating -> report.copy(technicalRating = actionData.rating)
            is TrailReportActionData.ReopenDate -> report.copy(reopenDate = actionData.date)
            is TrailReportActionData.Conditions -> report.copy(conditions = actionData.conditions)
            is TrailReportActionData.WaterSources -> report.copy(waterSources = actionData.waterSources)
            is TrailReportActionData.Activity -> report.copy(activityType = actionData.activityType)
            is TrailReportActionData.Time -> report.copy(periodOfDay = ReportPeriodOfDay.safeValueFromString(actionData.time))
            is TrailReportActionData.OverallCondition -> report.copy(overallTrailCondition = actionData.overallTrailCondition)
            is TrailReportActionData.Busyness -> report.copy(trafficLevel = actionData.trafficLevel)
            is TrailReportActionData.Grooming -> report.copy(groomingFrequency = actionData.frequency)
            is TrailReportActionData.Parking -> report.copy(trailheadParking = actionData.parking)
        }

        // 9) Return updated AddTrailReportState with all changes
        return copy(
            lastStepCompleted = actionType,
            report = updatedReport,
            reportItems = currentReportItems,
            bannedWordsInDescription = descriptionWordsBanned,
            submitButtonEnabled = enableSubmitButton,
            scrollTo = shouldScrollToNext,
        )
    }

    /**
     * Only records the returned id; the screen and other fields stay as they were.
     */
    fun withSuccessfulSubmission(reportId: String?): AddTrailReportState = copy(
        submittedReportId = reportId,
    )

    fun withLoadingScreen(): AddTrailReportState =
        copy(
            currentScreen = AddTrailReportScreen.LOADING,
        )

    fun withDismissAlert(showDismissAlert: DiscardDialog?): AddTrailReportState =
        copy(
            showDismissAlert = showDismissAlert,
        )

    /**
     * Any error returns to the form screen, also leaving the loading screen set by
     * withLoadingScreen.
     */
    fun withErrorMessage(
        showErrorMessage: Boolean,
        @StringRes message: Int?,
    ): AddTrailReportState =
        copy(
            showErrorMessage = showErrorMessage,
            currentScreen = AddTrailReportScreen.FORM,
            errorMessageText = message,
        )

    /**
     * Maps the garage fetch result to the vehicle selector. An offline empty list falls back to
     * the ride selector, and an offline non-empty list is shown unsorted. A success is sorted by
     * display text and shows the garage even when empty.
     */
    fun withRidesState(responseState: FetchMyGarageRidesResponseState<List<GetRidesQuery.Ride>>): AddTrailReportState =
        when (responseState) {
            is FetchMyGarageRidesResponseState.NotInitialized -> copy(
                vehicleSelectionState = VehicleSelectorState.NOT_INITIALIZED,
            )

            is FetchMyGarageRidesResponseState.Loading -> copy(
                vehicleSelectionState = VehicleSelectorState.LOADING,
            )

            is FetchMyGarageRidesResponseState.Offline -> {
                if (responseState.value.isEmpty()) {
                    copy(vehicleSelectionState = VehicleSelectorState.RIDE_SELECTOR)
                } else {
                    copy(myGarageRides = responseState.value.toSelectorRideListDisplay(), vehicleSelectionState = VehicleSelectorState.MY_GARAGE)
                }
            }

            is FetchMyGarageRidesResponseState.Success -> copy(
                myGarageRides = responseState.value.toSelectorRideListDisplay().sortedBy { it.text.toString() },
                vehicleSelectionState = VehicleSelectorState.MY_GARAGE,
            )
        }

    fun withInfoScreen(infoScreen: AddTrailReportInfoScreen): AddTrailReportState = copy(
        currentInfoScreen = infoScreen,
    )

    fun withOfflineState(isOffline: Boolean): AddTrailReportState = copy(
        isOffline = isOffline,
    )

    /**
     * Nothing in this class sets the flag back to false.
     */
    fun withUserCanSkipDiscardDialog() = copy(
        userCanBypassDiscardDialog = true,
    )

    /**
     * Turns submit off and returns to the form; the next withAction recomputes the flag.
     */
    fun withDisabledSubmit() = copy(
        submitButtonEnabled = false,
        currentScreen = AddTrailReportScreen.FORM,
    )

    fun withPhotosAndDescriptionsTreatment(treatment: PhotosDescriptionsTreatment): AddTrailReportState = copy(
        photosDescriptions = treatment,
    )

    /**
     * The snowmobile attribute chooses the report type; showMyGarage is true only for trail
     * reports. Existing items are kept, so a repeated call does not reset progress, but the kept
     * items are not rebuilt for a new report type. requiredItems is counted from whichever list is
     * used.
     */
    fun withRichContentPlace(place: RichContentPlace): AddTrailReportState {
        val allowedVehicleTypes = place.placeModel?.attributes?.let {
            offroadVehiclesAllowed(it)
        } ?: emptyList()

        val reportType = if (
            place.placeModel?.attributes?.snowmobile == true
        ) {
            ReportType.SNOWMOBILE
        } else {
            ReportType.TRAIL
        }
        val reportItems = reportItems.ifEmpty {
            TrailReportFormConfig.config.addTrailReportItems(reportType)
        }

        return copy(
            place = place,
            report = report.copy(adventureId = place.adventureId, name = place.name, reportType = reportType),
            requiredItems = reportItems.filter { it.isRequired }.size,
            reportItems = reportItems,
            showMyGarage = reportType == ReportType.TRAIL,
            offroadLegalVehiclesAllowed = allowedVehicleTypes,
        )
    }

    /**
     * A null item leaves the list unchanged. A non-null item whose action type is missing gives
     * index -1, and the assignment throws.
     */
    fun withUpdatedReportItem(item: TrailReportItemDisplay?): AddTrailReportState {
        val reportItems = reportItems.toMutableList()
        val currentItemIndex = reportItems.indexOfFirst { it.actionType == item?.actionType }
        if (item != null) {
            reportItems[currentItemIndex] = item
        }
        return copy(reportItems = reportItems)
    }

    fun withCurrentPage(page: TrailReportPageType): AddTrailReportState = copy(
        currentPage = page,
    )

    fun withHasInvalidFields(hasInvalidFields: Boolean): AddTrailReportState = copy(
        hasInvalidFields = hasInvalidFields,
    )

    /**
     * Null attributes count as false. Both suv and modified add FOUR_BY_FOUR, so that class can
     * appear twice in the list.
     */
    private fun offroadVehiclesAllowed(
        attributes: RichContentPlaceModel.Attributes,
    ) = buildList {
        if (attributes.dirtBike == true) {
            add(OffroadVehicleLegalClass.MOTORCYCLE)
        }
        if (attributes.fiftyInch == true) {
            add(OffroadVehicleLegalClass.ATV)
        }
        if (attributes.sixtyInch == true) {
            add(OffroadVehicleLegalClass.UTV)
        }
        if (attributes.suv == true) {
            add(OffroadVehicleLegalClass.FOUR_BY_FOUR)
        }
        if (attributes.modified == true) {
            add(OffroadVehicleLegalClass.FOUR_BY_FOUR)
        }
        if (attributes.snowmobile == true) {
            add(OffroadVehicleLegalClass.SNOWMOBILE)
        }
    }

    /**
     * Empty when no place has been set or the place has no activities.
     */
    private fun activityTypes(): Set<ActivityType> = place?.activities?.toReportActivityTypeList() ?: emptySet()

    /**
     * False when the action type is not among the items, as well as when the item is not
     * completed.
     */
    private fun isStepCompleted(actionType: AddTrailReportActionType): Boolean = reportItems.find { it.actionType == actionType }?.isCompleted == true

    private fun toBaseDisplay(): AddTrailReportBaseScreenDisplay {
        val currentProgress: Float = getCurrentProgress()
        return AddTrailReportBaseScreenDisplay(
            progress = currentProgress,
            prevButton =
            AddTrailReportBaseFooterButtonDisplay(
                buttonTextRes = getPrevButtonTextRes(),
            ),
            nextButton = AddTrailReportBaseFooterButtonDisplay(
                buttonTextRes = getNextButtonTextRes(),
            ),
        )
    }

    /**
     * Spreads progress from 0.05 on the first page to 0.95 on the last. With five pages the
     * segment is 0.9 / 4 = 0.225, so index 2 gives 0.05 + 0.45 = 0.5. An unknown page or a single
     * page gives 0.
     */
    private fun getCurrentProgress(): Float {
        val pages = orderedPages
        val currentIndex = pages.indexOf(currentPage)
        val totalPages = pages.size

        return if (currentIndex == -1 || totalPages <= 1) {
            0f
        } else {
            val startPercentage = 0.05f
            val endPercentage = 0.95f

            val covered = endPercentage - startPercentage
            val segmentSize = covered / (totalPages - 1)

            startPercentage + segmentSize * currentIndex
        }
    }

    @StringRes
    private fun getPrevButtonTextRes() = if (orderedPages.first() == currentPage) {
        R.string.cancel
    } else {
        R.string.back
    }

    @StringRes
    private fun getNextButtonTextRes() = if (orderedPages.last() == currentPage) {
        R.string.trail_report_submit
    } else {
        R.string.next
    }
}
