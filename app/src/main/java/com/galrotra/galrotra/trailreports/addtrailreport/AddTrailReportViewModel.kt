package com.galrotra.galrotra.trailreports.addtrailreport

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.trailreports.AddReportDestination
import com.galrotra.galrotra.trailreports.AddTrailReportSelectorType
import com.galrotra.galrotra.trailreports.PhotosDescriptionsTreatment
import com.galrotra.galrotra.trailreports.ReportPhoto
import com.galrotra.galrotra.trailreports.RideType
import com.galrotra.galrotra.trailreports.TrafficLevel
import com.galrotra.galrotra.trailreports.addtrailreport.compose.DiscardDialog
import com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.flow.TrailReportNavigationAction
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Drives the add-trail-report flow, page by page, for the trail the reports screen shows: the
 * footer's back and next, the discard dialog, and the answers of the pages (the vehicle, the
 * status with its conditions, traffic and reopening date, the date and time, the description and
 * the photos picked). A page that is not
 * answered (a report with no status, no vehicle or no date) can't be left forward: its invalid
 * fields show instead. The app holds no submission of a report, so the last page's next
 * goes nowhere.
 */
class AddTrailReportViewModel : ViewModel() {
    private val _state = MutableStateFlow(newState())
    val state: StateFlow<AddTrailReportState> = _state.asStateFlow()

    private val _shouldCloseCard = MutableStateFlow<AddReportDestination?>(null)

    /** Where the flow goes once it closes; null while it is open. */
    val shouldCloseCard: StateFlow<AddReportDestination?> = _shouldCloseCard.asStateFlow()

    /** Opens the flow: a closed flow starts again with an empty form. */
    fun initializeState() {
        if (_shouldCloseCard.value != null) {
            _shouldCloseCard.value = null
            _state.value = newState()
        }
    }

    fun updateReportWithRichContentPlace(place: RichContentPlace) {
        _state.update { it.withRichContentPlace(place) }
    }

    /** The flow's screen was left: the next opening starts with an empty form. */
    fun onActivityBackPress() {
        _state.value = newState()
    }

    fun handleAddTrailReportEvents(event: AddTrailReportUIEvent) {
        when (event) {
            is AddTrailReportUIEvent.NavigationClicked -> when (event.action) {
                TrailReportNavigationAction.NEXT -> onNext()
                TrailReportNavigationAction.PREV -> onPrevious()
            }
            AddTrailReportUIEvent.DialogConfirmClicked -> {
                _state.update { it.withDismissAlert(null) }
                _shouldCloseCard.value = AddReportDestination.REPORTS
            }
            AddTrailReportUIEvent.DialogCancelClicked -> _state.update { it.withDismissAlert(null) }
            AddTrailReportUIEvent.DialogCancelAndBypassDiscardClicked ->
                _state.update { it.withDismissAlert(null).withUserCanSkipDiscardDialog() }
            is AddTrailReportUIEvent.DatePicked ->
                answer(AddTrailReportActionType.SELECT_DATE, TrailReportActionData.ObservedDate(event.date))
            is AddTrailReportUIEvent.TimeSelected ->
                answer(AddTrailReportActionType.SELECT_DATE, TrailReportActionData.Time(event.time))
            is AddTrailReportUIEvent.DescriptionUpdated ->
                answer(AddTrailReportActionType.ADD_DESCRIPTION, TrailReportActionData.Description(event.description))
            is AddTrailReportUIEvent.ItemSelected -> onItemSelected(event.type, event.item.key)
            is AddTrailReportUIEvent.ReopenDatePicked ->
                answer(AddTrailReportActionType.SELECT_STATUS, TrailReportActionData.ReopenDate(event.date))
            is AddTrailReportUIEvent.ChipsSelected -> when (event.actionType) {
                AddTrailReportActionType.SELECT_TRAFFIC ->
                    answer(event.actionType, TrailReportActionData.Busyness(event.items.firstOrNull() as? TrafficLevel))
                else -> answer(event.actionType, TrailReportActionData.Conditions(event.items))
            }
            is AddTrailReportUIEvent.PhotosPicked -> answer(
                AddTrailReportActionType.ADD_PHOTOS,
                TrailReportActionData.Photos(_state.value.report.photos + event.uris.map { ReportPhoto(it, it) }),
            )
        }
    }

    private fun onItemSelected(type: AddTrailReportSelectorType, key: String) = when (type) {
        AddTrailReportSelectorType.ACCESS -> answer(AddTrailReportActionType.SELECT_STATUS, TrailReportActionData.TrailStatus(key))
        AddTrailReportSelectorType.VEHICLE ->
            answer(AddTrailReportActionType.SELECT_VEHICLE, TrailReportActionData.RideType(RideType.fromKey(key)))
        AddTrailReportSelectorType.MY_GARAGE -> _state.value.myGarageRides.firstOrNull { it.key == key }?.let {
            answer(AddTrailReportActionType.SELECT_VEHICLE, TrailReportActionData.MyGarageVehicle(it.key, it.rideType))
        }
    }

    private fun answer(actionType: AddTrailReportActionType, data: TrailReportActionData) {
        _state.update { state ->
            // The form's steps come with the trail; before it there is no step to answer.
            if (state.reportItems.none { it.actionType == actionType }) state else state.withAction(actionType, data).withHasInvalidFields(false)
        }
    }

    private fun onNext() {
        _state.update { state ->
            val next = state.orderedPages.getOrNull(state.orderedPages.indexOf(state.currentPage) + 1)
            when {
                !state.canNavigateNext() -> state.withHasInvalidFields(true)
                next != null -> state.withCurrentPage(next).withHasInvalidFields(false)
                else -> state
            }
        }
    }

    private fun onPrevious() {
        val state = _state.value
        val previous = state.orderedPages.getOrNull(state.orderedPages.indexOf(state.currentPage) - 1)
        when {
            previous != null -> _state.update { it.withCurrentPage(previous).withHasInvalidFields(false) }
            state.userCanBypassDiscardDialog -> _shouldCloseCard.value = AddReportDestination.REPORTS
            else -> _state.update { it.withDismissAlert(DiscardDialog.DISCARD_SUBMISSION) }
        }
    }

    private fun newState() = AddTrailReportState(report = TrailReportInput(), photosDescriptions = PhotosDescriptionsTreatment.OFF)
}
