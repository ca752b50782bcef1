package com.galrotra.analyticsevents.external

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Base event that wraps a name and its properties; the nested types are the concrete events
// and pass their own values to it.
open class AnalyticsEvent(
    val eventName: String,
    vararg val properties: Pair<String, String>
) : MParticleEvent by MParticleEventImpl(eventName, properties.toMap()) {

    /**
     * The vararg array is turned into a list so the printed text shows the pairs in order rather
     * than the array reference.
     */
    override fun toString(): String {
        return "eventName: $eventName eventProperties: ${properties.toList()}"
    }

    object AbandonReferral : AnalyticsEvent(eventName = "abandon_referral")

    class AbandonedPurchase(
        product: String,
        productTier: String,
        productTerm: String,
    ) : AnalyticsEvent(
        eventName = "abandoned_purchase",
        "product" to product,
        "product_tier" to productTier,
        "product_term" to productTerm
    )

    /**
     * uuid, email and the names are kept as fields and are not added to properties, so they never
     * appear in the property map or in toString.
     */
    sealed class AccountEvent(
        val uuid: String = "",
        val email: String = "",
        val firstName: String? = null,
        val lastName: String? = null,
        eventName: String
    ) : AnalyticsEvent(eventName) {
        class CreateAccount(
            uuid: String,
            email: String,
            firstName: String?,
            lastName: String?
        ) : AccountEvent(
            uuid,
            email,
            firstName,
            lastName,
            eventName = "created_account"
        )

        class Login(
            uuid: String,
            email: String,
            firstName: String?,
            lastName: String?
        ) : AccountEvent(
            uuid,
            email,
            firstName,
            lastName,
            eventName = "signed_in"
        )

        /**
         * Names are always null here, unlike CreateAccount and Login.
         */
        class OnboardingInitiated(
            uuid: String,
            email: String
        ) : AccountEvent(
            uuid,
            email,
            firstName = null,
            lastName = null,
            eventName = "onboarding_flow_initiated"
        )
    }

    class ActiveLayersHidden(
        totalLayersHidden: Int,
        origin: String
    ) : AnalyticsEvent(
        eventName = "active_layers_hidden",
        "total_layers_enabled" to totalLayersHidden.toString(),
        "origin" to origin
    )

    object AddEmailPromptAccepted : AnalyticsEvent(
        eventName = "add_email_prompt_accepted"
    )

    object AddEmailPromptDeclined : AnalyticsEvent(
        eventName = "add_email_prompt_declined"
    )

    /**
     * Null type or color is reported as "unknown" so both keys are always present.
     */
    class AddedPhotoToWaypoint(
        count: String,
        type: String?,
        color: String?
    ) : AnalyticsEvent(
        eventName = "added_photo_to_waypoint",
        "num_photos" to count,
        "waypoint_type" to (type ?: "unknown"),
        "waypoint_color" to (color ?: "unknown")
    )

    /**
     * With a null origin the event carries no properties at all, rather than an empty origin
     * value.
     */
    class AddedProfilePhoto(origin: String?) : AnalyticsEvent(
        eventName = "profile_photo_added",
        properties = *listOfNotNull(origin?.let { "origin" to it }).toTypedArray()
    )

    object AnimalForecastInfoOpened : AnalyticsEvent(
        eventName = "animal_forecast_info_tapped"
    )

    /**
     * Sends "true" or "false" as text.
     */
    class AppForegrounded(isAuthenticated: Boolean) : AnalyticsEvent(
        eventName = "app_foregrounded",
        "is_authenticated" to isAuthenticated.toString().lowercase()
    )

    /**
     * Only non-null UTM values are sent, e.g. source and medium set and the rest null gives
     * exactly two properties.
     */
    class AppOpenedFromLink(
        utmSource: String?,
        utmMedium: String?,
        utmCampaign: String?,
        utmTerm: String?,
        utmContent: String?
    ) : AnalyticsEvent(
        eventName = "app_opened_from_link",
        properties = *listOfNotNull(
            utmSource?.let { "utm_source" to it },
            utmMedium?.let { "utm_medium" to it },
            utmCampaign?.let { "utm_campaign" to it },
            utmTerm?.let { "utm_term" to it },
            utmContent?.let { "utm_content" to it }
        ).toTypedArray()
    )

    class AreaInfoCardOpened(
        markupUUID: String,
        shared: Boolean,
        origin: String
    ) : AnalyticsEvent(
        eventName = "area_info_card_opened",
        "markup_uuid" to markupUUID,
        "shared" to shared.toString(),
        "origin" to origin
    )

    internal class AskedForName(
        hasFirstName: Boolean,
        hasLastName: Boolean,
        source: String
    ) : AnalyticsEvent(
        eventName = "asked_for_name",
        "has_first_name" to hasFirstName.toString(),
        "has_last_name" to hasLastName.toString(),
        "source" to source
    )

    internal class AskedForNameAbandon(
        hasFirstName: Boolean,
        hasLastName: Boolean,
        source: String
    ) : AnalyticsEvent(
        eventName = "asked_for_name_abandon",
        "has_first_name" to hasFirstName.toString(),
        "has_last_name" to hasLastName.toString(),
        "source" to source
    )

    internal class AskedForNameContinueWithout(
        hasFirstName: Boolean,
        hasLastName: Boolean,
        source: String
    ) : AnalyticsEvent(
        eventName = "asked_for_name_continue_without",
        "has_first_name" to hasFirstName.toString(),
        "has_last_name" to hasLastName.toString(),
        "source" to source
    )

    internal class AskedForNameResult(
        hasFirstName: Boolean,
        hasLastName: Boolean,
        source: String
    ) : AnalyticsEvent(
        eventName = "asked_for_name_result",
        "has_first_name" to hasFirstName.toString(),
        "has_last_name" to hasLastName.toString(),
        "source" to source
    )

    object AttemptedToReportErrorInLandscape : AnalyticsEvent(
        eventName = "attempted_to_report_error_in_landscape"
    )

    object AttributionViewed : AnalyticsEvent(
        eventName = "attribution_viewed"
    )

    object AutoSubscribeChoosePlanSelected : AnalyticsEvent(
        eventName = "autosubscribe_choose_plan_cta_selected"
    )

    object AutoSubscribeDismissed : AnalyticsEvent(
        eventName = "autosubscribe_modal_dismissed"
    )

    /**
     * Reports under its own event name with a fixed "onboarding" argument.
     */
    class AutoSubscribeExited(
        exitAction: GetMembershipExited.ExitAction,
        product: String?
    ) : GetMembershipExited(
        "opt_out_trial_screen_viewed",
        exitAction,
        product,
        "onboarding"
    )

    class AutoSubscribeProductSelected(
        product: String,
    ) : AnalyticsEvent(
        eventName = "autosubscribe_product_selected",
        "product" to product
    )

    object AutoSubscribeProductsScrolled : AnalyticsEvent(
        eventName = "autosubscribe_products_scrolled"
    )

    object AutoSubscribeScrolled : AnalyticsEvent(
        eventName = "autosubscribe_modal_scrolled"
    )

    object BasemapMenuOpened : AnalyticsEvent(
        eventName = "basemap_menu_opened",
        "in_dash" to "true"
    )

    /**
     * The dimension is "3D" only when newBasemap is exactly "3D"; any other name, including "3d",
     * gives "2D".
     */
    class BasemapSelected(
        activeBasemap: String,
        newBasemap: String,
        latLong: String
    ) : AnalyticsEvent(
        eventName = "basemap_selected",
        "active_basemap" to activeBasemap,
        "new_basemap" to newBasemap,
        "lat_long" to latLong,
        "map_viewer_dimension" to (if (newBasemap == "3D") "3D" else "2D"),
        "in_dash" to "true"
    )

    object BlogViewed : AnalyticsEvent(
        eventName = "blog_viewed"
    )

    object CalledSupportFromMenu : AnalyticsEvent(
        eventName = "called_support_from_menu"
    )

    /**
     * Shares the event name with BasemapSelected, but reports the dimension in lowercase
     * ("3d"/"2d") and omits card_state when toggledFromQuickDrawer is null.
     */
    class ChangedBasemap(
        basemap: String,
        newBasemap: String,
        locationMode: String,
        isMapIn3dMode: Boolean,
        cameraPositionCoordinates: String,
        toggledFromQuickDrawer: Boolean?
    ) : AnalyticsEvent(
        eventName = "basemap_selected",
        properties = *listOfNotNull(
            "active_basemap" to basemap,
            "new_basemap" to newBasemap,
            "location_mode" to locationMode,
            "map_viewer_dimension" to (if (isMapIn3dMode) "3d" else "2d"),
            "lat_long" to cameraPositionCoordinates,
            toggledFromQuickDrawer?.let { "card_state" to LayersQuickDrawerProperties.getCardStateValue(it) }
        ).toTypedArray()
    )

    class ChangedCoordinates(
        coordinates: String
    ) : AnalyticsEvent(
        eventName = "changed_coordinates",
        "coordinates" to coordinates
    )

    class ChangedUnits(
        units: String
    ) : AnalyticsEvent(
        eventName = "changed_units",
        "units" to units
    )

    /**
     * Origin is always "purchase"; only the action varies.
     */
    class CompareProductsExited(
        exitAction: ExitAction
    ) : AnalyticsEvent(
        eventName = "purchase_comparison_screen_viewed",
        "origin" to "purchase",
        "action" to getExitActionString(exitAction)
    ) {
        enum class ExitAction {
            Advanced,
            Closed
        }

        companion object {
            /**
             * The when is exhaustive, so adding an ExitAction constant fails to compile until it
             * is mapped here.
             */
            fun getExitActionString(exitAction: ExitAction): String {
                return when (exitAction) {
                    ExitAction.Advanced -> "advanced"
                    ExitAction.Closed -> "closed"
                }
            }
        }
    }

    class CompassModeEnabled(
        origin: Origin
    ) : AnalyticsEvent(
        eventName = "compass_mode_enabled",
        "origin" to origin.value
    ) {
        /**
         * value is the exact string sent, so "compass mode button" keeps its spaces.
         */
        enum class Origin(val value: String) {
            TOOLS("tools"),
            COMPASS_MODE_BUTTON("compass mode button")
        }
    }

    object CompassModeLocked : AnalyticsEvent(
        eventName = "compass_mode_locked"
    )

    object CompassModeUnlocked : AnalyticsEvent(
        eventName = "compass_mode_unlocked"
    )

    class CompletedPhotoWaypointUpload(
        requestId: String
    ) : AnalyticsEvent(
        eventName = "completed_photo_waypoint_upload",
        "request_id" to requestId
    )

    object ContactUsViewed : AnalyticsEvent(
        eventName = "contact_us_viewed",
    )

    companion object {

        /**
         * One job is shared by every caller of debounceEvent, so a pending event of any type
         * suppresses all others until it completes.
         */
        var throttleJob: Job? = null

        /** drops the event while an earlier one is still pending, otherwise sends it after `skipMs` **/
        fun <T> debounceEvent(
            skipMs: Long = 500L,
            coroutineScope: CoroutineScope,
            sendEvent: () -> Unit
        ) {
            // Skips when a send is still pending; when no job was ever started, null is not equal
            // to false, so the first call always goes through.
            if (throttleJob?.isCompleted == false) return

            // The first call in a window wins and is sent skipMs later; calls during the wait are
            // dropped, not merged. If coroutineScope is cancelled before the delay ends, that
            // event is never sent.
            throttleJob = coroutineScope.launch {
                delay(skipMs)
                sendEvent()
            }
        }
    }
}
