/*
 * Routes sharing events and state from the sharing and location-sharing view models into
 * MainActivity's UI: toasts, alert dialogs, bottom-sheet fragments, detail screens and map
 * overlays. onCreate starts five collectors on the activity's lifecycleScope, each wrapped in
 * repeatOnLifecycle(STARTED), so they only run while the activity is started. Presentation events
 * go through handlePresentationEvent, which picks a sender, receiver, link or detail flow from the
 * payload and event flags. Some flows are handed to SharingCalloutHelpers; others open fragments
 * through the shared showAlternateContent pattern. Location-sharing member sets are turned into
 * bitmaps, loaded as map images and pushed to the map's location sharing plugin.
 */
package com.galrotra.galrotra.sharing

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.common.DisplayToast
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.BuildConfig
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.EditProfileIntentKey
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.bottomnavigation.navToGoAndTrack
import com.galrotra.galrotra.locationsharing.LocationSharingSessionViewModel
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.map.utils.generateLocationSharingBitmaps
import com.galrotra.galrotra.map.utils.generateUpdatedReport
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.routing.ViewRouteDetailsFragment
import com.galrotra.galrotra.sharing.data.api.grants.GrantsAcceptException
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableLocation
import com.galrotra.galrotra.sharing.domain.usecases.SharingAnalyticsUseCase
import com.galrotra.galrotra.sharing.offline.data.OfflineSharingManager
import com.galrotra.galrotra.sharing.presentation.SharingPresentationEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.collabfolders.CollabFolderInitFragment
import com.galrotra.galrotra.sharing.presentation.help.SharingHelpFragment
import com.galrotra.galrotra.sharing.presentation.receiver.SharingReceiverDialogFragment
import com.galrotra.galrotra.sharing.presentation.sender.SharingSenderFragment
import com.galrotra.galrotra.sharing.util.isCollaborativeFolderRoleSet
import com.galrotra.galrotra.sharing.util.isCollectionShare
import com.galrotra.galrotra.sharing.util.isContributor
import com.galrotra.galrotra.sharing.util.isLandAreaShare
import com.galrotra.galrotra.sharing.util.isLocationShare
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import com.galrotra.galrotra.utils.showAlertDialog
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Main component for sharing functionality in MainActivity.
 * This component encapsulates sharing-related observers and presentation handling.
 */
@Suppress("TooManyFunctions")
class SharingMainComponent(
    private val mapViewGetter: () -> ONXGenericMap?,
    private val mainActivity: MainActivity,
    private val sharingViewModel: SharingViewModel,
    private val locationSharingSessionViewModel: LocationSharingSessionViewModel,
    private val offlineSharingManager: OfflineSharingManager,
    private val sharingAnalyticsUseCase: SharingAnalyticsUseCase,
    send: SendAnalyticsEventUseCase
) {

    /**
     * Built once at construction from the same activity and view model, and used by the sender
     * branches below for the link-based flows (startShareWithLinkFlow,
     * continueToShareAfterNameEdit, presentNativeLinkShare).
     */
    private val calloutHelpers: SharingCalloutHelpers = SharingCalloutHelpers(
        mainActivity,
        sharingViewModel,
        send
    )

    /**
     * Each call launches a new set of five collectors, so calling it more than once would handle
     * every event and state change more than once.
     */
    fun onCreate() {
        setupSharingObservers()
    }

    /**
     * Sets up all sharing-related observers.
     */
    private fun setupSharingObservers() {
        // Observe presentation events for UI actions (toasts, dialogs, navigation)
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each event is handled on the main thread inside the collector, so a handler that
                // launches its own coroutine returns before its UI work is done.
                sharingViewModel.presentationEvents.collect { event -> handlePresentationEvent(event) }
            }
        }

        // Observe offline status when there is a shareable payload
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have produced a value, then again whenever
                // either changes; distinctUntilChanged on the payload keeps unrelated state
                // updates from re-running the check. For example, offline true and a location
                // payload shows the help sheet, while offline true and a collection payload does
                // nothing.
                combine(
                    offlineSharingManager.isOffline,
                    sharingViewModel.state.map { it.sharePayload }.distinctUntilChanged()
                ) { isOffline, sharePayload -> isOffline to sharePayload }
                    .collect { (isOffline, sharePayload) ->
                        if (isOffline && sharePayload != null &&
                            (sharePayload.isLocationShare() || sharePayload.isLandAreaShare())
                        ) {
                            showOfflineHelp()
                        }
                    }
            }
        }

        // Observe location sharing map members state
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                locationSharingSessionViewModel.mapMembersState.collect { members ->
                    updateLocationSharingReport(members)
                }
            }
        }

        // Observe activeCollaborativeShareId for computing role overrides
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null share id, or a null result from computeRoleOverride, emits nothing, so
                // the last override sent to the session view model stays in place until a new
                // non-null override arrives.
                sharingViewModel.state
                    .map { it.activeCollaborativeShareId }
                    .distinctUntilChanged()
                    .mapNotNull { shareId ->
                        shareId?.let { sharingViewModel.computeRoleOverride(it) }?.toLong()
                    }
                    .collect { roleOverride -> locationSharingSessionViewModel.setActiveShareRoleOverride(roleOverride) }
            }
        }

        // Observe collaborative folder details modal event
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharingViewModel.collaborativeFolderDetailsState
                    .collect {
                        // A build-time flag picks the path: with it on, the state's optional
                        // retryAction is run against the activity; with it off, the whole state is
                        // handed to the activity's modal dialog.
                        if (BuildConfig.USE_COMPOSE_FOR_COLLAB_FOLDER_DETAILS) {
                            it.retryAction?.invoke(mainActivity)
                        } else {
                            mainActivity.showModalDialog(it)
                        }
                    }
            }
        }
    }

    /**
     * Handles presentation events from SharingViewModel.
     */
    private fun handlePresentationEvent(event: SharingPresentationEvent) {
        // There is no else branch, so each SharingPresentationEvent type gets its own branch here,
        // and a new event type needs a branch added.
        when (event) {
            is SharingPresentationEvent.PresentToast -> {
                // The message is resolved against the activity so it can come from a string
                // resource or from literal text.
                val message = event.display.message.value(mainActivity)
                // Maps the app's two-value length onto the platform Toast constants.
                val length = when (event.display.length) {
                    DisplayToast.Length.LONG -> Toast.LENGTH_LONG
                    DisplayToast.Length.SHORT -> Toast.LENGTH_SHORT
                }
                Toast.makeText(mainActivity, message, length).show()
            }
            is SharingPresentationEvent.PresentAlertDialog -> {
               mainActivity.showAlertDialog(event.display)
            }
            is SharingPresentationEvent.PresentThrowableAlertDialog -> {
                val throwable = event.throwable
                // Only a GrantsAcceptException.ServerError supplies its own user-facing text; any
                // other throwable shows the generic sign-in error string.
                val displayMessage = when (throwable) {
                    is GrantsAcceptException.ServerError -> throwable.getUserMessage(mainActivity)
                    else -> mainActivity.getString(R.string.generic_sign_in_error)
                }
                mainActivity.showAlertDialog(
                    mainActivity.getString(R.string.error),
                    displayMessage,
                    android.R.string.ok
                )
            }
            is SharingPresentationEvent.PresentEditProfile -> {
                // Opens the profile sheet in its add-name mode and tags the origin as the share
                // receive card for analytics.
                mainActivity.showFragmentSlide(EditProfileBottomSheetFragment.newIntent(
                    EditProfileIntentKey.ADD_NAME,
                    origin = AnalyticsEvent.MarkupCrudOrigin.SHARE_RECEIVE_CARD.value
                ))
            }
            is SharingPresentationEvent.PresentOfflineHelp -> {
                showOfflineHelp()
            }
            is SharingPresentationEvent.PresentSenderFlow -> {
                val payload = event.payload
                // Order decides the route. A land area share always takes the link flow. A
                // collection takes the collection handler only when the folder option is shown;
                // otherwise it falls through. For example, a collection with
                // showCollaborativeFolderOption false and showNearbyOption true opens the sender
                // fragment, and with both false it takes the link flow.
                when {
                    payload.isLandAreaShare() -> calloutHelpers.startShareWithLinkFlow(payload)
                    payload.isCollectionShare() && event.showCollaborativeFolderOption ->
                        handlePresentSenderFlowForCollection(payload)
                    payload.isLocationShare() -> handlePresentSenderFlowForLocation(payload)
                    event.showNearbyOption -> showSenderFragment()
                    else -> calloutHelpers.startShareWithLinkFlow(payload)
                }
            }
            is SharingPresentationEvent.PresentReceiverFlow -> {
                showReceiverFragment()
            }
            is SharingPresentationEvent.PresentShareWithLinkFlow -> {
                calloutHelpers.startShareWithLinkFlow(event.payload)
            }
            is SharingPresentationEvent.ContinueShareAfterNameEdit -> {
                calloutHelpers.continueToShareAfterNameEdit(event.payload)
            }
            is SharingPresentationEvent.PresentAcceptedShareDetails -> {
                handlePresentAcceptedShareDetails(event)
            }
        }
    }

    private fun handlePresentSenderFlowForCollection(payload: SharePayload) {
        // isContributor returns a nullable Boolean; comparing with true treats null as not a
        // contributor, so only a known contributor goes straight to the link flow.
        if (payload.isContributor() == true) {
            calloutHelpers.startShareWithLinkFlow(payload)
            return
        }
        // Only the first content item is checked; an empty content list or a non-collection first
        // item opens the standard sender fragment.
        val sharedCollection = payload.content.firstOrNull() as? ShareableCollection
        if (sharedCollection != null) {
            val hasSharedContacts = payload.collaborativeInfo?.sharedWithUsers?.isNotEmpty() == true
            val existingLinkRole = payload.collaborativeInfo?.link?.role
            val isExistingLinkRoleContributor = existingLinkRole == ShareRole.CONTRIBUTOR
            // orEmpty turns a missing link or URL into an empty string, which fails the isNotBlank
            // check in Case 1.
            val existingLinkUrl = payload.collaborativeInfo?.link?.urlString.orEmpty()

            // Case 1: Sharing to contacts AND link role is Contributor → Skip folder options, go to Native Share Flow
            if (hasSharedContacts && isExistingLinkRoleContributor && existingLinkUrl.isNotBlank()) {
                calloutHelpers.presentNativeLinkShare(existingLinkUrl)
                return
            }

            // Case 2: First time share feature use (no contacts, no role set) → Present Folder Options fragment
            if (!hasSharedContacts && !payload.isCollaborativeFolderRoleSet()) {
                showFolderOptionsFragment()
                return
            }

            // Case 3: Edge cases → Present standard Sender Fragment
            showSenderFragment()
        } else {
            showSenderFragment()
        }
    }

    /**
     * Handles location session shares. If the share already has a link, the native share flow
     * is presented directly with the existing link; otherwise the share-with-link flow is started.
     */
    private fun handlePresentSenderFlowForLocation(payload: SharePayload) {
        // Only the first content item is checked; any payload whose first item is not a
        // ShareableLocation takes the share-with-link flow.
        val sharedLocation = payload.content.firstOrNull() as? ShareableLocation
        if (sharedLocation != null) {
            val existingLinkUrl = payload.collaborativeInfo?.link?.urlString.orEmpty()
            if (existingLinkUrl.isNotBlank()) {
                // The analytics event is sent in its own coroutine, so the native share sheet
                // opens without waiting for it.
                mainActivity.lifecycleScope.launch {
                    sharingAnalyticsUseCase.sendShareLinkRequestedEvent(payload, sharedLocation.sessionId)
                }
                calloutHelpers.presentNativeLinkShare(existingLinkUrl)
            } else {
                // No link yet — fall back to generating one
                calloutHelpers.startShareWithLinkFlow(payload)
            }
        } else {
            calloutHelpers.startShareWithLinkFlow(payload)
        }
    }

    /**
     * Handles presentation of accepted share details.
     */
    private fun handlePresentAcceptedShareDetails(event: SharingPresentationEvent.PresentAcceptedShareDetails) {
        // Without an entity id no detail screen can open, so the markup list is shown unfiltered
        // instead.
        val shareId = event.sharedEntityId
        if (shareId == null) {
            mainActivity.showMarkupListFragment(MarkupType.NONE)
            return
        }

        // Share types not listed here fall into the else branch and show the same markup list as a
        // missing id.
        when (event.shareType) {
            ShareType.LOCATION_SESSION -> {
                // Only one vertical navigates to Go and Track; the others do nothing
                handleVerticalSpecificBehavior(
                    {},
                    { mainActivity.navToGoAndTrack() },
                    {},
                    {}
                )
            }
            ShareType.COLLECTION -> {
                mainActivity.showFolderDetailFragment(shareId)
            }
            ShareType.LANDAREA -> {
                // When land areas are disabled the event does nothing: no screen opens and there
                // is no fallback.
                if (event.isLandAreasEnabled) {
                    mainActivity.landAreaMainComponent.showLandAreasFragment(shareId)
                }
            }
            ShareType.MARKUP -> {
                val fragment = ViewMarkupDetailsContainerFragment.newInstance(
                    shareId,
                    true
                )
                mainActivity.showFragment(fragment)
            }
            ShareType.ROUTE -> {
                val fragment = ViewRouteDetailsFragment.newInstance(
                    shareId,
                    true,
                    AnalyticsEvent.MarketingOrigin.DEEPLINK.eventName
                )
                mainActivity.showFragment(fragment)
            }
            else -> {
                mainActivity.showMarkupListFragment(MarkupType.NONE)
            }
        }
    }

    /**
     * The same launch, showAlternateContent and executePendingTransactions sequence is used by all
     * four show methods below, differing only in the fragment created.
     */
    private fun showOfflineHelp() {
        mainActivity.lifecycleScope.launch {
            val fragment = SharingHelpFragment.newInstance()
            mainActivity.showAlternateContent(
                fragment,
                R.anim.enter_bottom,
                R.animator.fade_out,
                R.animator.fade_in,
                R.anim.exit_bottom
            )
            // Runs any fragment transactions still queued on the activity's fragment manager right
            // away, so the new fragment is attached before the coroutine ends and not on a later
            // main-thread pass.
            mainActivity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Opens the standard sender fragment; it is the fallback for collection and location payloads
     * that match no specific case and for the nearby option.
     */
    private fun showSenderFragment() {
        mainActivity.lifecycleScope.launch {
            val fragment = SharingSenderFragment.newInstance()
            mainActivity.showAlternateContent(
                fragment,
                R.anim.enter_bottom,
                R.animator.fade_out,
                R.animator.fade_in,
                R.anim.exit_bottom
            )
            mainActivity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Opens the receiver dialog fragment in the alternate content area with the same bottom enter
     * and exit animations as the sender.
     */
    private fun showReceiverFragment() {
        mainActivity.lifecycleScope.launch {
            val fragment = SharingReceiverDialogFragment.newInstance(false)
            mainActivity.showAlternateContent(
                fragment,
                R.anim.enter_bottom,
                R.animator.fade_out,
                R.animator.fade_in,
                R.anim.exit_bottom
            )
            mainActivity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Reached only from Case 2 of the collection handler, when there are no shared contacts and no
     * collaborative folder role is set.
     */
    private fun showFolderOptionsFragment() {
        mainActivity.lifecycleScope.launch {
            val fragment = CollabFolderInitFragment.newInstance()
            mainActivity.showAlternateContent(
                fragment,
                R.anim.enter_bottom,
                R.animator.fade_out,
                R.animator.fade_in,
                R.anim.exit_bottom
            )
            mainActivity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Called for every members emission from the observer; each call starts its own coroutine, so
     * updates from quick successive emissions may overlap.
     */
    internal fun updateLocationSharingReport(locationSharingMembers: Set<LocationSharingMember>) {
        mainActivity.lifecycleScope.launch {
            // If the map is not available yet, the update is dropped; nothing is retried when the
            // map appears later.
            val mapView = mapViewGetter() ?: return@launch
            
            // Generate bitmaps from current members
            val bitmapResults = locationSharingMembers.generateLocationSharingBitmaps()
            // Load them as dynamic images on the map
            val dynamicImages = mapView.imagePlugin.loadLocationSharingDynamicImages(bitmapResults)
            // Generate the updated report from the loaded images
            val updatedReport = locationSharingMembers.generateUpdatedReport(dynamicImages)
            // Update the map
            mapView.locationSharingPlugin.updateLocationSharingReport(updatedReport)
        }
    }

}
