/*
 * Defines the analytics events as one open base class that holds an event name and an array of
 * string key/value pairs. Each nested class or object fixes a name and turns its typed arguments
 * into pairs, often dropping null values or replacing them with fixed text. At construction the
 * base passes the name and properties.toMap() to an MParticleEventImpl, and every MParticleEvent
 * call on an event is forwarded to that delegate, so the pairs are final once the constructor
 * returns. Nested enums and sealed types supply the fixed texts sent for origins, actions and
 * types, while ContentCounts and LandAreaMetaData build groups of pairs shared by the share
 * events. FavoriteAddOrRemove sends through a SendAnalyticsEventUseCase, and the companion's
 * shared job lets debounceEvent drop sends that arrive while an earlier delayed send is still
 * pending.
 */
package com.galrotra.analyticsevents.external

import androidx.annotation.Keep
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.spaceSeparatedStringToSnakeCase
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.measurement.bytes.MegaBytes
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Base event that wraps a name and its properties; the nested types are the concrete events
// and pass their own values to it.

/**
 * Used for all Analytics events.
 *
 * Naming
 *
 * All events must contain `analytic-event-name` in snakecase.
 *
 * For features that need multiple events, the naming schema should look like this:
 * 1. {feature}_{increasing number}
 * 2. {feature}_{description}
 *
 * Event Parameters
 *
 * You can pass parameters with each event which can provide additional information about
 * what's happening for that event. For example, if you are logging an event called viewed_store
 * , you could include a parameter to identify which item was viewed.
 *
 * Parameters
 *
 * The name of the parameter should be lowercase words in snake case ex; layer_name
 *
 * The value of the parameter is a String.
 * If the value is available on every event, include it as part of the base event.
 * Or If the value is from a dynamic constant, hence could be different on every instance then
 * pass it as associated value.
 *
 * If it is from a constrained set of values, create a subclass to enforce it's usage.
 *
 * Non-Parameterized uses of [AnalyticsEvent].
 *
 * Non-Parameterized Analytics events can use [AnalyticsEvent] instead creating a new subclass.
 *
 * Platform compliance
 *
 * Some of your events and parameters might match certain event types and parameters
 * already recognized by the platform (mParticle or Firebase) that have predefined
 * behavior associated with them. Since these predefined events already have a
 * known purpose, make sure that you only use them for that intended purpose.
 */
@Keep
open class AnalyticsEvent(
    val eventName: String,
    vararg val properties: Pair<String, String>
) : MParticleEvent by MParticleEventImpl(eventName, properties.toMap()) {

    /**
     * Kotlin arrays print as a type and hash code, so the vararg array is copied to a list to show
     * its pairs. An event built with "units" to "metric" prints as eventName: changed_units
     * eventProperties: [(units, metric)]. This string is separate from the delegate's map, which
     * toMap builds so that a later pair with a repeated key overwrites the earlier value.
     */
    override fun toString(): String {
        return "eventName: $eventName eventProperties: ${properties.toList()}"
    }

    /**
     * The form the marketing events construct: their properties as an array, a missing value
     * sent as [missingValue].
     */
    constructor(eventName: String, eventProperties: Array<out Pair<String, String?>>, missingValue: String = "null") :
        this(eventName, *eventProperties.map { (key, value) -> key to (value ?: missingValue) }.toTypedArray())

    /**
     * Declared as an object, so one instance, and the one delegate made for it, serves every send;
     * with no pairs, the map handed to the delegate is empty.
     */
    object AbandonReferral : AnalyticsEvent(eventName = "abandon_referral")

    /**
     * Each argument is sent unchanged under its snake_case key, in this order; nothing is
     * validated or trimmed, so callers must pass the final strings.
     */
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
     * The uuid, email and name fields are public properties of the event object, yet only
     * eventName reaches the base constructor, so none of them is among the sent properties and the
     * delegate receives an empty map. Code that needs them must read them from the instance, for
     * example after an is AccountEvent check.
     */
    sealed class AccountEvent(
        val uuid: String = "",
        val email: String = "",
        val firstName: String? = null,
        val lastName: String? = null,
        eventName: String
    ) : AnalyticsEvent(eventName) {
        // Forwards all four values by position in the order the base declares them; the names may
        // be null and stay null on the instance, so readers of firstName and lastName must handle
        // that.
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

        // Built exactly like CreateAccount; only the event name differs, so the two can be told
        // apart only by eventName or by their class.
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

        // Takes no names and fixes both to null, so firstName and lastName are null on every
        // instance of this event.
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

    /**
     * The count is sent as its decimal text, so 4 sends "4", and origin is passed through as
     * given.
     */
    class ActiveLayersHidden(
        totalLayersHidden: Int,
        origin: String
    ) : AnalyticsEvent(
        eventName = "active_layers_hidden",
        "total_layers_enabled" to totalLayersHidden.toString(),
        "origin" to origin
    )

    /**
     * Accepted and declined prompts are separate singletons, so a caller reports the outcome by
     * choosing the object rather than by setting a property.
     */
    object AddEmailPromptAccepted : AnalyticsEvent(
        eventName = "add_email_prompt_accepted"
    )

    object AddEmailPromptDeclined : AnalyticsEvent(
        eventName = "add_email_prompt_declined"
    )

    /**
     * The photo count already arrives as a String and is sent unchanged. A null waypoint type or
     * color is sent as "unknown", so all three keys are always present: count "2" with type null
     * and color "red" sends num_photos=2, waypoint_type=unknown, waypoint_color=red.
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
     * listOfNotNull drops the pair when origin is null and leaves an empty array, so the event
     * then has no properties; the spread operator is needed because properties is a vararg passed
     * by name.
     */
    class AddedProfilePhoto(origin: String?) : AnalyticsEvent(
        eventName = "profile_photo_added",
        properties = *listOfNotNull(origin?.let { "origin" to it }).toTypedArray()
    )

    object AnimalForecastInfoOpened : AnalyticsEvent(
        eventName = "animal_forecast_info_tapped"
    )

    /**
     * Boolean.toString already gives "true" or "false", so lowercase leaves the text unchanged and
     * the property is always one of those two words.
     */
    class AppForegrounded(isAuthenticated: Boolean) : AnalyticsEvent(
        eventName = "app_foregrounded",
        "is_authenticated" to isAuthenticated.toString().lowercase()
    )

    /**
     * Each UTM argument adds its pair only when it is non-null, and the pairs that remain keep
     * this order. A link with only source "mail" and campaign "spring" sends utm_source=mail and
     * utm_campaign=spring and no other keys; a link with none sends no properties at all.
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

    /**
     * shared is sent as "true" or "false", and markupUUID and origin pass through unchanged;
     * LineInfoCardOpened and TrackInfoCardOpened send the same three keys under other event names.
     */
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

    /**
     * The four AskedForName classes send the same three properties and differ only in event name;
     * internal keeps them visible only inside this module.
     */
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

    /**
     * The flags are sent as text, so a result with only a first name sends has_first_name=true and
     * has_last_name=false, along with the source as given.
     */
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

    /**
     * This and the other autosubscribe singletons carry no properties; the product and the exit
     * action for that flow are sent by AutoSubscribeProductSelected and AutoSubscribeExited.
     */
    object AutoSubscribeChoosePlanSelected : AnalyticsEvent(
        eventName = "autosubscribe_choose_plan_cta_selected"
    )

    object AutoSubscribeDismissed : AnalyticsEvent(
        eventName = "autosubscribe_modal_dismissed"
    )

    /**
     * Reuses GetMembershipExited, declared further down, to build its pairs, but replaces the
     * default origin "purchase" with "onboarding". With ExitAction.Terms and a null product it
     * sends origin=onboarding and action=terms_and_conditions, and the product key is left out.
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

    /**
     * A singleton whose in_dash pair is "true" on every send. OpenedBasemapSelector sends the same
     * event name with active_basemap and map_viewer_dimension instead, so the name alone does not
     * show which class produced it.
     */
    object BasemapMenuOpened : AnalyticsEvent(
        eventName = "basemap_menu_opened",
        "in_dash" to "true"
    )

    /**
     * map_viewer_dimension is derived from newBasemap by an exact, case-sensitive match: only "3D"
     * gives "3D", and any other value, "3d" included, gives "2D". in_dash is always "true".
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
     * Sends the same event name as BasemapSelected, but the dimension comes from isMapIn3dMode as
     * lowercase "3d" or "2d", and location_mode is added. card_state is added only when
     * toggledFromQuickDrawer is non-null, with its text from
     * LayersQuickDrawerProperties.getCardStateValue; a null leaves the key out.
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
     * origin is fixed at "purchase", and action comes from this class's own ExitAction, a
     * different enum from GetMembershipExited.ExitAction. The companion function can be called in
     * the superclass arguments because it needs no instance.
     */
    class CompareProductsExited(
        exitAction: ExitAction
    ) : AnalyticsEvent(
        eventName = "purchase_comparison_screen_viewed",
        "origin" to "purchase",
        "action" to getExitActionString(exitAction)
    ) {
        // Only these two outcomes exist here; getExitActionString must map each of them.
        enum class ExitAction {
            Advanced,
            Closed
        }

        companion object {
            /**
             * The when has no else branch, so adding an ExitAction constant stops compilation
             * until the new constant is given a string here; Advanced maps to "advanced".
             */
            fun getExitActionString(exitAction: ExitAction): String {
                return when (exitAction) {
                    ExitAction.Advanced -> "advanced"
                    ExitAction.Closed -> "closed"
                }
            }
        }
    }

    /**
     * origin.value is sent rather than the constant name, so COMPASS_MODE_BUTTON reaches analytics
     * as "compass mode button", with spaces.
     */
    class CompassModeEnabled(
        origin: Origin
    ) : AnalyticsEvent(
        eventName = "compass_mode_enabled",
        "origin" to origin.value
    ) {
        enum class Origin(val value: String) {
            TOOLS("tools"),
            COMPASS_MODE_BUTTON("compass mode button")
        }
    }

    /**
     * Lock and unlock are separate singletons without properties, so the state is carried only by
     * which event name is sent.
     */
    object CompassModeLocked : AnalyticsEvent(
        eventName = "compass_mode_locked"
    )

    object CompassModeUnlocked : AnalyticsEvent(
        eventName = "compass_mode_unlocked"
    )

    /**
     * Sends request_id under the same key as StartedPhotoWaypointUpload and
     * ErroredPhotoWaypointUpload, so the three events carry the same value whenever callers pass
     * the same id.
     */
    class CompletedPhotoWaypointUpload(
        requestId: String
    ) : AnalyticsEvent(
        eventName = "completed_photo_waypoint_upload",
        "request_id" to requestId
    )

    object ContactUsViewed : AnalyticsEvent(
        eventName = "contact_us_viewed",
    )

    /**
     * The unqualified ContentFilterType here resolves to AnalyticsEvent.ContentFilterType, which
     * has only two constants; ContentListFilterEnabled uses its own nested four-value enum with
     * the same name. clear_button is "true" or "false".
     */
    class ContentListFilterCleared(
        filterType: ContentFilterType,
        clearButton: Boolean,
        origin: String
    ) : AnalyticsEvent(
        "content_list_filter_cleared",
        "filter_type" to filterType.propertyName,
        "clear_button" to clearButton.toString(),
        "origin" to origin
    )

    /**
     * origin falls back to "UNKNOWN ORIGIN" both when origin is null and when it has no eventName.
     * CONTENT_COLLECTION sends "content collection", while MAIN_MENU, whose eventName is null,
     * sends "UNKNOWN ORIGIN". has_ungranted_entity_access is the negation of viewerOwned, so an
     * owned collection sends "false". The counts go out as decimal text through string templates.
     */
    class ContentCollectionViewed(
        private val origin: MarketingOrigin?,
        private val entityCount: Int,
        private val collectionId: String,
        private val viewerOwned: Boolean,
        private val notesPopulated: Boolean,
        private val viewerRole: ContributorPermission,
        private val userAccessCount: Int,
        private val viewerCount: Int,
        private val contributorCount: Int,
        private val entityCountFromContributors: Int,
        private val activeContributors: Int
    ) : AnalyticsEvent(
        "content_collection_viewed",
        "origin" to (origin?.eventName ?: "UNKNOWN ORIGIN"),
        "entity_count" to entityCount.toString(),
        "content_collection_id" to collectionId,
        "has_ungranted_entity_access" to (!viewerOwned).toString(),
        "notes_populated" to notesPopulated.toString(),
        "user_permission" to viewerRole.permission,
        "user_access_count" to "$userAccessCount",
        "viewer_count" to "$viewerCount",
        "contributor_count" to "$contributorCount",
        "entity_count_from_contributors" to "$entityCountFromContributors",
        "active_contributors" to "$activeContributors",
    )

    /**
     * The defaulted collectionID comes before the required origin, so a call that leaves
     * collectionID out must pass origin by name. A null ID is sent as an empty value, so the
     * collectionID key is always present, and origin sends the enum's propertyName text.
     */
    class ContentCollectionSelectionInitiated(
        private val collectionID: String? = null,
        private val origin: SelectionOrigin
    ) : AnalyticsEvent(
        "content_collection_selection_initiated",
        "origin" to origin.propertyName,
        "collectionID" to (collectionID ?: "")
    ) {
        // The propertyName text, not the constant name, is what is sent.
        // ContentCollectionSelectionDiscarded shares this enum, so the two events report origins
        // with the same strings.
        enum class SelectionOrigin(val propertyName: String) {
            MARKUP_DETAILS("markup info card folder button"),
            COLLECTION_ADD("content collection add content"),
            COLLECTION_REMOVE("content collection remove content")
        }
    }

    /**
     * collectionID has no default here, so callers must pass it, though null is still accepted and
     * is sent as an empty value.
     */
    class ContentCollectionSelectionDiscarded(
        private val collectionID: String?,
        private val origin: ContentCollectionSelectionInitiated.SelectionOrigin
    ) : AnalyticsEvent(
        "content_collection_selection_discarded",
        "origin" to origin.propertyName,
        "collectionID" to (collectionID ?: "")
    )

    /**
     * A null origin becomes an empty value and the key stays, unlike AddedProfilePhoto, which
     * drops the key.
     */
    class ContentCollectionCreateInitiated(origin: String?) : AnalyticsEvent(
        "content_collection_create_initiated",
        "origin" to (origin ?: "")
    )

    /**
     * A null origin is reported as "content collection selector". The nested enum's property is a
     * plain String, so a caller can pass CollectionCreateSaved.IMPORT_COMPLETE.property as origin
     * to report "import content collection checkbox".
     */
    class ContentCollectionCreateSaved(
        private val collectionID: String,
        private val origin: String?
    ) : AnalyticsEvent(
        "content_collection_create_saved",
        "origin" to (origin ?: "content collection selector"),
        "content_collection_id" to collectionID
    ) {

        enum class CollectionCreateSaved(val property: String) {
            IMPORT_COMPLETE("import content collection checkbox")
        }
    }

    /**
     * FolderUiContentCollectionDelete sends the same event name with an origin pair added; this
     * event sends only the entity count and the collection ID.
     */
    class ContentCollectionDeleted(
        private val entityCount: Int,
        private val collectionID: String
    ) : AnalyticsEvent(
        "content_collection_deleted",
        "entity_count" to entityCount.toString(),
        "content_collection_id" to collectionID
    )

    class ContentCollectionEditSaved(
        collectionID: String
    ) : AnalyticsEvent(
        "content_collection_edit_saved",
        "content_collection_id" to collectionID
    )

    class ContentCollectionNotesEditInitiated(
        collectionID: String
    ) : AnalyticsEvent(
        "content_collection_notes_edit_initiated",
        "content_collection_id" to collectionID
    )

    class ContentCollectionNotesEditDiscarded(
        collectionID: String
    ) : AnalyticsEvent(
        "content_collection_notes_edit_discarded",
        "content_collection_id" to collectionID
    )

    /**
     * existing_note is "true" or "false"; the other notes events carry only the collection ID.
     */
    class ContentCollectionNotesEditSaved(
        collectionID: String,
        existingNote: Boolean
    ) : AnalyticsEvent(
        "content_collection_notes_edit_saved",
        "content_collection_id" to collectionID,
        "existing_note" to existingNote.toString()
    )

    /**
     * entity_count is the list size, and each per-type count scans the list with count, counting
     * lines as MarkupType.DISTANCE. For [WAYPOINT, WAYPOINT, DISTANCE] it sends entity_count=3,
     * waypoint_count=2, line_count=1 and 0 for track, route and area. A MarkupType outside these
     * five still adds to entity_count. photo_count comes from its own argument, not from the list.
     */
    class ContentCollectionContentRemoved(
        private val collectionId: String,
        private val itemsToDelete: List<MarkupType>,
        private val totalEntityCount: Int,
        private val origin: ContentRemoveOrigin,
        private val viewerRole: ContributorPermission,
        private val photoRemovedCount: Int
    ) : AnalyticsEvent(
        "content_collection_content_removed",
        "content_collection_id" to collectionId,
        "entity_count" to itemsToDelete.size.toString(),
        "total_entity_count" to totalEntityCount.toString(),
        "line_count" to itemsToDelete.count { it == MarkupType.DISTANCE }.toString(),
        "waypoint_count" to itemsToDelete.count { it == MarkupType.WAYPOINT }.toString(),
        "track_count" to itemsToDelete.count { it == MarkupType.TRACK }.toString(),
        "route_count" to itemsToDelete.count { it == MarkupType.ROUTE }.toString(),
        "area_count" to itemsToDelete.count { it == MarkupType.AREA }.toString(),
        "photo_count" to photoRemovedCount.toString(),
        "origin" to origin.propertyName,
        "user_permission" to viewerRole.permission
    ) {
        // MARKUP_MENU and SELECT_MODE send their propertyName text as origin.
        enum class ContentRemoveOrigin(val propertyName: String) {
            MARKUP_MENU("content collection markup menu"),
            SELECT_MODE("content collection select mode")
        }
    }

    /**
     * Counts types the same way as ContentCollectionContentRemoved but sends no photo count and no
     * origin; an empty list sends 0 for every count.
     */
    class ContentCollectionContentAdded(
        private val collectionId: String,
        private val itemsToAdd: List<MarkupType>,
        private val totalEntityCount: Int,
        private val viewerRole: ContributorPermission
    ) : AnalyticsEvent(
        "content_collection_content_added",
        "content_collection_id" to collectionId,
        "entity_count" to itemsToAdd.size.toString(),
        "line_count" to itemsToAdd.count { it == MarkupType.DISTANCE }.toString(),
        "waypoint_count" to itemsToAdd.count { it == MarkupType.WAYPOINT }.toString(),
        "track_count" to itemsToAdd.count { it == MarkupType.TRACK }.toString(),
        "route_count" to itemsToAdd.count { it == MarkupType.ROUTE }.toString(),
        "area_count" to itemsToAdd.count { it == MarkupType.AREA }.toString(),
        "total_entity_count" to totalEntityCount.toString(),
        "user_permission" to viewerRole.permission,
    )

    /**
     * With the default null origin the array is empty and the event carries no properties;
     * otherwise origin sends propertyName, not eventName.
     */
    class ContentCollectionAddInitiated(
        private val origin: MarketingOrigin? = null
    ) : AnalyticsEvent(
        "content_collection_add_initiated",
        *listOfNotNull(
            origin?.let { "origin" to it.propertyName }
        ).toTypedArray()
    )

    /**
     * The two-value filter type used by ContentListFilterCleared; ContentListFilterEnabled
     * declares a wider enum with the same name.
     */
    enum class ContentFilterType(
        val propertyName: String
    ) {
        VISIBLE_ON_MAP("visible map content"),
        MARKUP_ATTRIBUTE("markup attribute")
    }

    /**
     * Bundles the seven content counts so that toProperties can send them under fixed keys.
     */
    data class ContentCounts(
        val markupCount: Int,
        val waypointCount: Int,
        val lineCount: Int,
        val areaCount: Int,
        val trackCount: Int,
        val routeCount: Int,
        val photoCount: Int
    ) {
        /**
         * The seven count pairs come first and appendList follows in its own order. If this array
         * becomes an event's properties, an appended pair that reuses a count key replaces that
         * count, because analyticsProperties keeps the last value.
         */
        fun toProperties(appendList: List<Pair<String, String>>): Array<Pair<String, String>> {
            return (listOf(
                Pair("markup_count", markupCount.toString()),
                Pair("waypoint_count", waypointCount.toString()),
                Pair("line_count", lineCount.toString()),
                Pair("area_count", areaCount.toString()),
                Pair("track_count", trackCount.toString()),
                Pair("route_count", routeCount.toString()),
                Pair("photo_count", photoCount.toString())
            ) + appendList).toTypedArray()
        }

        companion object {
            /**
             * Returns null when collection is null, so callers must handle a missing
             * ContentCounts. Each count reads the count of one collection field: pois gives
             * markupCount, pinsMetadata waypointCount, lines lineCount, shapes areaCount, trackGpx
             * trackCount, planGpx routeCount and photo photoCount.
             */
            fun create(collection: AnyContentCollection?) = collection?.let {
                ContentCounts(
                    markupCount = collection.pois.count,
                    waypointCount = collection.pinsMetadata.count,
                    lineCount = collection.lines.count,
                    areaCount = collection.shapes.count,
                    trackCount = collection.trackGpx.count,
                    routeCount = collection.planGpx.count,
                    photoCount = collection.photo.count
                )
            }
        }
    }

    /**
     * Each constant pairs a domain string with an integer code. The codes run 0 to 5 in
     * declaration order, so today they equal the ordinals.
     */
    enum class SelectedRegionDownloadError(val domain: String, val code: Int) {
        REGION_MAXIMUM_AREA_EXCEEDED(
            "com.galrotra.galrotra.map.offline.downloaded_region.maximum_area_exceeded",
            0,
        ),
        REGION_MISSING(
            "com.galrotra.galrotra.map.offline.downloaded_region.region_missing",
            1,
        ),
        REGION_IN_DOWNLOADS(
            "com.galrotra.galrotra.map.offline.downloaded_region.region_in_downloads",
            2,
        ),
        REGION_IN_PENDING(
            "com.galrotra.galrotra.map.offline.downloaded_region.region_in_pending",
            3,
        ),
        REGION_BASEMAP_NOT_AVAILABLE(
            "com.galrotra.galrotra.map.offline.downloaded_region.basemap_not_available",
            4,
        ),
        REGION_TOPO_MAP_NOT_AVAILABLE(
            "com.galrotra.galrotra.map.offline.downloaded_region.topo_not_available",
            5,
        ),
    }

    /**
     * Events choose between create and edit names by testing action == CREATE, so EDIT, and any
     * constant added later, gets the edit name.
     */
    enum class MarkupCrudAction {
        CREATE,
        EDIT,
    }

    /**
     * Declared as a class rather than an object, so each send builds a new instance and a new
     * delegate even though it carries no properties.
     */
    class AddToRangeRadiusTapped : AnalyticsEvent("map_place_waypoint_sheet_add_to_range_radius")

    /**
     * toggle_became_on is the flag as "true" or "false", after the origin as given.
     */
    class CenterOnRangeRadiusToggled(origin: String, toggleBecameOn: Boolean) : AnalyticsEvent(
        "center_on_range_radius_toggled",
        "origin" to origin,
        "toggle_became_on" to toggleBecameOn.toString(),
    )

    class ChangedWaypointInRangeRadius : AnalyticsEvent("range_radius_changed_waypoint")

    /**
     * Inside this class the unqualified ContentFilterType names the nested four-value enum, not
     * AnalyticsEvent.ContentFilterType, so TEXT_SEARCH and LAND_AREA_COLLECTION can be reported
     * here. A null color count or type count becomes an empty value, so all six keys are always
     * sent: 3 colors and a null type count send waypoint_color_count=3 and an empty
     * waypoint_type_count.
     */
    class ContentListFilterEnabled(
        filterType: ContentFilterType,
        sharedBy: SharedBy,
        havingPhotosOnly: Boolean,
        waypointColorCount: Int?,
        waypointTypeCount: Int?,
        origin: String,
    ) : AnalyticsEvent(
        eventName = "content_list_filter_enabled",
        "filter_type" to filterType.propertyName,
        "shared_by" to sharedBy.propertyName,
        "having_photos_only" to havingPhotosOnly.toString(),
        "waypoint_color_count" to (waypointColorCount?.toString() ?: ""),
        "waypoint_type_count" to (waypointTypeCount?.toString() ?: ""),
        "origin" to origin,
    ) {
        enum class ContentFilterType(val propertyName: String) {
            VISIBLE_ON_MAP("visible map content"),
            MARKUP_ATTRIBUTE("markup attribute"),
            TEXT_SEARCH("text search"),
            LAND_AREA_COLLECTION("land area"),
        }

        /**
         * NONE sends the literal "(none)", so it arrives as a real value rather than as a missing
         * key.
         */
        enum class SharedBy(val propertyName: String) {
            ALL("all users"),
            ONE("one user"),
            MULTIPLE("multiple users"),
            NONE("(none)"),
        }
    }

    class ContentListSorted(sortType: String) :
        AnalyticsEvent(eventName = "content_list_sorted", "sort_type" to sortType)

    /**
     * This sends propertyName, while ContentCollectionViewed sends eventName from the same enum,
     * so one MarketingOrigin can reach analytics as two strings: MY_CONTENT_LIST is
     * "my_content_list" here and "my content" there.
     */
    class ContentSelectModeInitiated(private val origin: MarketingOrigin) :
        AnalyticsEvent(eventName = "content_select_mode_initiated", "origin" to origin.propertyName)

    /**
     * Both pairs send readable propertyName text, and the SelectContentType constants below supply
     * the selection value.
     */
    class ContentSelectMultiple(
        origin: MarketingOrigin,
        selection: SelectContentType,
    ) :
        AnalyticsEvent(
            eventName = "content_select_multiple",
            "origin" to origin.propertyName,
            "selection" to selection.propertyName,
        ) {
        enum class SelectContentType(val propertyName: String) {
            SELECT_ALL("select all content"),
            SELECT_ONLY_IN_LAND_AREA("select only content in land area"),
            SELECT_ONLY_IN_VIEWPORT("select only content in map view"),
        }
    }

    class ContentSelectMultipleCleared(origin: MarketingOrigin) :
        AnalyticsEvent(
            eventName = "content_select_multiple_cleared",
            "origin" to origin.propertyName,
        )

    /**
     * origin uses MarkupCrudOrigin.value and user_permission the new permission's text, so
     * CONTRIBUTOR sends "contributor".
     */
    class ContributorPermissionChanged(
        private val origin: MarkupCrudOrigin,
        private val collectionId: String,
        private val newPermission: ContributorPermission,
    ) : AnalyticsEvent(
        "contributor_permission_default_modified",
        "origin" to origin.value,
        "content_collection_id" to collectionId,
        "user_permission" to newPermission.permission,
    )

    /**
     * The private constructor lets only the nested subclasses build this event, so every
     * coordinates_copied event starts with an origin pair fixed by one of them.
     */
    abstract class CoordinatesCopied private constructor(vararg properties: Pair<String, String>) :
        AnalyticsEvent("coordinates_copied", *properties) {
        /**
         * content_type is added after origin only when contentType is non-null; with the default,
         * the event sends origin=query_card alone.
         */
        class QueryCardCoordinatesCopied(contentType: String? = null) : CoordinatesCopied(
            "origin" to "query_card",
            *listOfNotNull(
                contentType?.let { "content_type" to it },
            ).toTypedArray(),
        )

        /**
         * Both pairs are always sent; this origin text uses spaces, while the query card origin
         * uses an underscore.
         */
        class MarkupCardCoordinatesCopied(uuid: String) : CoordinatesCopied(
            "origin" to "markup info card",
            "markup_uuid" to uuid,
        )
    }

    /**
     * application_state is "active" when isAppForeground is true and "background" otherwise;
     * preview passes through unchanged.
     */
    class Crash(preview: String, isAppForeground: Boolean) : AnalyticsEvent(
        "crash",
        "preview" to preview,
        "application_state" to if (isAppForeground) {
            "active"
        } else {
            "background"
        },
    )

    /**
     * A null origin leaves the key out; otherwise the enum's origin text is sent, so APP_LAUNCH
     * sends "app_launch".
     */
    class CreateAccountInitiated(origin: ViewedSignInScreenOrigin?) : AnalyticsEvent(
        "create_account_initiated",
        *listOfNotNull(origin?.let { "origin" to it.origin }).toTypedArray(),
    )

    class CreatedFriendReferralLink(origin: String) :
        AnalyticsEvent("created_friend_referral_link", "origin" to origin)

    /**
     * The nested ShareType has the same constants as the one in ShareUnownedContentDisplayed but
     * is a separate enum, so a value of one cannot be passed where the other is expected.
     */
    class DeleteUnownedContentDisplayed(private val type: ShareType) : AnalyticsEvent(
        "delete_unowned_content_displayed",
        "type" to type.shareType,
    ) {
        enum class ShareType(val shareType: String) {
            MARKUP("markup"),
            COLLECTION("content_collection"),
        }
    }

    /**
     * in_dash is fixed at "true", as in EnabledTopDownView, which differs only in event name.
     */
    class DisabledTopDownView(activeBasemap: String) :
        AnalyticsEvent(
            "top_down_view_disabled",
            "active_basemap" to activeBasemap,
            "in_dash" to "true",
        )

    /**
     * Open rather than sealed; the discard classes below pass their name and pairs straight to the
     * base.
     */
    open class DiscardedMarkup(eventName: String, vararg properties: Pair<String, String>) :
        AnalyticsEvent(eventName, *properties) {
        /**
         * CREATE gives area_create_discarded and every other action gives area_edit_discarded. A
         * null UUID is sent as "unknown", and discard_prompt is "true" or "false".
         */
        class DiscardedArea(
            action: MarkupCrudAction,
            markupUUID: String?,
            prompted: Boolean,
        ) : DiscardedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "area_create_discarded"
            } else {
                "area_edit_discarded"
            },
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )

        /**
         * Same create/edit name choice and "unknown" fallback as DiscardedArea, with line event
         * names.
         */
        class DiscardedLine(
            action: MarkupCrudAction,
            markupUUID: String?,
            prompted: Boolean,
        ) : DiscardedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "line_create_discarded"
            } else {
                "line_edit_discarded"
            },
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )

        /**
         * Same create/edit name choice and "unknown" fallback as DiscardedArea, with waypoint
         * event names.
         */
        class DiscardedWaypoint(
            action: MarkupCrudAction,
            markupUUID: String?,
            prompted: Boolean,
        ) : DiscardedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "waypoint_create_discarded"
            } else {
                "waypoint_edit_discarded"
            },
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )

        /**
         * Extends AnalyticsEvent directly rather than DiscardedMarkup, so a type check for
         * DiscardedMarkup does not match it; its one property is total_distance as decimal text.
         */
        class DiscardedTrackRecording(markupUUID: String?, totalDistance: Int) : AnalyticsEvent(
            "track_recording_discarded",
            "total_distance" to totalDistance.toString(),
        )

        /**
         * Takes no action, so the name is always track_edit_discarded; a null UUID is sent as
         * "unknown".
         */
        class DiscardedTrack(markupUUID: String?, prompted: Boolean) : DiscardedMarkup(
            "track_edit_discarded",
            "markup_uuid" to (markupUUID ?: "unknown"),
            "discard_prompt" to prompted.toString(),
        )
    }

    /**
     * count is sent under route_count as decimal text, after origin.
     */
    class DiscoverCardSeeAll(origin: String, count: Int) : AnalyticsEvent(
        "discover_card_see_all",
        "origin" to origin,
        "route_count" to count.toString(),
    )

    /**
     * result_count is decimal text, and coords is sent under lat_long exactly as passed, with no
     * formatting here.
     */
    class DiscoverCardListUpdated(
        private val count: Int,
        private val coords: String,
    ) : AnalyticsEvent(
        "discover_card_list_updated",
        "result_count" to count.toString(),
        "lat_long" to coords,
    )

    /**
     * The private constructor limits construction to the nested classes. hasClassic is nullable
     * and goes through toString, so null is sent as the text "null".
     */
    abstract class DiscoverCardListViewed private constructor(
        private val origin: String,
        private val hasClassic: Boolean?,
        private val groupCount: Int,
        private val recentlyViewed: Boolean,
    ) : AnalyticsEvent(
        "discover_card_list_viewed",
        "origin" to origin,
        "is_classic" to hasClassic.toString(),
        "category_count" to groupCount.toString(),
        "recently_viewed" to recentlyViewed.toString(),
    ) {
        /**
         * The only variant that takes a caller's origin, group count and recently-viewed flag.
         */
        class GlobalNav(
            origin: String,
            hasClassic: Boolean?,
            groupCount: Int,
            recentlyViewed: Boolean,
        ) : DiscoverCardListViewed(origin, hasClassic, groupCount, recentlyViewed)

        /**
         * Fixes origin to "area label", category_count to "0" and recently_viewed to "false"; with
         * the default hasClassic of null it sends is_classic=null.
         */
        class AreaLabel(hasClassic: Boolean? = null) :
            DiscoverCardListViewed("area label", hasClassic, 0, false)

        /**
         * The same fixed values as AreaLabel, with origin "direct link".
         */
        class DirectLink(hasClassic: Boolean? = null) :
            DiscoverCardListViewed("direct link", hasClassic, 0, false)
    }

    /**
     * type is fixed at "waypoint". A null distance is sent as "unknown", and a Double prints with
     * its decimal part, so 100.0 sends "100.0".
     */
    class EditedRangeRadius(
        action: RangeRadiusAction,
        distance: Double?,
    ) : AnalyticsEvent(
        "range_radius_edited",
        "action" to action.type,
        "type" to "waypoint",
        "distance" to (distance?.toString() ?: "unknown"),
    ) {
        /**
         * action sends the lowercase type text of the constant.
         */
        enum class RangeRadiusAction(val type: String) {
            APPLY("apply"),
            UPDATE("update"),
            REMOVE("remove"),
            ENABLED("enabled"),
            DISABLED("disabled"),
        }
    }

    /**
     * Both early-access events are classes without properties and differ only in name.
     */
    class EarlyAccessRequested : AnalyticsEvent("bt_beta_requested")
    class EarlyAccessDeclined : AnalyticsEvent("bt_beta_declined")

    /**
     * The origin pair is left out when origin is null, leaving an event with no properties.
     */
    class EditProfileFormUnsuccessfullySaved(origin: String?) :
        AnalyticsEvent("profile_update_discarded", *listOfNotNull(origin?.let { "origin" to it }).toTypedArray())

    /**
     * The names go through toString on a nullable String, so a missing first or last name is sent
     * as the text "null", while a missing origin drops its key. first_name and last_name are
     * therefore always present.
     */
    class EditProfileFormSuccessfullySaved(
        firstName: String?,
        lastName: String?,
        origin: String?,
    ) :
        AnalyticsEvent(
            "profile_update_saved",
            "first_name" to firstName.toString(),
            "last_name" to lastName.toString(),
            *listOfNotNull(origin?.let { "origin" to it }).toTypedArray(),
        )

    object EditEmailFailedAlreadyExists : AnalyticsEvent("edit_email_failed_already_exists")

    /**
     * Both values are strings and are sent as passed.
     */
    class ErroredPhotoWaypointUpload(
        requestId: String,
        code: String,
    ) : AnalyticsEvent(
        "errored_photo_waypoint_upload",
        "request_id" to requestId,
        "error_code" to code,
    )

    /**
     * The private constructor and the three objects below fix the set of origins; each object is a
     * singleton, so its origin pair is built once.
     */
    abstract class ExportInitiated private constructor(private val origin: String) : AnalyticsEvent(
        "content_export_initiated",
        "origin" to origin,
    ) {
        object MyContentSelectMode : ExportInitiated("my content select mode button")
        object MyContentMarkupMenu : ExportInitiated("my content markup menu")
        object QueryCardMarkupMenu : ExportInitiated("query card markup menu")
    }

    /**
     * file_type is fixed at "gpx", and both counts are sent as decimal text.
     */
    class ExportConfirmed(markupCount: Int, routeCount: Int) : AnalyticsEvent(
        "content_export_confirmed",
        "file_type" to "gpx",
        "markup_count" to markupCount.toString(),
        "route_count" to routeCount.toString(),
    )

    class EliteBenefitWebpageOpened(eliteBenefit: String) :
        AnalyticsEvent("elite_benefit_webpage_opened", "elite_benefit" to eliteBenefit)

    class EnabledTopDownView(activeBasemap: String) :
        AnalyticsEvent(
            "top_down_view_enabled",
            "active_basemap" to activeBasemap,
            "in_dash" to "true",
        )

    object DismissedPYP :
        AnalyticsEvent("purchase_pick_your_plan_dismissed")

    /**
     * As a data class it gets equals, hashCode and toString generated from props, and the
     * generated toString replaces the base one. The pairs follow the map's iteration order, and
     * because map keys are unique, no pair overwrites another.
     */
    data class ExternalLinkClicked(
        private val props: Map<String, String>,
    ) : AnalyticsEvent(
        eventName = "external_link_clicked",
        properties = props.toList().toTypedArray(),
    )

    /**
     * A null contentName is sent as the text "null", whereas FavoriteAdded and FavoriteRemoved
     * leave the key out.
     */
    class FavoriteViewedSuccess(
        type: String,
        contentId: String,
        contentName: String?,
    ) : AnalyticsEvent(
        eventName = "content_favorites_viewed_successfully",
        "content_type" to type,
        "content_id" to contentId,
        "content_name" to (contentName ?: "null"),
    )

    /**
     * DISCOVER_CARD and DISCOVER both send "discover card", so the sent origin cannot tell them
     * apart; the other constants each have their own text.
     */
    enum class FavoriteAnalyticsOrigin(val propertyName: String) {
        QUERY_CARD("query card"),
        MY_CONTENT_FAVORITE_LIST("my content favorite list"),
        DISCOVER_CARD("discover card"),
        SNOTEL_CARD("snotel card"),
        GUIDEBOOK_ZONE("guidebook zone"),
        AREA_PIN("area label"),
        DISCOVER("discover card"),
        NEARBY_TRAILS("nearby trails"),
        SPOT_CARD("spot card"),
        TRAILHEAD_CARD("trailhead card"),
        DISCOVER_CLASSICS("discover card regional classics"),
        DISCOVER_LOW_ANGLE("discover card low angle descent"),
        DISCOVER_SHORT("discover card shorter routes"),
        DISCOVER_LONG("discover card adventurous routes"),
        DISCOVER_NEARBY("discover card nearby routes"),
        DISCOVER_ALL_CLASSICS("discover card see all regional classics"),
        DISCOVER_ALL_LOW_ANGLE("discover card see all low angle descent"),
        DISCOVER_ALL_SHORT("discover card see all shorter routes"),
        DISCOVER_ALL_LONG("discover card see all adventurous routes"),
        DISCOVER_RECENTLY_VIEWED("discover card recently viewed routes"),
        DISCOVER_ALL_RECENTLY_VIEWED("discover card see all recently viewed routes"),
        SEARCH_RESULT("search result"),
    }

    /**
     * content_type, origin and content_id are always sent, in that order; content_name and
     * promotion_reasons are added only when non-null.
     */
    class FavoriteAdded(
        origin: FavoriteAnalyticsOrigin,
        type: String,
        contentId: String,
        contentName: String?,
        promotionReasons: String?,
    ) : AnalyticsEvent(
        eventName = "favorite_added",
        properties = listOfNotNull(
            "content_type" to type,
            "origin" to origin.propertyName,
            "content_id" to contentId,
            contentName?.let { "content_name" to it },
            promotionReasons?.let { "promotion_reasons" to it },
        ).toTypedArray(),
    )

    /**
     * Mirrors FavoriteAdded pair for pair; only the event name differs.
     */
    class FavoriteRemoved(
        origin: FavoriteAnalyticsOrigin,
        type: String,
        contentId: String,
        contentName: String?,
        promotionReasons: String?,
    ) : AnalyticsEvent(
        eventName = "favorite_removed",
        properties = listOfNotNull(
            "content_type" to type,
            "origin" to origin.propertyName,
            "content_id" to contentId,
            contentName?.let { "content_name" to it },
            promotionReasons?.let { "promotion_reasons" to it },
        ).toTypedArray(),
    )

    /**
     * Not an event itself: it holds the origin, ID, name and reasons so that one object can send a
     * matching add or remove event, with only the content type given at send time.
     */
    class FavoriteAddOrRemove(
        private val origin: FavoriteAnalyticsOrigin,
        private val contentId: String,
        private val contentName: String?,
        private val promotionReasons: String? = null
    ) {
        // Builds a FavoriteAdded from the stored fields and the given type and passes it to send,
        // which is called as a function.
        fun onAdd(
            type: String,
            send: SendAnalyticsEventUseCase,
        ) {
            send(
                FavoriteAdded(
                    origin,
                    type,
                    contentId,
                    contentName,
                    promotionReasons
                )
            )
        }

        // The remove counterpart; it uses the same stored fields, so an add and a remove sent from
        // one instance describe the same content.
        fun onRemove(
            type: String,
            send: SendAnalyticsEventUseCase,
        ) {
            send(
                FavoriteRemoved(
                    origin,
                    type,
                    contentId,
                    contentName,
                    promotionReasons
                )
            )
        }
    }

    /**
     * Purchase events begin here
     */
    open class GetMembershipExited(
        eventName: String,
        exitAction: ExitAction,
        product: String? = null,
        origin: String = "purchase"
    ) : AnalyticsEvent(
        eventName = eventName,
        properties = listOfNotNull(
            "origin" to origin,
            "action" to getExitActionString(exitAction),
            product?.let { "product" to it }
        ).toTypedArray()
    ) {
        /**
         * Encapsulates the user action on exiting a Get Membership page
         */
        enum class ExitAction {
            Closed, // User closed the Get Membership page
            Compare, // User clicked the Compare link to see the comparison screen (details)
            Terms, // User clicked the Terms and Conditions link
            Privacy // User clicked the Privacy Policy link
        }

        // The companion lets subclasses call getExitActionString in their superclass arguments,
        // before any instance exists.
        companion object {
            /**
             * Returns the name for the exit action
             */
            fun getExitActionString(exitAction: ExitAction): String {
                // An exhaustive when over the four constants with no else, so a new ExitAction
                // must be given a string here before the code compiles; Compare sends
                // "comparison_screen".
                return when (exitAction) {
                    ExitAction.Closed -> "closed"
                    ExitAction.Compare -> "comparison_screen"
                    ExitAction.Terms -> "terms_and_conditions"
                    ExitAction.Privacy -> "privacy_policy"
                }

            }
        }
    }

    /**
     * Events handled for the Default (Initial) Get Membership page
     */
    class GetMembershipDefaultExited(exitAction: GetMembershipExited.ExitAction, product: String?) :
        GetMembershipExited("purchase_pick_your_plan_selected", exitAction, product)

    /**
     * Events handled for the Upgrade Get Membership page
     */
    class GetMembershipUpgradeExited(exitAction: GetMembershipExited.ExitAction, product: String?) :
        GetMembershipExited("purchase_upgrade_screen_viewed", exitAction, product)

    /**
     * Confirmed and failed imports are singletons without properties.
     */
    object ImportConfirmed : AnalyticsEvent(eventName = "content_import_confirmed")
    object ImportFailed : AnalyticsEvent(eventName = "content_import_failed")
    /**
     * Defaulted and required parameters alternate, so a call that skips a defaulted parameter must
     * name every argument after it. file_size converts the byte count to megabytes and formats it
     * through MegaBytes.toString with fileSizeDigits, 8 by default. Line, area and route counts
     * default to 0, so they are always sent.
     */
    class ImportComplete(
        private val fileSize: Bytes,
        private val fileType: String = "gpx",
        private val markupCount: Int,
        private val waypointCount: Int,
        private val lineCount: Int = 0,
        private val areaCount: Int = 0,
        private val trackCount: Int,
        private val routeCount: Int = 0,
        private val contentCollectionId: String? = null,
        private val fileSizeDigits: Int = 8,
    ) : AnalyticsEvent(
        eventName = "content_import_complete",
        "file_size" to fileSize.toMegaBytes().toString(fileSizeDigits),
        "file_type" to fileType,
        "markup_count" to markupCount.toString(),
        "waypoint_count" to waypointCount.toString(),
        "line_count" to lineCount.toString(),
        "area_count" to areaCount.toString(),
        "track_count" to trackCount.toString(),
        "route_count" to routeCount.toString(),
        "content_collection_id" to contentCollectionId.toString(), // sent as "null" when missing
    )

    /**
     * With the default origin the event sends "my content header button".
     */
    class ImportInitiated(
        private val origin: ImportOrigin = ImportOrigin.MY_CONTENT_HEADER
    ) : AnalyticsEvent(
        "content_import_initiated", "origin" to origin.value
    ) {
        enum class ImportOrigin(val value: String) {
            MY_CONTENT_HEADER("my content header button")
        }
    }

    class InAppReviewDeeplink : AnalyticsEvent("review_inapp_prompted")
    /**
     * Sends the same content_collection_deleted name as ContentCollectionDeleted and adds origin
     * through MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU.toPropertyPair, which uses
     * propertyName, "my content group header menu".
     */
    class FolderUiContentCollectionDelete(
        private val entityCount: Int,
        private val collectionID: String
    ) : AnalyticsEvent(
        "content_collection_deleted",
        "entity_count" to entityCount.toString(),
        "content_collection_id" to collectionID,
        MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU.toPropertyPair()
    )

    /**
     * Uses the same fixed origin pair as FolderUiContentCollectionDelete under the share-removed
     * event name.
     */
    class FolderUiContentCollectionLeave(
        private val entityCount: Int,
        private val collectionID: String
    ) : AnalyticsEvent(
        "content_collection_share_removed",
        "entity_count" to entityCount.toString(),
        "content_collection_id" to collectionID,
        MarketingOrigin.MY_CONTENT_GROUP_HEADER_MENU.toPropertyPair()
    )

    /**
     * The constructor argument's value text is sent under origin.
     */
    class FilterCardOpened(marketingOrigin: FilterCardOrigin) : AnalyticsEvent(
        "filter_card_opened",
        "origin" to marketingOrigin.value
    ) {
        /**
         * MY_GARAGE reads MarketingOrigin.MY_GARAGE_VEHICLE.propertyName when this enum
         * initializes, so it sends the same text, "my garage vehicle", and changes along with it.
         */
        enum class FilterCardOrigin(val value: String) {
            DISCOVER_CARD_BUTTON("discover card"),
            MAP_VIEW_BUTTON("map filter icon"),
            DEEPLINK("direct link"),
            MY_GARAGE(MarketingOrigin.MY_GARAGE_VEHICLE.propertyName)
        }
    }

    /**
     * shareId is sent under share_uuid, and the device id passes through unchanged.
     */
    class FirstLaunchedApp(
        shareId: String,
        landingPageDeviceId: String
    ) : AnalyticsEvent(
        "first_launched_app",
        "share_uuid" to shareId,
        "landing_page_device_id" to landingPageDeviceId,
    )

    class FeaturedTrailUpsellViewed(
        source: String
    ) : AnalyticsEvent(
        eventName = "featured_trail_upsell_card_viewed",
        "source" to source
    )
    /**
     * Expanded and closed are singletons without properties, while the viewed event carries a
     * source.
     */
    object FeaturedTrailUpsellCardExpanded : AnalyticsEvent("featured_trail_upsell_card_expanded")
    object FeaturedTrailUpsellCardClosed : AnalyticsEvent("featured_trail_upsell_card_closed")

    object GoToEnded : AnalyticsEvent("go_to_ended")
    class GoToStarted(origin: String) : AnalyticsEvent(
        eventName = "go_to_started",
        "origin" to origin
    )

    /**
     * external_nav_type is always the literal text "null"; content_type is dropped when null, and
     * origin always comes first.
     */
    class ExternalNavigationLaunched(
        origin: String,
        contentType: String?,
    ) : AnalyticsEvent(
        eventName = "external_navigation_launched",
        properties = listOfNotNull(
            "origin" to origin,
            contentType?.let { "content_type" to it },
            "external_nav_type" to "null",
        ).toTypedArray(),
    )

    class GlobalNavExpanded : AnalyticsEvent(eventName = "global_nav_expanded")

    /** A snow guidebook card closed, with what its guidebook event gathered while it was open. */
    data class GuideBookEvent(private val props: Map<String, String>) :
        AnalyticsEvent("guidebook_card_dismissed", *props.toList().toTypedArray())

    /**
     * Sealed, so events are built through the subclasses below, each of which fixes origin and
     * help_section.
     */
    sealed class HelpCenterViewed(origin: String, section: String) : AnalyticsEvent(
        eventName = "help_center_viewed",
        "origin" to origin,
        "help_section" to section,
    ) {
        // The only variant whose help section is "all".
        class HamburgerFaqs : HelpCenterViewed(
            origin = "hamburger menu faq",
            section = "all",
        )

        // Passes section by position after the named origin, which Kotlin accepts because it stays
        // in its own position; it sends the same section as MyAccountAccountManagementFAQ with a
        // different origin.
        class MyAccountManagerSubscription : HelpCenterViewed(
            origin = "my account",
            "membership management",
        )

        class MyAccountAccountManagementFAQ : HelpCenterViewed(
            origin = "my account account faq",
            section = "membership management",
        )
    }

    /**
     * This and the next four objects carry no properties, so only their event names tell them
     * apart.
     */
    object HuntInAppLearnOpened : AnalyticsEvent("learn_opened")
    object HuntInAppLearnClosed : AnalyticsEvent("learn_closed")
    object IdentityDismissed : AnalyticsEvent("identity_dismissed")
    object IdentityAuthSuccessful : AnalyticsEvent("identity_auth_successful")
    object InDashAppLaunched : AnalyticsEvent("in_dash_app_launched")
    /**
     * A class, so each send builds a new instance, unlike the objects above.
     */
    class InitialLandingPageViewed : AnalyticsEvent("initial_landing_page_viewed")

    /**
     * Sealed, with the nested classes below choosing the names; the vararg is handed on to the
     * base by name.
     */
    sealed class InitiatedMarkup(
        eventName: String,
        vararg properties: Pair<String, String>
    ) : AnalyticsEvent(eventName, properties = properties) {

        /**
         * CREATE gives area_create_initiated and anything else area_edit_initiated. markup_uuid is
         * always sent, while origin and free_draw are added only when non-null, so
         * InitiatedArea(CREATE, "a1", null) sends just markup_uuid=a1.
         */
        class InitiatedArea(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin?,
            freeDraw: Boolean? = null
        ) : InitiatedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "area_create_initiated"
            } else "area_edit_initiated",
            properties = listOfNotNull(
                "markup_uuid" to markupUUID,
                origin?.let { "origin" to origin.value },
                freeDraw?.let { "free_draw" to freeDraw.toString() }
            ).toTypedArray()
        )

        /**
         * A null UUID is sent as "unknown"; two_finger_temp carries the measured distance in
         * meters as decimal text and is left out when null.
         */
        class InitiatedLine(
            action: MarkupCrudAction,
            markupUUID: String?,
            origin: MarkupCrudOrigin?,
            twoFingerMeasureDistanceMeters: Int? = null
        ) : InitiatedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "line_create_initiated"
            } else "line_edit_initiated",
            properties = listOfNotNull(
                "markup_uuid" to (markupUUID ?: "unknown"),
                origin?.let { "origin" to origin.value },
                twoFingerMeasureDistanceMeters?.let { "two_finger_temp" to it.toString() }
            ).toTypedArray()
        )

        /**
         * Both pairs are required, and origin is sent as MarkupCrudOrigin.value.
         */
        class InitiatedTrack(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin
        ) : InitiatedMarkup(
            "track_edit_initiated",
            "markup_uuid" to markupUUID,
            "origin" to origin.value
        )

        /**
         * Same create/edit name choice as InitiatedArea, and both pairs are always sent.
         */
        class InitiatedWaypoint(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin
        ) : InitiatedMarkup(
            if (action == MarkupCrudAction.CREATE) {
                "waypoint_create_initiated"
            } else "waypoint_edit_initiated",
            "markup_uuid" to markupUUID,
            "origin" to origin.value
        )
    }

    object InstallOnX : AnalyticsEvent("install_onx")

    /**
     * Added and removed land area content both send the origin's propertyName.
     */
    class LandAreaContentAdded(origin: MarketingOrigin) : AnalyticsEvent(
        "land_area_content_added",
        "origin" to origin.propertyName
    )

    class LandAreaContentRemoved(origin: MarketingOrigin) : AnalyticsEvent(
        "land_area_content_removed",
        "origin" to origin.propertyName
    )

    /**
     * discard_prompt is "true" or "false", and createStep passes through.
     */
    class LandAreaCreateDiscarded(
        discardPrompt: Boolean,
        createStep: String
    ) : AnalyticsEvent(
        eventName = "land_area_create_discarded",
        "discard_prompt" to discardPrompt.toString(),
        "create_step" to createStep
    )

    /**
     * Sealed with two data objects. Each is a singleton whose origin pair is built once, and as
     * data objects they get a generated toString that prints the object name in place of the base
     * one.
     */
    sealed class LandAreaCreateInitiated(
        private val origin: String
    ) : AnalyticsEvent(
        eventName = "land_area_create_initiated",
        properties = arrayOf("origin" to origin)
    ) {
        data object CreateFromContent : LandAreaCreateInitiated(
            origin = "my content"
        )

        data object CreateFromParcel : LandAreaCreateInitiated(
            origin = "query card add land area"
        )
    }

    /**
     * Nullable area and perimeter go through toString, so a missing value is sent as "null" and
     * 12.5 as "12.5". The counts are emitted in a different order from the parameters, with
     * total_content_count last.
     */
    class LandAreaCreateSaved(
        uuid: String,
        origin: String,
        area: Double?,
        perimeter: Double?,
        numProperties: Int,
        notesPopulated: Boolean,
        customName: Boolean,
        speciesSelected: String,
        ownership: String,
        useType: String,
        borderColor: String,
        fillColor: String,
        weight: String,
        style: String,
        createStep: String,
        addExistingMarkups: Boolean,
        waypointCount: Int,
        routeCount: Int,
        trackCount: Int,
        lineCount: Int,
        areaCount: Int,
        totalMarkupCount: Int,
    ) : AnalyticsEvent(
        "land_area_create_saved",
        "entity_uuid" to uuid,
        "origin" to origin,
        "total_area" to area.toString(),
        "total_perimeter" to perimeter.toString(),
        "num_properties" to numProperties.toString(),
        "notes_populated" to notesPopulated.toString(),
        "custom_name" to customName.toString(),
        "species_selected" to speciesSelected,
        "land_area_ownership" to ownership,
        "land_area_use" to useType,
        "border_color" to borderColor,
        "fill_color" to fillColor,
        "weight" to weight,
        "style" to style,
        "create_step" to createStep,
        "add_existing_markups" to addExistingMarkups.toString(),
        "waypoint_count" to waypointCount.toString(),
        "line_count" to lineCount.toString(),
        "area_count" to areaCount.toString(),
        "route_count" to routeCount.toString(),
        "track_count" to trackCount.toString(),
        "total_content_count" to totalMarkupCount.toString(),
    )

    /**
     * parcels is sent under num_properties, and origin uses propertyName.
     */
    class LandAreaDeleted(
        origin: MarketingOrigin,
        uuid: String,
        parcels: Int,
        species: String,
        notesPopulated: Boolean
    ) : AnalyticsEvent(
        "land_area_deleted",
        "origin" to origin.propertyName,
        "entity_uuid" to uuid,
        "num_properties" to parcels.toString(),
        "species_selected" to species,
        "notes_populated" to notesPopulated.toString()
    )

    class LandAreaEditDiscarded(
        uuid: String,
        discardPrompt: Boolean
    ) : AnalyticsEvent(
        "land_area_edit_discarded",
        "entity_uuid" to uuid,
        "discard_prompt" to discardPrompt.toString()
    )

    /**
     * origin is fixed at LAND_AREAS_INFO_CARD's text, "land area info card", as in
     * LandAreaEditSaved.
     */
    class LandAreaEditInitiated(
        uuid: String,
    ) : AnalyticsEvent(
        "land_area_edit_initiated",
        "entity_uuid" to uuid,
        "origin" to MarketingOrigin.LAND_AREAS_INFO_CARD.propertyName
    )

    class LandAreaEditParcelRemoved(
        uuid: String
    ) : AnalyticsEvent(
        "land_area_edit_parcel_removed",
        "entity_uuid" to uuid
    )

    /**
     * Carries the same style fields as LandAreaCreateSaved but no create step and no content
     * counts; a null area or perimeter is sent as "null".
     */
    class LandAreaEditSaved(
        uuid: String,
        area: Double?,
        perimeter: Double?,
        parcelsSize: Int,
        notesPopulated: Boolean,
        customName: Boolean,
        speciesSelected: String,
        ownership: String,
        landType: String,
        lineColor: String,
        fillColor: String,
        weight: String,
        lineStyle: String,
    ) : AnalyticsEvent(
        "land_area_edit_saved",
        "entity_uuid" to uuid,
        "origin" to MarketingOrigin.LAND_AREAS_INFO_CARD.propertyName,
        "total_area" to area.toString(),
        "total_perimeter" to perimeter.toString(),
        "num_properties" to parcelsSize.toString(),
        "notes_populated" to notesPopulated.toString(),
        "custom_name" to customName.toString(),
        "species_selected" to speciesSelected,
        "land_area_ownership" to ownership,
        "land_area_use" to landType,
        "border_color" to lineColor,
        "fill_color" to fillColor,
        "weight" to weight,
        "style" to lineStyle
    )

    /**
     * Holds the three land area details that share events append after their own pairs.
     */
    data class LandAreaMetaData(
        private val parcelCount: Int,
        private val selectedSpecies: String,
        private val notesPopulated: Boolean
    ) {
        // The pairs use fixed keys, with the parcel count under parcel_count, while
        // LandAreaDeleted and the save events send their parcel count as num_properties.
        fun toPairList(): List<Pair<String, String>> {
            return listOf(
                "parcel_count" to parcelCount.toString(),
                "species_selected" to selectedSpecies,
                "notes_populated" to notesPopulated.toString()
            )
        }
    }

    /**
     * origin and entity_uuid come first and the three metadata pairs follow, so the event always
     * has five properties.
     */
    class LandAreaShareRemoved(
        origin: MarkupCrudOrigin,
        landAreaId: String,
        meta: LandAreaMetaData
    ) : AnalyticsEvent(
        "land_area_share_removed",
        properties = (
            listOf(
                "origin" to origin.value,
                "entity_uuid" to landAreaId
            ) + meta.toPairList()
            ).toTypedArray()
    )

    object LaterFriendRefer : AnalyticsEvent("later_friend_refer")

    /**
     * A null layerName is sent as "unknown", so layer_name is always present, while the other
     * optional values drop their keys; origin uses propertyName.
     */
    class LayerDetailsOpened(
        collectionName: String? = null,
        layerName: String?,
        collectionType: String? = null,
        mapMode: String? = null,
        origin: MarketingOrigin? = null
    ) : AnalyticsEvent(
        "layer_details_opened",
        properties = listOfNotNull(
            collectionName?.let { "layer_collection_name" to it },
            collectionType?.let { "collection_type" to it },
            "layer_name" to (layerName ?: "unknown"),
            mapMode?.let { "map_mode" to it },
            origin?.let { "origin" to it.propertyName }
        ).toTypedArray()
    )

    @Keep
    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor")
        ;

        // The empty companion gives extension functions a receiver on
        // ContributorPermission.Companion, so they can be called on the type name.
        companion object
    }

    /**
     * propertyValue is the entity_type text that events send, so LANDAREA sends "land area".
     */
    @Keep
    enum class ShareEntityType(val propertyValue: String) {
        MARKUP("markup"),
        CONTENT_COLLECTION("content collection"),
        MAP_QUERY("map query"),
        LANDAREA("land area"),
        LOCATION_SESSION("location sharing"),
        FAVORITE("favorite");

        /**
         * ExternalShare and TrackingOpened use this pair, so both send the entity type under
         * entity_type.
         */
        fun toPropertyPair(): Pair<String, String> {
            return "entity_type" to propertyValue
        }

        /**
         * An empty companion, as on ContributorPermission, that companion extensions can target.
         */
        companion object
    }

    /**
     * The origin text sent by LoginInitiated and CreateAccountInitiated, in snake_case unlike most
     * origin texts in this file.
     */
    @Keep
    enum class ViewedSignInScreenOrigin(val origin: String) {
        APP_LAUNCH("app_launch"),
        LOGOUT("logout"),
        MAP_DEMO_LANDING("map_demo_landing"),
    }

    @Keep
    object LoggedOut : AnalyticsEvent("logged_out")

    /**
     * Same nullable-origin handling as CreateAccountInitiated: a null origin leaves the event
     * without properties.
     */
    @Keep
    class LoginInitiated(origin: ViewedSignInScreenOrigin?) : AnalyticsEvent(
        "login_initiated",
        *listOfNotNull(origin?.let { "origin" to origin.origin }).toTypedArray()
    )

    /**
     * Both the name and the properties come from the caller; the map entries become pairs in the
     * map's iteration order.
     */
    @Keep
    class ManageAccessEvent(eventName: String, properties: Map<String, String>) : AnalyticsEvent(
        eventName,
        *properties.map { it.toPair() }.toTypedArray()
    )

    /**
     * The name is layer_enabled or layer_disabled, from the private companion constants. Layer and
     * sublayer lists are joined with a bare comma, so ["Roads", "Trails"] sends "Roads,Trails". A
     * null list or null collection value becomes an empty value, so all seven keys are always
     * sent.
     */
    @Keep
    class LayerToggled(
        isEnabled: Boolean,
        collectionName: String? = null,
        collectionType: String? = null,
        layerNames: List<String>? = null,
        sublayerNames: List<String>? = null,
        origin: ToggledFrom,
        mapMode: String,
        cardState: CardState,
    ) : AnalyticsEvent(
        eventName = if (isEnabled) LAYER_ENABLED else LAYER_DISABLED,
        "layer_collection_name" to (collectionName ?: EMPTY_STRING),
        "collection_type" to (collectionType ?: EMPTY_STRING),
        "layer_name" to (layerNames?.joinToString(separator = COMMA) ?: EMPTY_STRING),
        "sublayer_name" to (sublayerNames?.joinToString(separator = COMMA) ?: EMPTY_STRING),
        "origin" to origin.value,
        "card_state" to cardState.value,
        "map_mode" to mapMode,
    ) {
        // ToggledFrom and CardState send their value text.
        @Keep
        enum class ToggledFrom(val value: String) {
            LAYER_DETAILS("layer details"),
            LAYER_LIST("layer list"),
            DEEP_LINK("deep link")
        }

        @Keep
        enum class CardState(val value: String) {
            FULL("full"),
            PEEK("peek")
        }
    }

    /**
     * Both values come from the title text of the nested enums.
     */
    class LocationPermissionRequestedEvent(
        private val status: Status,
        private val precision: LocationPrecision,
    ) : AnalyticsEvent(
        "location_permissions_requested",
        "status" to status.title,
        "precision" to precision.title
    ) {

        @Keep
        enum class Status(val title: String) {
            GRANTED("granted"),
            DENIED("denied")
        }

        /**
         * NONE sends the literal "blank/NULL" rather than leaving the key out.
         */
        @Keep
        enum class LocationPrecision(val title: String) {
            FINE("precise"),
            COARSE("approximate"),
            NONE("blank/NULL")
        }
    }

    /**
     * offline_status is "online" when isOnline is true and "offline" otherwise. Null IDs or a null
     * reason become empty values, so every key is sent. share_entity_type carries the
     * LocationSharingType value, and entity_type the ShareEntityType text.
     */
    @Keep
    class LocationSharingFailed(
        entityType: ShareEntityType,
        shareEntityType: LocationSharingType,
        userPermission: ContributorPermission,
        shareUUID: String?,
        entityUUID: String?,
        failureReason: String?,
        isOnline: Boolean,
    ) : AnalyticsEvent(
        "location_sharing_failed",
        "entity_type" to entityType.propertyValue,
        "share_entity_type" to shareEntityType.value,
        "user_permission" to userPermission.permission,
        "share_uuid" to (shareUUID ?: EMPTY_STRING),
        "entity_uuid" to (entityUUID ?: EMPTY_STRING),
        "reason_code" to (failureReason ?: EMPTY_STRING),
        "offline_status" to if (isOnline) "online" else "offline",
    )

    /**
     * entity_type is fixed at "location sharing" from ShareEntityType.LOCATION_SESSION.
     */
    @Keep
    class LocationSharingInitiateCanceled(origin: String, type: LocationSharingType) : AnalyticsEvent(
        "location_sharing_initiated_canceled",
        "origin" to origin,
        "entity_type" to ShareEntityType.LOCATION_SESSION.propertyValue,
        "type" to type.value,
    )

    /**
     * Same fixed entity_type as the canceled event, plus offline_status from isOnline.
     */
    @Keep
    class LocationSharingInitiated(isOnline: Boolean, origin: String, type: LocationSharingType) : AnalyticsEvent(
        "location_sharing_initiated",
        "entity_type" to ShareEntityType.LOCATION_SESSION.propertyValue,
        "origin" to origin,
        "type" to type.value,
        "offline_status" to if (isOnline) "online" else "offline",
    )

    /**
     * The value text is sent under type or share_entity_type.
     */
    @Keep
    enum class LocationSharingType(val value: String) {
        GROUP("group"),
        VIEWER("viewer")
    }

    /**
     * ACTIVE is the status that StatCardOpened and TrackingOpened test before they add the sharing
     * details.
     */
    @Keep
    enum class LocationSharingStatus(val value: String) {
        ACTIVE("active"),
        INACTIVE("inactive")
    }

    /**
     * Sends the reason's text, "offline" or "credentials".
     */
    @Keep
    class LoginFailed(failureReason: LoginFailedFailureReason) : AnalyticsEvent(
        "login_failed",
        "failure_reason" to failureReason.failureReason
    ) {
        @Keep
        enum class LoginFailedFailureReason(val failureReason: String) {
            OFFLINE("offline"),
            CREDENTIALS("credentials")
        }
    }

    /**
     * Declared with an empty parameter list, so each send constructs a new instance.
     */
    @Keep
    class LongPressMenuOpened(
    ) : AnalyticsEvent(
        "long_press_menu_opened",
    )

    /**
     * Same application_state rule as Crash.
     */
    class LowMemoryWarning(isAppForeground: Boolean) : AnalyticsEvent(
        "app_memory_warning",
        "application_state" to if (isAppForeground) "active" else "background"
    )

    class ManageSubscriptionInitiated(
        buttonText: String,
        subscriptionStatus: String,
        url: String,
    ) : AnalyticsEvent(
        "subscription_cta_clicked",
        "button_text" to buttonText,
        "subscription_status" to subscriptionStatus,
        "url" to url
    )

    /**
     * action is "enabled" or "disabled" from the flag, and a null basemap is sent as "Invalid".
     */
    class MapFullscreenView(
        private val enabled: Boolean,
        private val basemapInfo: String?,
    ) : AnalyticsEvent(
        "map_fullscreen_view",
        "action" to if (enabled) "enabled" else "disabled",
        "active_basemap" to (basemapInfo ?: "Invalid")
    )

    /**
     * view_type is the enum's internal value text, so Recent sends "recent list".
     */
    @Keep
    class MapLayersOpened(viewType: MapLayersViewType) : AnalyticsEvent(
        "map_layers_opened",
        "view_type" to viewType.value
    )

    /**
     * value is internal, so only code in this module can read it.
     */
    @Keep
    enum class MapLayersViewType(internal val value: String) {
        Recent("recent list"),
        Layer("layer list")
    }

    /**
     * A data class over a map: its pairs follow the map's iteration order, and its generated
     * toString replaces the base one.
     */
    @Keep
    data class MapFeedbackInitiated(private val props: Map<String, String>) : AnalyticsEvent(
        "map_feedback_initiated",
        *props.map { it.toPair() }.toTypedArray()
    )

    /**
     * origin uses propertyName, and locationMode passes through.
     */
    @Keep
    class MapOrientationReset(origin: MarketingOrigin, locationMode: String) : AnalyticsEvent(
        "map_orientation_reset",
        "origin" to origin.propertyName,
        "location_mode" to locationMode,
    )

    /**
     * Both values default to the free-drive case, so MapRecentered() sends
     * navigation_type=free_drive and view_type=free_drive_base_screen.
     */
    class MapRecentered(
        navigationType: String = "free_drive",
        viewType: String = "free_drive_base_screen",
    ) : AnalyticsEvent(
        eventName = "navigation_map_recentered",
        properties = arrayOf(
            "navigation_type" to navigationType,
            "view_type" to viewType
        )
    )

    /**
     * time_to_fetch and tile_size are the Long values as decimal text; no unit is added here.
     */
    @Keep
    class MapTileRequested(
        result: String,
        network: String,
        timeToFetch: Long,
        size: Long,
        tileset: String,
    ) : AnalyticsEvent(
        "map_tile_requested",
        "result" to result,
        "network_type" to network,
        "time_to_fetch" to timeToFetch.toString(),
        "tile_size" to size.toString(),
        "tileset" to tileset,
    )

    @Keep
    class LocationModeChanged(origin: MarketingOrigin, locationMode: String) : AnalyticsEvent(
        eventName = "location_mode_changed",
        properties = arrayOf(
            "origin" to origin.propertyName,
            "location_mode" to locationMode,
        )
    )

    /**
     * MapToolsOrigins is nested inside the companion, so its full name is
     * MapToolsOpened.Companion.MapToolsOrigins, as the parameter type spells out.
     */
    @Keep
    class MapToolsOpened(origin: Companion.MapToolsOrigins) : AnalyticsEvent(
        eventName = "map_tools_opened",
        "origin" to origin.value,
    ) {

        companion object {
            enum class MapToolsOrigins(val value: String) {
                GLOBAL_NAV("global nav")
            }
        }
    }

    /**
     * internal, like the AskedForName events, and sends the same three keys as the other info-card
     * events.
     */
    @Keep
    internal class LineInfoCardOpened(
        markupUUID: String,
        shared: Boolean,
        origin: String,
    ) : AnalyticsEvent(
        eventName = "line_info_card_opened",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "shared" to shared.toString(),
            "origin" to origin,
        )
    )

    /**
     * Each constant's value text is what events send as origin; most use spaces, and ANDROID_AUTO
     * uses an underscore.
     */
    enum class MarkupCrudOrigin(val value: String) {
        BULK_DELETE("bulk delete"),
        CONTENT_COLLECTION_INFO_CARD("content collection info card"),
        CONTENT_COLLECTION_MARKUP_MENU("content collection markup menu"),
        DEEPLINK("deeplink"),
        IMPORTED_CONTENT_CARD("imported content card"),
        LANDSCAPE_WAYPOINT_BUTTON("landscape waypoint button"),
        MARKUP_EDIT_CARD("markup edit card"),
        MARKUP_INFO_CARD_EDIT("markup info card edit"),
        MARKUP_INFO_CARD_SHARE("markup info card share"),
        MARKUP_INFO_CARD_ADD_FOLDER("markup info card add to folder"),
        MARKUP_INFO_CARD_TRIM("markup info card trim"),
        MARKUP_INFO_CARD("markup info card"),
        MARKUP_INFO_CARD_ROUTE_TO("markup info card route to"),
        MAP_LONG_PRESS("map long press"),
        MY_CONTENT_ADD_PHOTO("my content add photo"),
        MY_CONTENT_DELETE("my content delete"),
        MY_CONTENT_EDIT("my content edit"),
        MY_CONTENT_MARKUP_MENU("my content markup menu"),
        MY_CONTENT_SELECT_MODE("my content select mode"),
        MY_CONTENT_TRIM("my content trim"),
        MY_CONTENT_SHARE("my content share"),
        MY_CONTENT_ADD_FOLDER("my content add to folder"),
        MY_CONTENT_GROUP_HEADER_MENU("my content group header menu"),
        QUERY_CARD("query card"),
        QUERY_CARD_CONTENT_SELECT_MODE("query card content select mode"),
        QUERY_CARD_EDIT("query card edit"),
        QUERY_CARD_ADD_PHOTO("query card add photo"),
        QUERY_CARD_ADD_WAYPOINT("query card add waypoint"),
        QUERY_CARD_MARKUP_MENU("query card markup menu"),
        QUERY_CARD_ROUTE_TO("query card route to"),
        SHARE_CONTENT_SELECT_MODE("share content select mode"),
        TOOLS_ADD_AREA("tools add area"),
        TOOLS_ADD_LINE("tools add line"),
        TOOLS_ADD_PHOTO("tools add photo"),
        TOOLS_ADD_WAYPOINT("tools add waypoint"),
        TOOLS_MARK_MY_LOCATION("tools mark my location"),
        TOOLS_ROUTE_BUILDER("tools build route"),
        IMPORT_RANGE_FINDER("import from range finder"),
        COMPASS_MODE_RANGE_WAYPOINT("compass mode range waypoint"),
        RICH_CONTENT_CARD_ADD_PHOTO("rich content card add photo"),
        RICH_CONTENT_CARD_ADD_WAYPOINT("rich content card add waypoint"),
        RICH_CONTENT_CARD_ROUTE_TO("rich content card route to"),
        SHARED_MARKUP_CLONING("shared markup cloning"),
        TRACK_TRACKING("tracking"),
        TRACK_ROUTING("routing"),
        MY_CONTENT_FAVORITE_LIST("my content favorite list"),
        MANAGE_ACCESS_LIST("manage access"),
        WATCH("watch"),
        LAND_AREA_INFO("land area info card"),
        ANDROID_AUTO("android_auto"),
        TRAILHEAD_CARD("trailhead card"),
        LOCATION_SHARING_INITIATE("location sharing initiate"),
        SHARE_RECEIVE_CARD("share receive card");

        /**
         * Wraps value under the origin key.
         */
        fun toPropertyPair(): Pair<String, String> = "origin" to value

        companion object {
            /**
             * Scans values() in order and matches the value text, not the constant name: "query
             * card" returns QUERY_CARD, while "QUERY_CARD" or any unknown text returns null.
             * values() builds a new array on every call.
             */
            fun fromString(string: String) = MarkupCrudOrigin.values().firstOrNull { it.value == string }
        }
    }

    /**
     * origin prefers eventName and falls back to propertyName: CONTENT_COLLECTION sends "content
     * collection", and MAIN_MENU, which has no eventName, sends "hamburger menu". A null entity ID
     * or group type becomes an empty value and is removed by the filter.
     */
    class MapVisibilityToggled(
        private val visibility: Visibility,
        private val entityID: String?,
        private val entityType: String,
        private val groupType: GroupType?,
        private val origin: MarketingOrigin,
        private val count: Int?
    ) : AnalyticsEvent(
        "map_visibility_toggled",
        // Properties with blank values are left out of the event.
        *listOf(
            "visibility" to visibility.propertyName,
            "entity_uuid" to (entityID ?: ""),
            "entity_type" to entityType,
            "type" to (groupType?.propertyName ?: ""),
            "origin" to (origin.eventName ?: origin.propertyName),
            "markup_count" to count.toString()
        ).filter { it.second.isNotNullNorBlank() }.toTypedArray()
    ) {

        // Maps the Boolean to ENABLED or DISABLED and forwards the other arguments; groupType and
        // count default to null.
        constructor(
            visibility: Boolean,
            entityID: String?,
            entityType: String,
            groupType: GroupType? = null,
            origin: MarketingOrigin,
            count: Int? = null
        ) : this(
            if (visibility) Visibility.ENABLED else Visibility.DISABLED,
            entityID,
            entityType,
            groupType,
            origin,
            count
        )

        // Forwards to the Boolean constructor with a null group type, so the type value is empty
        // and is filtered out.
        constructor(
            markupVisible: Boolean,
            entityID: String?,
            markupType: String,
            markupOrigin: MarketingOrigin,
            markupsAffected: Int? = null,
        ) : this(markupVisible, entityID, markupType, null, markupOrigin, markupsAffected)

        // Only ENABLED and DISABLED exist, matching the two Boolean outcomes.
        enum class Visibility(val propertyName: String) {
            ENABLED("enabled"),
            DISABLED("disabled"),
        }

        // propertyName is sent under type.
        enum class GroupType(val propertyName: String) {
            COLLECTION("content_collection"),
            MARKUP("markup"),
            MULTI_SELECT("multi_selection"),
            MARKUP_TYPE_GROUP("markup_type_group")
        }

        enum class EntityType(val propertyName: String) {
            MARKUP_COLLECTION("markup collection")
        }
    }

    /**
     * Every constant has a propertyName, and only some set eventName, which defaults to null.
     * Events differ in which one they send: many send propertyName, ContentCollectionViewed sends
     * eventName, MapVisibilityToggled sends eventName with a fallback, and the offline map events
     * send the constant name itself.
     */
    enum class MarketingOrigin(val propertyName: String, val eventName: String? = null) {
        MAIN_MENU("hamburger menu"),
        ALL_CONTENT_LIST("all_content_list", "all content list"),
        CONTENT_COLLECTION("content_collection", "content collection"),
        CONTENT_COLLECTION_DETAIL("content_collection_detail", "folder"),
        FULL_CONTENT_COLLECTION_LIST("full_content_collection_list", "content collection list"),
        CONTENT_COLLECTION_SELECTOR("content_collection_selector", "content collection selector"),
        CONTENT_COLLECTION_MARKUP_ICON("content_collection_markup_icon", "content collection markup icon"),
        CONTENT_COLLECTION_MARKUP_MENU("content_collection_markup_menu", "content collection markup menu"),
        MY_CONTENT_MARKUP_ICON("my_content_markup_icon", "my content markup icon"),
        MY_CONTENT_SELECT_MODE_ICON("my_content_select_mode_icon", "my content select mode icon"),
        MY_CONTENT_MARKUP_MENU("my_content_markup_menu", "my content markup menu"),
        MY_CONTENT_SELECT_MODE_BUTTON("my_content_select_mode_button", "my content select mode button"),
        QUERY_CARD_MARKUP_ICON("query_card_markup_icon", "query card markup icon"),
        QUERY_CARD_MARKUP_MENU("query_card_markup_menu", "query card markup menu"),
        MARKUP_CREATE_CARD("markup_create_card"),
        MARKUP_EDIT_CARD("markup_edit_card"),
        MARKUP_INFO_CARD_CHECKBOX("markup_info_card_checkbox", "markup info card checkbox"),
        MARKUP_TYPE_CONTENT_LIST("markup_type_content_list", "markup type content list"),
        MARKUP_VIEW_CARD("markup_view_card", "markup info card"),
        MY_CONTENT_LIST("my_content_list", "my content"),
        CONTENT_SELECT_CARD("content_select_card", "my content select mode"),
        MARKUP_LIST_ITEM_MENU("markup_list_item_menu"),
        MARKUP_LIST_ITEM_ICON("markup_list_item_icon"),
        FEATURE_QUERY_CARD("feature_query_card", "query card"),
        COMPASS_MODE("compass mode"),
        COMPASS_BUTTON("compass button"),
        LOCATION_BUTTON("location button"),
        COMPASS_MODE_LOCATION_BUTTON("compass mode location button"),
        MAP_INTERACTION("map interaction", "map view"),
        MAP_EDIT_CARD("map edit card"),
        OFFLINE_MAPS_MENU("menu"),
        OFFLINE_MAPS_ICON("icon"),
        OFFLINE_MAPS_DEFINITION_SAVED("definition saved"),
        OFFLINE_MAPS_CREATE_FLOW("create new offline map"),
        IMPORTED_CONTENT_CARD("imported_content_card", "imported content card"),
        DEEPLINK("deeplink", "direct link"),
        MAP_MODE("mode card"),
        BASEMAP_CARD("basemap menu"),
        MAP_LEGEND("map legend"),
        COLLECTION_ONLY_SHOW_TOGGLE("content collection only show toggle"),
        MY_CONTENT_ICON("my content icon"),
        MY_CONTENT_GROUP_HEADER_MENU("my content group header menu"),
        MY_GARAGE_VEHICLE("my garage vehicle"),
        UNKNOWN("unknown"),
        SHARE("share"),
        SHARE_NEARBY_INSTRUCTIONS_CARD("share nearby instructions card"),
        SHARE_NEARBY_ERROR_CARD("share nearby error card"),
        SHARE_NEARBY_SELECTION_CARD("share nearby selection card"),
        SHARE_NEARBY_DISCOVERY_CARD("share nearby discovery card"),
        NEXT("next"),
        BACK("back"),
        ALLOW_PROMPT("allow prompt"),
        TRY_AGAIN("try again"),
        LAND_AREAS_MAP_VIEW("map view"),
        LAND_AREAS_PREVIEW_LIST("my content land area preview list"),
        LAND_AREAS_ALL_LIST("my content land area all list"),
        LAND_AREAS_INFO_CARD("land area info card"),
        LAND_AREAS_MARKUP_DETAIL_CARD("markup info card"),
        QUERY_CARD_ADD_LAND_AREA("query card add land area", "query card add land area"),
        MARKUP_DETAILS_CARD_LAND_AREAS_BUTTON("markup info card land area button"),
        MANAGE_ACCESS("manage access"),
        COLLECTION_MANAGE_CONTENT("content collection manage content"),
        LAND_AREA_MANAGE_CONTENT("land area manage content"),
        LAND_AREA_SELECT_MODE("land area select mode"),
        MY_CONTENT("my content"),
        CONTENT_FILTER("content filter");

        /**
         * toPropertyPair always uses propertyName, never eventName.
         */
        fun toPropertyPair(): Pair<String, String> = "origin" to propertyName

        companion object {
            /**
             * valueOf matches the constant name exactly and throws IllegalArgumentException for
             * anything else, so "MAP_MODE" gives MAP_MODE, "mode card" throws and null gives
             * UNKNOWN.
             */
            fun fromName(name: String?) = if (name != null) valueOf(name) else UNKNOWN
        }
    }

    object MenuFriendRefer : AnalyticsEvent("menu_friend_refer")
    /**
     * This and the two checklist task events each send their one argument unchanged.
     */
    class MilestoneChecklistOpenedEvent(origin:String) : AnalyticsEvent("milestone_checklist_opened",
        "origin" to origin)
    class MilestoneChecklistTaskCompletedEvent(taskType:String) : AnalyticsEvent(
        "milestone_checklist_task_completed", "task" to taskType
    )
    class MilestoneChecklistTaskStartedEvent(taskType:String) : AnalyticsEvent(
        "milestone_checklist_task_started", "task" to taskType
    )
    /**
     * Takes ready-made pairs and spreads them after the fixed name; when a key repeats, the later
     * value is the one kept in the delegate's map.
     */
    class MountainProjectEvent(properties: Array<Pair<String, String>>) : AnalyticsEvent(
        "queried_map_mtn_project", *properties)
    /**
     * The value text is what TrailCameraMoveSaved sends as move_method.
     */
    enum class MoveMethod(val value: String) {
        METHOD_COORDINATES("coordinates"),
        METHOD_MANUAL("manual"),
        METHOD_HISTORICAL_MAP_ICON("historical map icon"),
        METHOD_HISTORICAL_LIST("historical list"),
        UNKNOWN("unknown")
    }

    /**
     * type is sent as selection_type and id as rich_content_feature_id.
     */
    class MultiqueryResultSelected(name: String, type: String, id: String) : AnalyticsEvent(
        "multi_query_result_selected", "name" to name, "selection_type" to type,
        "rich_content_feature_id" to id)
    /**
     * count is decimal text, and both flags are "true" or "false".
     */
    class MultiqueryViewed(count: Int, hasTrails: Boolean, hasMarkups: Boolean) : AnalyticsEvent(
        "multi_query_viewed", "count" to count.toString(), "has_rc_trails" to hasTrails.toString(),
        "has_markups" to hasMarkups.toString())
    object MyContentOpened : AnalyticsEvent("my_content_opened")
    class MyContentTabSelected(tabName: String) : AnalyticsEvent("my_content_tab_viewed",
        "tab_name" to tabName)
    /**
     * NavAppOrigin sits inside the companion, so callers name it
     * NavigationAppDefault.Companion.NavAppOrigin.
     */
    class NavigationAppDefault(origin: NavAppOrigin, navApp: String) : AnalyticsEvent(
        "navigation_app_default", "nav_app" to navApp, "origin" to origin.type) {
        companion object {
            enum class NavAppOrigin(val type: String) {
                SETTINGS("settings"), DIALOG("dialog")
            }
        }
    }

    /**
     * Only origin and orientation are required; the rest have defaults, rich_content defaults to
     * "false", and every key is always sent.
     */
    class NavigationRequested(origin: String, firstResultName: String = "",
                              firstResultType: String = "", richContent: Boolean = false,
                              latLong: String = "", orientation: String):
        AnalyticsEvent("navigation_requested", "origin" to origin,
            "first_result_name" to firstResultName,
            "first_result_type" to firstResultType, "rich_content" to richContent.toString(),
            "lat_long" to latLong, "orientation" to orientation)
    class NavigationRouteArrival(orientation: String) : AnalyticsEvent("navigation_route_arrival",
        "orientation" to orientation)
    class NavigationRouteDirections(orientation: String) : AnalyticsEvent(
        "navigation_route_directions", "orientation" to orientation)

    /**
     * The offer CTA and modal-viewed events send tier and term under the same keys.
     */
    class OfferCtaSelected(
        productTier:String,
        productTerm: String
    ):AnalyticsEvent("offer_cta_selected", "product_tier" to productTier, "product_term" to productTerm)

    class OfferModalViewed(
        productTier: String,
        productTerm: String
    ):AnalyticsEvent("offer_modal_viewed", "product_tier" to productTier, "product_term" to productTerm)

    class OfferModalDismissed: AnalyticsEvent("offer_modal_dismissed")
    /**
     * The list size is sent as total_count.
     */
    class OfflineMapViewed(listCount: Int) :
        AnalyticsEvent("offline_maps_opened", "total_count" to listCount.toString())

    /**
     * origin sends the constant name, so OFFLINE_MAPS_MENU goes out as "OFFLINE_MAPS_MENU", not
     * "menu". map_shape defaults to "default rectangle", and the area Double prints with its
     * decimals.
     */
    class OfflineMapDownloadInitiated(
        mapUUID: UUID,
        mapArea: Double,
        detailLevel: String,
        mapShape :String = "default rectangle",
        origin: MarketingOrigin
    ) : AnalyticsEvent(
        "offline_map_download_initiated",
        "map_uuid" to mapUUID.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to detailLevel,
        "map_shape" to mapShape,
        "origin" to origin.name
    )

    /**
     * mb_transferred converts the byte count to megabytes and takes its text from
     * MegaBytes.getAnalyticsValue, as the partial, cancelled and failed events do.
     */
    class OfflineMapDownloadComplete(
        mapUuid: UUID,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        dataTransferred: Bytes,
        tileSetsDownloaded: Int
    ) : AnalyticsEvent(
        "offline_map_download_complete",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue(),
        "tilesets_downloaded" to tileSetsDownloaded.toString()
    )

    /**
     * downloadPercentage is an Int here, so 40 sends "40".
     */
    class OfflineMapPartiallyDownloaded(
        mapUuid: UUID,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        downloadPercentage: Int,
        dataTransferred: Bytes
    ) : AnalyticsEvent(
        "offline_map_download_partial",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "download_percentage" to downloadPercentage.toString(),
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue()
    )

    class OfflineMapDownloadCancelled(
        mapUuid: UUID,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        dataTransferred: Bytes,
        downloadPercentage: Int
    ) : AnalyticsEvent(
        "offline_map_download_cancelled",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue(),
        "download_percentage" to downloadPercentage.toString()
    )

    object OfflineMapCreateAbandoned : AnalyticsEvent(
        "offline_map_create_abandoned"
    )

    /**
     * origin sends the constant name, as in the other offline map events.
     */
    class OfflineMapDownloadPaused(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_download_paused",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    /**
     * offline_status is "offline" when isOffline is true, the opposite flag sense from events that
     * take isOnline. downloadPercentage is a Double here, so 40.0 sends "40.0".
     */
    class OfflineMapDownloadFailed(
        mapUuid: UUID,
        failureReason: String,
        isOffline: Boolean,
        mapArea: Double,
        mapResolution: String,
        downloadType: String,
        downloadPercentage: Double,
        dataTransferred: Bytes
    ) : AnalyticsEvent(
        "offline_map_download_failed",
        "map_uuid" to mapUuid.toString(),
        "failure_reason" to failureReason,
        "offline_status" to if (isOffline) "offline" else "online",
        "map_area" to mapArea.toString(),
        "map_resolution" to mapResolution,
        "download_type" to downloadType,
        "download_percentage" to downloadPercentage.toString(),
        "mb_transferred" to dataTransferred.toMegaBytes().getAnalyticsValue()
    )

    class OfflineMapDownloadResumed(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_download_resumed",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    class OfflineMapDownloadRetried(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_download_retried",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    class OfflineMapSelected(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_selected",
        "map_uuid" to mapUuid.toString()
    )

    class OfflineMapBackgroundUpdateUserTap : AnalyticsEvent(
        "offlinemap_background_update_user_tap"
    )

    class OfflineMapAutoUpdated(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_auto_updated",
        "map_uuid" to mapUuid.toString()
    )

    /**
     * Area and size arrive as Doubles and are sent with their decimal part.
     */
    class OfflineMapAutomaticRemoval(
        mapUuid: UUID,
        mapAreaSquareMeters: Double,
        mapSizeInMb: Double
    ) : AnalyticsEvent(
        "offline_map_auto_deleted",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapAreaSquareMeters.toString(),
        "map_storage" to mapSizeInMb.toString()
    )

    /**
     * Same pairs as the automatic removal, plus origin as the constant name.
     */
    class OfflineMapManuallyDeleted(
        mapUuid: UUID,
        mapAreaSquareMeters: Double,
        mapSizeInMb: Double,
        actionOrigin: MarketingOrigin
    ) : AnalyticsEvent(
        "offline_map_deleted",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapAreaSquareMeters.toString(),
        "map_storage" to mapSizeInMb.toString(),
        "origin" to actionOrigin.name
    )

    class OfflineMapEditDiscarded(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_edit_discarded",
        "map_uuid" to mapUuid.toString()
    )

    class OfflineMapEditSaved(
        mapUuid: UUID,
        hasCustomName: Boolean,
        hasNotes: Boolean
    ) : AnalyticsEvent(
        "offline_map_edit_saved",
        "map_uuid" to mapUuid.toString(),
        "custom_name" to hasCustomName.toString(),
        "notes_populated" to hasNotes.toString()
    )

    class OfflineMapEditSelected(mapUuid: UUID) : AnalyticsEvent(
        "offline_map_edit_initiated",
        "map_uuid" to mapUuid.toString()
    )

    /**
     * map_area is formatted with seven decimals, so 1.5 sends "1.5000000", using the default
     * locale's decimal separator. map_created_origin and map_shape are fixed strings.
     */
    class OfflineMapCreateSaved(
        mapUuid: String,
        customName: Boolean,
        notesPopulated: Boolean,
        mapArea: Double,
        mapResolution: String,
        latLong: String
    ) : AnalyticsEvent(
        "offline_map_definition_saved",
        "map_uuid" to mapUuid,
        "custom_name" to customName.toString(),
        "notes_populated" to notesPopulated.toString(),
        "map_created_origin" to "android",
        "map_area" to String.format("%.7f", mapArea),
        "map_resolution" to mapResolution,
        "map_shape" to "default rectangle",
        "lat_long" to latLong
    )

    class OfflineMapListAction(
        action: String,
        actionSource: String,
        mapUUID: String
    ) : AnalyticsEvent(
        "offline_map_list_action",
        "action" to action,
        "action_source" to actionSource,
        "map_uuid" to mapUUID
    )

    class OfflineMapListSorted(
        sortType: String,
        listDownloaded: Int,
        listTotal: Int
    ) : AnalyticsEvent(
        "offline_map_list_sorted",
        "sort_type" to sortType,
        "total_downloaded" to listDownloaded.toString(),
        "total_count" to listTotal.toString()
    )

    /**
     * mapSizeInMb is a MegaBytes and is sent through its own toString rather than
     * getAnalyticsValue.
     */
    class OfflineMapRemovedLocally(
        mapUuid: UUID,
        mapAreaSquareMeters: Double,
        mapSizeInMb: MegaBytes,
        origin: MarketingOrigin
    ) : AnalyticsEvent(
        "offline_map_removed",
        "map_uuid" to mapUuid.toString(),
        "map_area" to mapAreaSquareMeters.toString(),
        "map_storage" to mapSizeInMb.toString(),
        "origin" to origin.name
    )

    class OfflineMapManuallyUpdated(mapUuid: UUID, origin: MarketingOrigin) : AnalyticsEvent(
        "offline_map_updated",
        "map_uuid" to mapUuid.toString(),
        "origin" to origin.name
    )

    /**
     * lat_long joins latitude and longitude with a comma and a space, or sends "unknown" when
     * location is null. The private constructor limits the event to the two nested classes.
     */
    abstract class OfflineModeAction private constructor(
        location:ONXPoint?,
        eventName: String
    ): AnalyticsEvent(
        eventName,
        "lat_long" to (location?.let { "${it.latitude}, ${it.longitude}" } ?: "unknown")
    ) {
        // Enabled and disabled differ only in event name.
        class EnabledOfflineMode(location: ONXPoint?) : OfflineModeAction(location, "enabled_offline_mode")
        class DisabledOfflineMode(location: ONXPoint?) : OfflineModeAction(location,"disabled_offline_mode")
    }

    class NavigationRouteStarted(inDash:Boolean, orientation:String) :
        AnalyticsEvent("navigation_route_started",
            "in_dash" to inDash.toString(),
            "orientation" to orientation
        )

    class NavigationRouteEnded(inDash:Boolean, orientation:String, routeCompleted: Boolean) : AnalyticsEvent(
        "navigation_route_ended",
        "in_dash" to inDash.toString(),
        "orientation" to orientation,
        "route_completed" to routeCompleted.toString()
    )

    class NavigationRouteRequested(origin:String, inDash:Boolean, orientation:String) :
        AnalyticsEvent("navigation_route_requested",
            "in_dash" to inDash.toString(),
            "origin" to origin,
            "orientation" to orientation
        )

    /**
     * offline_status uses the nested enum's type text, which allows "none" as well as online and
     * offline.
     */
    class NavigationRouteReroute(orientation:String, offlineStatus: OfflineStatus) : AnalyticsEvent(
        "navigation_route_reroute",
        "orientation" to orientation,
        "offline_status" to offlineStatus.type
    ) {
        enum class OfflineStatus(val type: String) {
            ONLINE("online"),
            OFFLINE("offline"),
            NONE("none")
        }
    }

        /**
         * onboarding_step is one more than the argument, so step 0 sends "1". The event name comes
         * from the page, and origin is fixed at "onboarding".
         */
        class OnboardingStepViewed(onboardingStep: Int, page: OnboardingPage) : AnalyticsEvent(page.eventName, "origin" to "onboarding", "onboarding_step" to "${onboardingStep + 1}") {
            /**
             * Each page object fixes the event name that the step event sends.
             */
            sealed class OnboardingPage(val eventName: String) {
                object LocationSharingExited : OnboardingPage("onboarding_location_sharing_exited")
                object AutosubscribePurchaseViewed : OnboardingPage("autosubscribe_modal_viewed")
            }
        }

    object OpenEliteBenefits : AnalyticsEvent(eventName = "elite_benefits_opened")
    /**
     * Shares basemap_menu_opened with BasemapMenuOpened; map_viewer_dimension is "3d" or "2d" from
     * is3d.
     */
    class OpenedBasemapSelector(activeBasemap: String, is3d: Boolean): AnalyticsEvent(eventName = "basemap_menu_opened", "active_basemap" to activeBasemap, "map_viewer_dimension" to (if(is3d) "3d" else "2d"))
    object OpenedMenu: AnalyticsEvent(eventName = "opened_menu")
    class OpenedTrailCameraPhotoNotification(detections: String): AnalyticsEvent(eventName = "trail_cam_photo_notification_opened", "detection_preference" to detections)
    class PYPEmptyState: AnalyticsEvent(eventName = "purchase_pick_your_plan_empty_state")
    /**
     * meters is sent as total_distance.
     */
    class PausedTrack(meters: Int): AnalyticsEvent(eventName = "track_recording_paused", "total_distance" to meters.toString())
    /**
     * The caller supplies the name, and the map entries become pairs in iteration order.
     */
    class PhotoViewerEvent(eventName: String, properties: Map<String,String>): AnalyticsEvent(eventName, *properties.map { it.key to it.value }.toTypedArray())

    object PickYourPlanScrolled : AnalyticsEvent(eventName = "purchase_pick_your_plan_scrolled")

    /**
     * A null selectedOfferTag goes through toString and is sent as "null"; origin is fixed at
     * "purchase".
     */
    class PlayStoreBuyDialogViewed(product: String,
                                   productTier: String,
                                   productTerm: String,
                                   selectedOfferTag: String?,
    ) : AnalyticsEvent(eventName = "purchase_subscription_native_viewed",
        "origin" to "purchase",
        "product" to product,
        "product_tier" to productTier,
        "product_term" to productTerm,
        "offer_tag" to selectedOfferTag.toString(),
    )
    
    class PlaystoreReviewDeeplink: AnalyticsEvent(eventName = "review_native_prompted")

    /**
     * in_dash is true.toString(), the text "true", fixed when the object is first used.
     */
    object PreferencesOpened : AnalyticsEvent(eventName = "basemap_settings_opened", "in_dash" to true.toString())

    /**
     * The name is pro_tip_expandable_expanded or pro_tip_expandable_collapsed, from expanded;
     * pro_tip_type sends the sealed type's own name property.
     */
    class ProTipExpandedEvent(private val expanded: Boolean, private val type: ProTipType) : AnalyticsEvent(
        eventName = if (expanded) "pro_tip_expandable_expanded" else "pro_tip_expandable_collapsed",
        "pro_tip_type" to type.name
    ) {

        // A sealed class with a name property instead of an enum; each data object fixes its text,
        // so Basemap3D sends "3d".
        sealed class ProTipType(val name: String) {
            data object Layers: ProTipType(name = "layers")
            data object Basemap3D: ProTipType(name = "3d")
            data object OfflineMaps: ProTipType(name = "offline_maps")
        }

        // An empty companion, declared after ProTipType, that companion extensions can target.
        companion object
    }

    class ProductSelected(productTier: String, productTerm: String): AnalyticsEvent(
        eventName = "purchase_product_selected",
        "product_tier" to productTier,
        "product_term" to productTerm
    )

    /**
     * The caller supplies the event name; origin and both names are required and sent unchanged.
     */
    class ProfileUpdateEvent(eventName: String, origin: String, firstName: String, lastName: String): AnalyticsEvent(eventName, "origin" to origin, "first_name" to firstName, "last_name" to lastName)

    /**
     * A data class, so two events with the same origin and detail are equal.
     */
    data class PurchaseCTAEvent(private val origin: String, private val detail: String) : AnalyticsEvent(
        eventName = "purchase_cta",
        "origin" to origin,
        "detail" to detail
    )
    class PurchaseCTAUpsellDismissEvent(
        private val origin: String,
        private val detail: String
    ) : AnalyticsEvent(
        "purchase_cta_upsell_dismissed",
        "origin" to origin,
        "detail" to detail
    )

    /**
     * The map's pairs are spread in iteration order after the fixed name.
     */
    data class QueriedMap(private val map: Map<String, String>): AnalyticsEvent("queried_map", *map.toList().toTypedArray())

    object QueriedMap3 : AnalyticsEvent("queried_map_3")
    object QueriedMap5 : AnalyticsEvent("queried_map_5")

    class QueriedMapChangedTab(
        navigationMethod: String,
        tabName: String,
    ) : AnalyticsEvent(
        "queried_map_changed_tab", "navigation_method" to navigationMethod, "tab_name" to tabName
    )

    /**
     * The three query card events take all their properties from a map.
     */
    data class QueryCardDismissed(private val props: Map<String, String>) :
        AnalyticsEvent("query_card_dismissed", *props.toList().toTypedArray())

    data class QueryCardSectionOpened(private val props: Map<String, String>) :
        AnalyticsEvent("query_card_section_opened", *props.toList().toTypedArray())

    data class QueryCardSectionViewed(private val props: Map<String, String>) :
        AnalyticsEvent("query_card_section_viewed", *props.toList().toTypedArray())

    object RangeFingerDisabled : AnalyticsEvent("range_finder_disabled")
    object RangeFingerEnabled : AnalyticsEvent("range_finder_enabled")
    class RecentSearchClicked : AnalyticsEvent("recent_search_clicked ")
    class RecentSearchDeleted : AnalyticsEvent("delete_recent_search_result")
    class RecentlyViewedRoutesCollapsed : AnalyticsEvent("recently_viewed_routes_collapsed")
    class RecentlyViewedRoutesExpanded : AnalyticsEvent("recently_viewed_routes_expanded")
    /**
     * The key is campaignId, in camelCase as written.
     */
    class ReferralLinkDetected(campaignId: String) : AnalyticsEvent("referral_link_detected", "campaignId" to campaignId)

    object ReferralScreenViewed : AnalyticsEvent("referral_card_viewed")

    /**
     * coords goes out as lat_long and type as error_type.
     */
    class ReportParcelError(coords: String, type: String) : AnalyticsEvent(
        "reported_parcel_error",
        "lat_long" to coords,
        "error_type" to type,
    )

    class ResumedTrack: AnalyticsEvent(eventName = "track_recording_resumed")

    /**
     * A null uuid is sent as "null". The counters go out as decimal text, discard_prompt as "true"
     * or "false", and offline_status follows isOnline.
     */
    class RouteBuildDiscard(
        private val uuid: String?,
        private val clearClickedCounter: Int,
        private val helpClickedCounter: Int,
        private val undoClickedCounter: Int,
        private val errors: Int,
        private val dimension: String,
        private val numPoints: Int,
        private val pointDrawClickedCounter: Int,
        private val snapToClickedCounter: Int,
        private val cardSize: String,
        private val peekTimes: Int,
        private val discardPrompt: Boolean,
        private val origin: String,
        private val isOnline: Boolean,
    ) : AnalyticsEvent(
        "route_build_discarded",
        "markup_uuid" to (uuid ?: "null"),
        "clicked_clear" to clearClickedCounter.toString(),
        "clicked_help" to helpClickedCounter.toString(),
        "clicked_undo" to undoClickedCounter.toString(),
        "errors" to errors.toString(),
        "map_viewer_dimension" to dimension,
        "num_points" to numPoints.toString(),
        "clicked_PointDraw" to pointDrawClickedCounter.toString(),
        "clicked_SnapTo" to snapToClickedCounter.toString(),
        "card_size_at_exit" to cardSize,
        "collapsed_card" to peekTimes.toString(),
        "discard_prompt" to discardPrompt.toString(),
        "origin" to origin,
        "offline_status" to if (isOnline) "online" else "offline",
    )
    class RouteBuilderActivityListOpened : AnalyticsEvent("route_build_activity_list_opened")

    /**
     * A singleton with in_dash fixed at "true".
     */
    object SearchOpened : AnalyticsEvent(
        eventName = "search_opened",
        properties = arrayOf("in_dash" to true.toString())
    )

    /* region // *** Mark: Search // *** */
    class SearchInitiated(
        origin: String? = null,
        searchType: String? = null,
        historyCount: Int? = null
    ) : AnalyticsEvent(
        eventName = "search_initiated",
        properties = arrayOf(
            "origin" to origin.toString(),
            "search_type" to searchType.toString(),
            "search_history_count" to historyCount.toString()
        )
    )

    /**
     * search_state is the enum's text, and query is sent unchanged.
     */
    class SearchDiscoverCTAClicked(
        private val state: SearchResultState,
        private val query: String
    ) : AnalyticsEvent(
        eventName = "search_discover_cta_clicked",
        properties = arrayOf(
            "search_state" to state.stateValue,
            "query" to query.toString()
        )
    ) {
        enum class SearchResultState(val stateValue: String) {
            EMPTY_STATE("empty state"),
            NO_RESULTS("no results found")
        }
    }
    /* endregion */

    /* region // *** Mark: Route Events // *** */
    class RouteDetailCardOpened(
        private val markupUUID: String,
        private val openedFrom: String,
        private val shared: Boolean
    ) : AnalyticsEvent(
        eventName = "route_info_card_opened",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "shared" to shared.toString(),
            "origin" to openedFrom
        )
    )

    /**
     * A null totalDistance is sent as "null", and deletedFrom goes out as origin.
     */
    class RouteDeleted(
        private val markupUUID: String,
        private val totalDistance: Double?,
        private val deletedFrom: String
    ) : AnalyticsEvent(
        eventName = "route_deleted",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "total_distance" to totalDistance.toString(),
            "origin" to deletedFrom
        )
    )

    /**
     * created_at uses java.util.Date.toString, which formats in the default time zone with the
     * pattern EEE MMM dd HH:mm:ss zzz yyyy.
     */
    class RouteOptionTapped(
        action: String,
        createdAt: Date
    ) : AnalyticsEvent(
        eventName = "route_list_item_option_tapped",
        properties = arrayOf(
            "action" to action,
            "created_at" to createdAt.toString()
        )
    )

    class RouteEditInit(
        private val origin: String,
        private val uuid: String,
        private val isOnline: Boolean
    ) : AnalyticsEvent(
        eventName = "route_edit_initiated",
        properties = arrayOf(
            "origin" to origin,
            "markup_uuid" to uuid,
            "offline_status" to if (isOnline) "online" else "offline"
        )
    )

    /**
     * The counters are sent through string templates, the color through RGBAColor.toServerString,
     * and the Double total distance with its decimals, so 1250.0 sends "1250.0".
     */
    class RouteEditDiscard(
        private val markupUUID: String,
        private val clearClickedCounter: Int,
        private val helpClickedCounter: Int,
        private val undoClickedCounter: Int,
        private val errors: Int,
        private val color: RGBAColor,
        private val totalDistance: Double,
        private val dimension: String,
        private val numPoints: Int,
        private val style: String,
        private val pointDrawClickedCounter: Int,
        private val snapToClickedCounter: Int,
        private val weight: String,
        private val cardSize: String,
        private val peekTimes: Int,
        private val discardPrompt: Boolean,
        private val origin: String,
        private val isOnline: Boolean
    ) : AnalyticsEvent(
        eventName = "route_edit_discarded",
        properties = arrayOf(
            "markup_uuid" to markupUUID,
            "clicked_clear" to "$clearClickedCounter",
            "clicked_help" to "$helpClickedCounter",
            "clicked_undo" to "$undoClickedCounter",
            "errors" to "$errors",
            "color" to color.toServerString(),
            "total_distance" to "$totalDistance",
            "map_viewer_dimension" to dimension,
            "num_points" to "$numPoints",
            "style" to style,
            "clicked_PointDraw" to "$pointDrawClickedCounter",
            "clicked_SnapTo" to "$snapToClickedCounter",
            "weight" to weight,
            "card_size_at_exit" to cardSize,
            "collapsed_card" to "$peekTimes",
            "discard_prompt" to discardPrompt.toString(),
            "origin" to origin,
            "offline_status" to if (isOnline) "online" else "offline"
        )
    )

    /**
     * map_viewer_dimension sends "2d" or "3d" from ViewerDimension.
     */
    class RouteBuilderInitiated(private val viewerDimension: ViewerDimension, private val origin: MarkupCrudOrigin, private val isOnline: Boolean) : AnalyticsEvent(
        eventName = "route_build_initiated",
        properties = arrayOf(
            "map_viewer_dimension" to viewerDimension.dimension,
            "origin" to origin.value,
            "offline_status" to if (isOnline) "online" else "offline"
        )
    ) {
        enum class ViewerDimension(val dimension: String) {
            TwoD("2d"),
            ThreeD("3d")
        }
    }
    /**
     * The event name comes from the caller. routeBuildMethod may be null and is then sent as
     * "null"; total_distance is an Int here, where RouteEditDiscard takes a Double.
     */
    class RouteBuilderSaved(
        private val name: String,
        private val routeULID: String,
        private val clearClickedCounter: Int,
        private val helpClickedCounter: Int,
        private val undoClickedCounter: Int,
        private val errors: Int,
        private val color: RGBAColor,
        private val totalDistance: Int,
        private val dimension: String,
        private val numPoints: Int,
        private val style: String,
        private val pointDrawClickedCounter: Int,
        private val snapToClickedCounter: Int,
        private val weight: String,
        private val cardSize: String,
        private val peekTimes: Int,
        private val origin: String,
        private val isOnline: Boolean,
        private val routeBuildMethod: String?
    ) : AnalyticsEvent(
        eventName = name,
        properties = arrayOf(
            "markup_uuid" to routeULID,
            "clicked_clear" to clearClickedCounter.toString(),
            "clicked_help" to helpClickedCounter.toString(),
            "clicked_undo" to undoClickedCounter.toString(),
            "errors" to errors.toString(),
            "color" to color.toServerString(),
            "total_distance" to totalDistance.toString(),
            "map_viewer_dimension" to dimension,
            "num_points" to numPoints.toString(),
            "style" to style,
            "clicked_PointDraw" to pointDrawClickedCounter.toString(),
            "clicked_SnapTo" to snapToClickedCounter.toString(),
            "weight" to weight,
            "card_size_at_exit" to cardSize,
            "collapsed_card" to peekTimes.toString(),
            "origin" to origin,
            "offline_status" to if (isOnline) "online" else "offline",
            "route_build_method" to routeBuildMethod.toString()
        )
    )
    /* endregion */

    /* region // *** Mark: Saved Markup Events // *** */

    open class SavedMarkup(eventName: String, vararg properties: Pair<String, String>) : AnalyticsEvent(eventName, *properties) {
        // The seven fixed pairs come first, and origin is appended with Array.plus only when it is
        // non-null, giving seven or eight properties.
        class SavedLine(
            action: MarkupCrudAction,
            markupUUID: String,
            totalDistance: Int,
            elevationGain: Int,
            elevationLoss: Int,
            notes: Boolean,
            customName: Boolean,
            numberOfPoints: Int,
            origin: MarkupCrudOrigin?
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "line_create_saved" else "line_edit_saved",
            properties = arrayOf(
                "markup_uuid" to markupUUID,
                "total_distance" to totalDistance.toString(),
                "elevation_gain" to elevationGain.toString(),
                "elevation_loss" to elevationLoss.toString(),
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString(),
                "num_points" to numberOfPoints.toString()
            ).plus(
                listOfNotNull(
                    origin?.value?.let { "origin" to it },
                )
            )
        )

        // The name is track_recording_saved for CREATE and track_edit_saved otherwise; a null
        // totalDistance is sent as "null".
        class SavedTrack(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin,
            notes: Boolean,
            customName: Boolean,
            totalDistance: Int?
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "track_recording_saved" else "track_edit_saved",
            properties = arrayOf(
                "origin" to origin.value,
                "markup_uuid" to markupUUID,
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString(),
                "total_distance" to totalDistance.toString()
            )
        )

        // origin and free_draw are appended after the six fixed pairs, each only when non-null.
        class SavedArea(
            action: MarkupCrudAction,
            markupUUID: String,
            totalArea: Int,
            totalPerimeter: Int,
            notes: Boolean,
            customName: Boolean,
            numberOfPoints: Int,
            origin: MarkupCrudOrigin? = null,
            freeDraw: Boolean? = null
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "area_create_saved" else "area_edit_saved",
            properties = arrayOf(
                "markup_uuid" to markupUUID,
                "total_area" to totalArea.toString(),
                "total_perimeter" to totalPerimeter.toString(),
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString(),
                "num_points" to numberOfPoints.toString()
            ).plus(
                listOfNotNull(
                    origin?.value?.let { "origin" to it },
                    freeDraw?.let { "free_draw" to it.toString() }
                )
            )
        )

        // Photo count, notes and custom name default to 0 and false, so a minimal call still sends
        // all six keys.
        class SavedWaypoint(
            action: MarkupCrudAction,
            markupUUID: String,
            origin: MarkupCrudOrigin,
            icon: String,
            photoCount: Int = 0,
            notes: Boolean = false,
            customName: Boolean = false
        ) : SavedMarkup(
            eventName = if (action == MarkupCrudAction.CREATE) "waypoint_create_saved" else "waypoint_edit_saved",
            properties = arrayOf(
                "markup_uuid" to markupUUID,
                "origin" to origin.value,
                "waypoint_icon" to icon,
                "photo_count" to photoCount.toString(),
                "notes_populated" to notes.toString(),
                "custom_name" to customName.toString()
            )
        )
    }
    /* endregion */

    class SearchEditClick(origin: String) :
        AnalyticsEvent("search_edit_click", "origin" to origin)

    /**
     * This and the following search click events each send one origin pair, except the apply
     * event, which adds filter_type.
     */
    class SearchClearClick(origin: String) :
        AnalyticsEvent("search_clear_click", "origin" to origin)

    class SearchBackClick(origin: String) :
        AnalyticsEvent("search_back_click", "origin" to origin)

    class SearchFilterClick(origin: String) :
        AnalyticsEvent("search_filter_click", "origin" to origin)

    class SearchFilterCancelClick(origin: String) :
        AnalyticsEvent("search_filter_cancel", "origin" to origin)

    class SearchFilterResetClick(origin: String) :
        AnalyticsEvent("search_filter_reset", "origin" to origin)

    class SearchFilterApplyClick(origin: String, filterType: String) :
        AnalyticsEvent("search_filter_applied", "origin" to origin, "filter_type" to filterType)

    /**
     * method sends its origin text, "view map button" or "swipe card".
     */
    class SearchResultMapViewed(
        mode: String,
        resultCount: Int,
        method: SearchMapViewMethod
    ) : AnalyticsEvent(
            "search_result_map_viewed",
            "search_type" to mode,
            "result_count" to "$resultCount",
            "map_view_method" to method.origin
        ) {

            enum class SearchMapViewMethod(val origin: String) {
                VIEW_MAP_BUTTON("view map button"),
                SWIPED_CARD("swipe card")
            }
        }

    class SearchResultListViewed(mode: String, resultCount: Int) :
        AnalyticsEvent("search_result_list_viewed", "search_type" to mode, "result_count" to "$resultCount")

    /**
     * searchRank goes out as decimal text through a template.
     */
    class SearchResultMoreInfoClick(
        type: String,
        searchType: String,
        query: String,
        searchRank: Int,
        origin: String
    ) : AnalyticsEvent(
        "search_result_more_info_click",
        "result_type" to type,
        "search_type" to searchType,
        "query" to query,
        "search_rank" to "$searchRank",
        "origin" to origin
    )

    /**
     * category is the only optional pair and is dropped when null; the Boolean and the Double
     * become text, so a zoom of 12.5 sends "12.5".
     */
    class SearchResultDetailViewed(
        category: String?,
        parentView: String,
        planningMode: Boolean,
        searchRank: Int,
        viewType: String,
        origin: String,
        searchType: String,
        zoomLevel: Double
    ) : AnalyticsEvent(
        "search_result_detail_viewed",
        * listOfNotNull(
            category?.let { "category" to it },
            "parent_view" to parentView,
            "planning_mode" to "$planningMode",
            "search_rank" to "$searchRank",
            "view_type" to viewType,
            "origin" to origin,
            "search_type" to searchType,
            "zoom_level" to "$zoomLevel"
        ).toTypedArray()
    )

    /**
     * The Long is sent as its decimal text.
     */
    class SearchResultDoneClick(timeSpentInSearch: Long) :
        AnalyticsEvent("search_result_done_click", "time_spent_in_search" to "$timeSpentInSearch")

    /**
     * Starts from five fixed pairs and appends category, then zoom_level, each only when non-null;
     * with category null and zoom 10.0 it sends the five pairs plus zoom_level=10.0.
     */
    class SearchResultViewed(
        searchRank: Int,
        query: String,
        type: String,
        origin: String,
        category: String?,
        searchType: String,
        zoomLevel: Double?
    ) : AnalyticsEvent(
        "search_result_viewed",
        * listOf(
            "search_rank" to "$searchRank",
            "query" to query,
            "result_type" to type,
            "origin" to origin,
            "search_type" to searchType
        ).let { defaultProps ->
            category?.let { defaultProps + ("category" to category) } ?: defaultProps
        }.let { defaultProps ->
            zoomLevel?.let { defaultProps + ("zoom_level" to "$it") } ?: defaultProps
        }.toTypedArray()
    )

    /**
     * The four required pairs come first, and each optional filter value adds its pair only when
     * non-null; zoomLevel has no default, so callers must pass it even when it is null.
     */
    class SearchPerformed(
        query: String,
        resultCount: Int,
        searchType: String,
        origin: String,
        acreageMin: String? = null,
        acreageMax: String? = null,
        acreageFilterInput: Boolean? = null,
        acreageFilterSlider: Boolean? = null,
        acreageFilterChangeCount: Int? = null,
        categoryFilter: String? = null,
        zoomLevel: Double?,
    ) : AnalyticsEvent(
            "search_performed",
            *(listOfNotNull(
                "result_count" to "$resultCount",
                "search_type" to searchType,
                "query" to query,
                "origin" to origin,
                acreageMin?.let { "acreage_filter_min" to it },
                acreageMax?.let { "acreage_filter_max" to it },
                acreageFilterInput?.let { "acreage_filter_input" to "$it" },
                acreageFilterSlider?.let { "acreage_filter_slider" to "$it" },
                acreageFilterChangeCount?.let { "acreage_filter_change_count" to "$it" },
                categoryFilter?.let { "category_filter" to it },
                zoomLevel?.let { "zoom_level" to "$it" },
            ).toTypedArray())
        )

    /**
     * Required pairs are always sent and nullable ones are dropped when null, in the listed order;
     * selectedAt goes out under time.
     */
    class SelectedSearchResult(
        category: String?,
        query: String,
        selectedAt: String,
        selectedResultText: String,
        selectedResultLatitude: Double? = null,
        selectedResultList: String? = null,
        selectedResultLongitude: Double? = null,
        searchRank: Int,
        searchType: String,
        type: String,
        userId: String? = null,
        origin: String,
        zoomLevel: Double?
    ) : AnalyticsEvent(
            "selected_search_result",
            *listOfNotNull(
                category?.let { "category" to it },
                "selected_result" to selectedResultText,
                selectedResultLatitude?.let { "selected_result_lat" to "$it" },
                selectedResultList?.let { "selected_result_list" to it },
                selectedResultLongitude?.let { "selected_result_long" to "$it" },
                "search_rank" to "$searchRank",
                "search_type" to searchType,
                "query" to query,
                userId?.let { "userId" to it },
                "time" to selectedAt,
                "type" to type,
                "origin" to origin,
                zoomLevel?.let { "zoom_level" to "$it" }
            ).toTypedArray()
        )

    /**
     * searchResults is sent as a single string under list.
     */
    class RecommendedSearchResultList(
        searchResults: String
    ) : AnalyticsEvent("recommended_search_result_list", "list" to searchResults)

    class SelectedRecommendedSearchResult(
        searchRank: Int,
        selectedResult: String,
        selectedResultType: String,
        parentView: String,
        origin: String
    ) : AnalyticsEvent(
        "selected_recommended_search_result",
        "search_rank" to "$searchRank",
        "selected_result" to selectedResult,
        "result_type" to selectedResultType,
        "parent_view" to parentView,
        "origin" to origin
    )

    /**
     * A null parent view name is sent as "unknown".
     */
    class ViewMyPlacesClick(parentViewName: String?) :
        AnalyticsEvent("view_myplaces_click", "parent_view_name" to (parentViewName ?: "unknown"))

    class PlusUpsellOptionsCtaClick(upsellType: String, tripId: String, purchaseSourceName: String) : AnalyticsEvent(
        "plus_upsell_options_cta_click",
        "trip_id" to tripId,
        "upsell_type" to upsellType,
        "purchase_source" to purchaseSourceName
    )

    class MapOfflineToggled(
        origin: String,
        toggleState: String,
        offlineMapsEnabled: Boolean
    ) : AnalyticsEvent(
        "map_offline_toggled",
        "origin" to origin,
        "offline_toggle_state" to toggleState,
        "offline_maps_enabled" to offlineMapsEnabled.toString()
    )

    /**
     * origin and provider come from the text of the nested enums.
     */
    class SecondarySignInInitiated(
        private val origin: SecondarySignInInitiatedOrigin,
        private val event: SecondarySignInInitiatedEvent
    ) : AnalyticsEvent(
            "sso_auth_initiated",
            "origin" to origin.origin,
            "sso_provider" to event.provider
        ) {

        enum class SecondarySignInInitiatedOrigin(val origin: String) {
            LANDING_PAGE("landing_page")
        }

        enum class SecondarySignInInitiatedEvent(val provider: String) {
            GOOGLE("google"),
            FACEBOOK("facebook"),
            APPLE("apple"),
            UNKNOWN("unknown")
        }
    }

    /**
     * entity_type and user_permission always come first, followed by the subclass's pairs in their
     * own order; the private constructor limits construction to the nested classes.
     */
    sealed class ShareLinkReceived private constructor(
        entityType: ShareEntityType,
        viewerRole: ContributorPermission,
        vararg properties: Pair<String, String>
    ) : AnalyticsEvent(
        "share_link_received",
        *listOf(
            "entity_type" to entityType.propertyValue,
            "user_permission" to viewerRole.permission,
            *properties
        ).toTypedArray()
    ) {
        /**
         * Expands each ContentCounts field into its own pair, drops type and entity_uuid when
         * null, and appends the land area metadata only when it is given.
         */
        class ShareLinkReceivedWithMarkups(
            entityType: ShareEntityType,
            shareUserUUID: String,
            shareUUID: String,
            viewerRole: ContributorPermission,
            counts: ContentCounts,
            landAreaMetaData: LandAreaMetaData? = null,
            type: LocationSharingType? = null,
            entityUUID: String? = null
        ) : ShareLinkReceived(
            entityType,
            viewerRole,
            * listOfNotNull(
                "sharing_user_uuid" to shareUserUUID,
                "share_uuid" to shareUUID,
                "markup_count" to counts.markupCount.toString(),
                "waypoint_count" to counts.waypointCount.toString(),
                "line_count" to counts.lineCount.toString(),
                "area_count" to counts.areaCount.toString(),
                "track_count" to counts.trackCount.toString(),
                "route_count" to counts.routeCount.toString(),
                "photo_count" to counts.photoCount.toString(),
                type?.let { "type" to it.value },
                entityUUID?.let { "entity_uuid" to it }
            ).plus(landAreaMetaData?.toPairList() ?: emptyList()).toTypedArray()
        )

        /**
         * Fixes the entity type to "map query" and the permission to "viewer", then adds lat_long
         * and link_id.
         */
        class ShareLinkReceivedForQuery(
            latLong: String,
            linkId: String
        ) : ShareLinkReceived(
            ShareEntityType.MAP_QUERY,
            ContributorPermission.VIEWER,
            "lat_long" to latLong,
            "link_id" to linkId
        )
    }

    /**
     * type is always "group", from LocationSharingType.GROUP; entity_uuid is dropped when null,
     * and land area metadata is appended when given.
     */
    class ShareLinkAccepted(
        entityType: ShareEntityType,
        shareUserUUID: String,
        shareUUID: String,
        counts: ContentCounts,
        viewerRole: ContributorPermission,
        landAreaMetaData: LandAreaMetaData? = null,
        entityUUID: String? = null
    ) : AnalyticsEvent(
        "share_link_accepted",
        *listOfNotNull(
            "entity_type" to entityType.propertyValue,
            "sharing_user_uuid" to shareUserUUID,
            "share_uuid" to shareUUID,
            "markup_count" to counts.markupCount.toString(),
            "waypoint_count" to counts.waypointCount.toString(),
            "line_count" to counts.lineCount.toString(),
            "area_count" to counts.areaCount.toString(),
            "track_count" to counts.trackCount.toString(),
            "route_count" to counts.routeCount.toString(),
            "photo_count" to counts.photoCount.toString(),
            "user_permission" to viewerRole.permission,
            "type" to LocationSharingType.GROUP.value,
            entityUUID?.let { "entity_uuid" to it }
        ).plus(landAreaMetaData?.toPairList() ?: emptyList()).toTypedArray()
    )

    /**
     * Like ShareLinkAccepted without counts or metadata; type is again fixed at "group".
     */
    class ShareLinkDeclined(
        entityType: ShareEntityType,
        shareUUID: String,
        shareUserUUID: String,
        viewerRole: ContributorPermission,
        entityUUID: String?
    ) : AnalyticsEvent(
        "share_link_declined",
        *listOfNotNull(
            "entity_type" to entityType.propertyValue,
            "sharing_user_uuid" to shareUserUUID,
            "share_uuid" to shareUUID,
            entityUUID?.let { "entity_uuid" to it },
            "user_permission" to viewerRole.permission,
            "type" to LocationSharingType.GROUP.value
        ).toTypedArray()
    )

    class CreateMapItemPlacedMarkup(coordinates: String) :
        AnalyticsEvent("map_item_placed_marker", "coordinates" to coordinates)

    /**
     * origin is sent as entry_point.
     */
    class SaveContentCollectionMenuClick(origin: String, collectionType: String, numberOfItems: Int) : AnalyticsEvent(
        "save_content_collection_menu_click",
        "entry_point" to origin,
        "type" to collectionType,
        "number_of_items" to "$numberOfItems"
    )

    /**
     * screen and platform default to "trial" and "android".
     */
    class SelectedState(
        stateSelected: String,
        screen: String = "trial",
        platform: String = "android",
        fullStateName: String
    ) : AnalyticsEvent(
        "selected_state",
        "selected_state" to stateSelected,
        "screen" to screen,
        "platform" to platform,
        "full_selected_state" to fullStateName
    )

    /**
     * entity_type comes from ShareEntityType.toPropertyPair, and numberOfItems goes out as decimal
     * text.
     */
    class ExternalShare(
        entityType: ShareEntityType,
        entityUUID: String,
        numberOfItems: Int
    ) : AnalyticsEvent(
        "external_share",
        entityType.toPropertyPair(),
        "entity_uuid" to entityUUID,
        "number_of_items" to "$numberOfItems"
    )

    /**
     * The exaggeration level defaults to 1 and is then sent as "1".
     */
    class ThreeDEnabled(private val basemapInfo: String, private val threeDExaggeration: Int = 1, private val origin: ThreeDSource): AnalyticsEvent("3d_enabled", "active_basemap" to basemapInfo, "3d_exaggeration_level" to threeDExaggeration.toString(), "origin" to origin.value)

    class ThreeDDisabled(private val basemapInfo: String, private val origin: ThreeDSource): AnalyticsEvent("3d_disabled", "active_basemap" to basemapInfo, "origin" to origin.value)

    class ThreeDMapTilted(origin: ThreeDSource) : AnalyticsEvent("3d_map_tilted", "origin" to origin.value)

    /**
     * value is internal; Button sends "basemap menu".
     */
    enum class ThreeDSource(internal val value: String) {
        Button("basemap menu"),
        Gesture("gesture tilt"),
        Deeplink("deeplink")
    }

    object SharedMarkupCloneCanceled : AnalyticsEvent("shared_markup_clone_canceled")

    /**
     * entity_type comes from MarkupType.EntityType.propertyName.
     */
    class SharedMarkupCloneInitiated(origin: MarkupCrudOrigin, sharedMarkupUUID: String, entityType: MarkupType.EntityType) : AnalyticsEvent(
        "shared_markup_clone_initiated",
        "origin" to origin.value,
        "shared_markup_uuid" to sharedMarkupUUID,
        "entity_type" to entityType.propertyName
    )

    /**
     * The delta in milliseconds is sent as decimal text.
     */
    class StartupTime(deltaTimeMilliseconds: Long) : AnalyticsEvent("startup_time", "delta_time_milliseconds" to deltaTimeMilliseconds.toString())

    class SharedMarkupCloneSaved(sharedMarkupUUID: String, originalMarkupUUID: String, entityType: MarkupType.EntityType) : AnalyticsEvent(
        "shared_markup_clone_saved",
        "shared_markup_uuid" to sharedMarkupUUID,
        "markup_uuid" to originalMarkupUUID,
        "entity_type" to entityType.propertyName
    )

    class ShareUnownedContentDisplayed(private val type: ShareType): AnalyticsEvent("share_unowned_content_displayed", "type" to type.shareType) {
        enum class ShareType(val shareType: String) {
            MARKUP("markup"),
            COLLECTION("content_collection")
        }
    }

    /**
     * status is "on" when onMapOnly is true and "off" otherwise.
     */
    class ShowMapContent(onMapOnly: Boolean) : AnalyticsEvent("show_map_content", "status" to if (onMapOnly) "on" else "off")

    /**
     * The pairs are spread after the fixed name; when a key repeats, the later value is kept.
     */
    class SpotCardOpenedEvent(properties: Array<Pair<String, String>>) : AnalyticsEvent("spot_card_opened", *properties)

    class StartedPhotoWaypoint(action: String, currentMembership: String) : AnalyticsEvent("started_photo_waypoint", "action" to action, "current_membership" to currentMembership)

    class StartedPhotoWaypointUpload(requestId: String) : AnalyticsEvent("started_photo_waypoint_upload", "request_id" to requestId)

    class StartedTrack(origin: MarkupCrudOrigin) : AnalyticsEvent("track_recording_started", "origin" to origin.value)

    /**
     * The flag is sent as "true" or "false".
     */
    class StatCardCollapsed(isGlobalNavExpanded: Boolean) : AnalyticsEvent("track_recording_stats_card_closed", "global_nav_expanded" to isGlobalNavExpanded.toString())

    /**
     * Only "location_sharing" is always sent. The remaining pairs are added only when the status
     * is ACTIVE; with INACTIVE, every other argument is dropped. Null arguments are omitted.
     * user_permission is the permission string, as in the other events. For example, ACTIVE with
     * viewerCount = 3 gives location_sharing=active, user_permission=owner and viewer_count=3.
     */
    @Suppress("LongParameterList")
    class StatCardOpened(
        locationSharingStatus: LocationSharingStatus,
        entityType: ShareEntityType? = null,
        type: LocationSharingType? = null,
        entityUUID: String? = null,
        userPermission: ContributorPermission = ContributorPermission.OWNER,
        userAccessCount: Int? = null,
        contributorCount: Int? = null,
        viewerCount: Int? = null
    ) : AnalyticsEvent(
        "track_recording_stats_card_opened", *(
            listOf("location_sharing" to locationSharingStatus.value) + if (locationSharingStatus == LocationSharingStatus.ACTIVE) listOfNotNull(
                entityType?.let { "entity_type" to it.propertyValue },
                type?.let { "type" to it.value },
                entityUUID?.let { "entity_uuid" to it },
                "user_permission" to userPermission.permission,
                userAccessCount?.let { "user_access_count" to it.toString() },
                contributorCount?.let { "contributor_count" to it.toString() },
                viewerCount?.let { "viewer_count" to it.toString() }
            ) else emptyList()
            ).toTypedArray()
    )

    /**
     * The name is state_collection_added or state_collection_removed, from isEnabled.
     */
    class StateCollectionToggled(
        isEnabled: Boolean,
        private val collectionName: String
    ) : AnalyticsEvent(
        eventName = if (isEnabled) "state_collection_added" else "state_collection_removed",
        "layer_collection_name" to collectionName
    )

    /**
     * A null markupUUID is sent as "unknown", and meters as total_distance.
     */
    class StoppedTrack(markupUUID: String?, meters: Int) : AnalyticsEvent(
        "track_recording_ended",
        "markup_uuid" to (markupUUID ?: "unknown"), "total_distance" to meters.toString()
    )

    object TapUpgradeButton : AnalyticsEvent("tapped_upgrade_button")

    class TappedNotificationSettings(notificationsEnabled: Boolean) : AnalyticsEvent(
        "tapped_notifications_settings",
        "notifications_enabled" to notificationsEnabled.toString()
    )

    /**
     * location and current_membership pass through unchanged.
     */
    class TappedSaveNewMap(location: String, currentMembership: String) : AnalyticsEvent(
        "offline_map_create_initiated",
        "location" to location, "current_membership" to currentMembership
    )

    class TappedWaypointEllipsis(action: String) : AnalyticsEvent("tapped_waypoint_ellipsis", "action" to action)

    class ToggledAreaVisibility(offgridAreas: String) : AnalyticsEvent("toggled_area_visibility", "offgrid_areas" to offgridAreas)

    class ToggledCrosshair(crosshair: String) : AnalyticsEvent("toggled_crosshair", "crosshair" to crosshair)

    class ToggledKeepScreenOnWhenTracking(keepScreenOnWhenTracking: String) : AnalyticsEvent("toggled_keep_screen_on_when_tracking", "keep_screen_on_when_tracking" to keepScreenOnWhenTracking)

    class ToggledShowCustomWaypointNames(setting: String) : AnalyticsEvent("settings_waypoint_labels_toggled", "setting" to setting)

    /**
     * enabled is already a string and is sent as given.
     */
    class ToggledTelemetryOptIn(
        enabled: String
    ) : AnalyticsEvent(
        "telemetry_toggled",
        "enabled" to enabled
    )

    /**
     * origin, entity_type and user_permission always come first; the private constructor limits
     * construction to the nested classes.
     */
    abstract class ShareLinkRequested private constructor(
        origin: MarkupCrudOrigin,
        entityType: String,
        viewerRole: ContributorPermission,
        vararg properties: Pair<String, String>
    ) : AnalyticsEvent(
        "share_link_requested",
        *listOf(
            "origin" to origin.value,
            "entity_type" to entityType,
            "user_permission" to viewerRole.permission,
            *properties
        ).toTypedArray()
    ) {
        // The named arguments are followed by a spread vararg given by position, which Kotlin
        // accepts because the named ones stay in their own positions. entity_uuid is dropped when
        // null, and land area metadata is appended when given.
        class ShareLinkRequestedWithMarkups(
            type: ShareEntityType,
            origin: MarkupCrudOrigin,
            shareUUID: String,
            counts: ContentCounts,
            viewerRole: ContributorPermission,
            landAreaMetaData: LandAreaMetaData?,
            entityUUID: String?
        ) : ShareLinkRequested(origin = origin, entityType = type.propertyValue, viewerRole = viewerRole, *listOfNotNull(
                "share_uuid" to shareUUID,
                entityUUID?.let { "entity_uuid" to it },
                "markup_count" to counts.markupCount.toString(),
                "waypoint_count" to counts.waypointCount.toString(),
                "line_count" to counts.lineCount.toString(),
                "area_count" to counts.areaCount.toString(),
                "track_count" to counts.trackCount.toString(),
                "route_count" to counts.routeCount.toString(),
                "photo_count" to counts.photoCount.toString()
            ).plus(landAreaMetaData?.toPairList() ?: emptyList()).toTypedArray())

        // Fixes entity type "map query" and permission "viewer". rich_content is dropped when
        // null, and link_id has a default but is always sent.
        class ShareLinkRequestedForQuery(
            origin: MarkupCrudOrigin,
            firstResultType: String,
            firstResultName: String,
            richContent: Boolean? = null,
            latLong: String,
            linkId: String = ""
        ) : ShareLinkRequested(
            origin = origin,
            entityType = ShareEntityType.MAP_QUERY.propertyValue,
            viewerRole = ContributorPermission.VIEWER,
            "first_result_type" to firstResultType,
            "first_result_name" to firstResultName,
            *listOfNotNull(
                richContent?.let { "rich_content" to richContent.toString() },
                "lat_long" to latLong,
                "link_id" to linkId
            ).toTypedArray()
        )

        // Fixes origin to "my content favorite list", entity type to "favorite" and permission to
        // "owner".
        class ShareLinkRequestedForFavorite(
            contentType: String
        ) : ShareLinkRequested(
            origin = MarkupCrudOrigin.MY_CONTENT_FAVORITE_LIST,
            entityType = ShareEntityType.FAVORITE.propertyValue,
            viewerRole = ContributorPermission.OWNER,
            "content_type" to contentType
        )
    }

    /**
     * The trail camera events send this value text as origin.
     */
    enum class TrailCameraOrigin(val value: String) {
        NOTIFICATION_DEEP_LINK("notification deep link"),
        SINGLE_PHOTO_VIEW("single photo view"),
        TRAIL_CAMERA("trail cam"),
        TRAIL_CAMERA_EDIT("trail cam edit"),
        TRAIL_CAMERA_INFO_CARD("trail cam info card"),
        TRAIL_CAMERA_INFO_CARD_DIRECTION("trail cam info card direction button"),
        TRAIL_CAMERA_LIST_VIEW("trail cam list view"),
        TRAIL_CAMERA_MAP_VIEW("trail cam map view"),
        TRAIL_CAMERA_PHOTO("trail cam photo"),
        TRAIL_CAMERAS_ALL_PHOTOS("trail cams all photos"),
        UNKNOWN("unknown");
    }

    /**
     * This is a single shared instance, so its name and properties are fixed for every send.
     */
    object TopDownMenuOpened : AnalyticsEvent("top_down_menu_opened", "in_dash" to "true")

    class TrailCameraArchived(
        trailCameraID: String,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cam_archived",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value
    )

    /**
     * A null battery count is sent as "null".
     */
    class TrailCameraBatteryUpdated(
        trailCameraID: String,
        origin: TrailCameraOrigin,
        batteryCount: Int?
    ) : AnalyticsEvent(
        "trail_cam_battery_updated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value,
        "battery_count" to batteryCount.toString()
    )

    class TrailCameraCreateInitiated : AnalyticsEvent(
        "trail_cam_create_initiated",
        "origin" to "global nav"
    )

    /**
     * step goes out as last_step_completed.
     */
    class TrailCameraCreateDiscarded(step: Int) : AnalyticsEvent(
        "trail_cam_create_discarded",
        "last_step_completed" to step.toString()
    )

    /**
     * A null battery count or SD capacity is sent as "null", and the flags as "true" or "false".
     */
    class TrailCameraCreateSaved(
        uuid: String,
        inField: Boolean,
        type: String,
        customName: Boolean,
        brand: String,
        model: String,
        direction: String,
        batteryCount: Int?,
        sdCardCapacity: Int?,
        notesPopulated: Boolean
    ) : AnalyticsEvent(
        eventName = "trail_cam_create_saved",
        "trail_cam_uuid" to uuid,
        "placed_in_field" to inField.toString(),
        "trail_cam_type" to type,
        "custom_name" to customName.toString(),
        "brand" to brand,
        "model" to model,
        "direction" to direction,
        "battery_count" to batteryCount.toString(),
        "sd_card_capacity" to sdCardCapacity.toString(),
        "notes_populated" to notesPopulated.toString()
    )

    class TrailCameraEditDiscarded(trailCameraID: String) : AnalyticsEvent(
        "trail_cam_edit_discarded",
        "trail_cam_uuid" to trailCameraID
    )

    /**
     * modal_name is fixed, and the dismissal time is decimal text.
     */
    class TrailCameraEducationModalClosed(dismissalTime: Int) : AnalyticsEvent(
        "education_modal_closed",
        "modal_name" to "trail cam placement 101",
        "dismissal_time" to dismissalTime.toString()
    )

    /**
     * Both properties are fixed, so every instance sends the same pairs.
     */
    class TrailCameraEducationModalOpened : AnalyticsEvent(
        "education_modal_opened",
        "modal_name" to "trail cam placement 101",
        "origin" to "trail cam create card step 2"
    )

    class TrailCameraEditInitiated(
        trailCameraID: String,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cam_edit_initiated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value
    )

    /**
     * Same keys and null handling as TrailCameraCreateSaved.
     */
    class TrailCameraEditSaved(
        uuid: String,
        placedInField: Boolean,
        type: String,
        customName: Boolean,
        brand: String,
        model: String,
        direction: String,
        batteryCount: Int?,
        sdCardCapacity: Int?,
        notesPopulated: Boolean
    ) : AnalyticsEvent(
        eventName = "trail_cam_edit_saved",
        "trail_cam_uuid" to uuid,
        "placed_in_field" to placedInField.toString(),
        "trail_cam_type" to type,
        "custom_name" to customName.toString(),
        "brand" to brand,
        "model" to model,
        "direction" to direction,
        "battery_count" to batteryCount.toString(),
        "sd_card_capacity" to sdCardCapacity.toString(),
        "notes_populated" to notesPopulated.toString()
    )

    class TrailCameraMoveDiscarded(trailCameraID: String) : AnalyticsEvent(
        "trail_cam_move_discarded",
        "trail_cam_uuid" to trailCameraID
    )

    class TrailCameraMoveInitiated(
        trailCameraID: String,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cam_move_initiated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value
    )

    /**
     * A null direction is sent as "null", and move_method is the MoveMethod value text.
     */
    class TrailCameraMoveSaved(
        trailCameraID: String,
        direction: String?,
        fieldPositions: Int,
        placedInField: Boolean,
        moveMethod: MoveMethod
    ) : AnalyticsEvent(
        eventName = "trail_cam_move_saved",
        "trail_cam_uuid" to trailCameraID,
        "direction" to direction.toString(),
        "field_positions" to fieldPositions.toString(),
        "placed_in_field" to placedInField.toString(),
        "move_method" to moveMethod.value
    )

    class ToggledTrailCameraPhotoNotificationSetting(notificationsEnabled: Boolean) :
        AnalyticsEvent(
            "trail_cam_photo_notification_toggled",
            "notifications_enabled" to notificationsEnabled.toString()
        )

    class ToggledTwoFingerMeasure(twoFingerMeasure: String) : AnalyticsEvent(
        "toggled_two_finger_measure",
        "two_finger_measure" to twoFingerMeasure
    )

    /**
     * A null date bound is sent as "null", and date_time_type is "custom" or "all". Tags use
     * joinToString's default separator ", ", so ["buck", "doe"] sends "buck, doe".
     */
    class TrailCameraPhotoFilterApplied(
        origin: TrailCameraOrigin,
        totalCamCount: Int,
        capturedBefore: String?,
        capturedAfter: String?,
        customDateTimeType: Boolean,
        tags: List<String>
    ) : AnalyticsEvent(
        "trail_cam_photo_filter_applied",
        "origin" to origin.value,
        "total_cam_count" to totalCamCount.toString(),
        "captured_before" to (capturedBefore ?: "null"),
        "captured_after" to (capturedAfter ?: "null"),
        "date_time_type" to if (customDateTimeType) "custom" else "all",
        "tags" to tags.joinToString()
    )

    class TrailCameraPhotoFilterReset(origin: TrailCameraOrigin) : AnalyticsEvent(
        "trail_cam_photo_filter_reset",
        "origin" to origin.value
    )

    /**
     * Tags are joined with ", ", as in the filter event.
     */
    class TrailCameraPhotoShared(tags: List<String>) : AnalyticsEvent(
        "trail_cam_photo_shared",
        "tags" to tags.joinToString()
    )

    class TrailCameraPhotosArchived(
        count: Int,
        origin: TrailCameraOrigin
    ) : AnalyticsEvent(
        "trail_cams_photos_archived",
        "photo_count" to count.toString(),
        "origin" to origin.value
    )

    class TrailCameraPhotosSorted(
        origin: TrailCameraOrigin,
        sortType: String
    ) : AnalyticsEvent(
        "trail_cam_photos_sorted",
        "origin" to origin.value,
        "sort_type" to sortType
    )

    class TrailCameraPhotosViewed(trailCameraID: String) : AnalyticsEvent(
        "trail_cam_photos_viewed",
        "trail_cam_uuid" to trailCameraID
    )

    /**
     * The tab title is converted with spaceSeparatedStringToSnakeCase before it is sent.
     */
    class TooltipViewed(
        membershipLevel: String,
        tabTitle: String
    ) : AnalyticsEvent(
        "card_tab_question_mark_tap",
        "membership_level" to membershipLevel,
        "tab" to tabTitle.spaceSeparatedStringToSnakeCase()
    )

    class TrackInfoCardOpened(
        markupUUID: String,
        shared: Boolean,
        origin: String
    ) : AnalyticsEvent(
        "track_info_card_opened",
        "markup_uuid" to markupUUID,
        "shared" to shared.toString(),
        "origin" to origin
    )

    /**
     * A null total distance is sent as "null".
     */
    class TrackTrimStarted(
        markupUUID: String,
        origin: MarkupCrudOrigin,
        totalDistance: Int?
    ) : AnalyticsEvent(
        "track_trim_initiated",
        "markup_uuid" to markupUUID,
        "origin" to origin.value,
        "total_distance" to totalDistance.toString()
    )

    class TrackTrimDiscarded(
        markupUUID: String,
        discardPrompt: Boolean
    ) : AnalyticsEvent(
        "track_trim_discarded",
        "markup_uuid" to markupUUID,
        "discard_prompt" to discardPrompt.toString()
    )

    /**
     * All five values are required and are sent as given or as decimal text.
     */
    class TrackTrimSaved(
        origin: MarkupCrudOrigin,
        markupUUID: String,
        totalDistance: Int,
        startDistanceTrimmed: Int,
        endDistanceTrimmed: Int
    ) : AnalyticsEvent(
        eventName = "track_trim_saved",
        "origin" to origin.value,
        "markup_uuid" to markupUUID,
        "total_distance" to totalDistance.toString(),
        "start_distance_trimmed" to startDistanceTrimmed.toString(),
        "end_distance_trimmed" to endDistanceTrimmed.toString()
    )

    /**
     * Builds its properties through the companion's trackingOpenedPairs; the private helper can be
     * called in the superclass arguments because it needs no instance.
     */
    class TrackingOpened(
        locationSharingStatus: LocationSharingStatus,
        entityType: ShareEntityType? = null,
        type: LocationSharingType? = null,
        entityUUID: String? = null,
        userPermission: ContributorPermission = ContributorPermission.OWNER,
        userAccessCount: Int? = null,
        contributorCount: Int? = null,
        viewerCount: Int? = null,
    ) : AnalyticsEvent(
        "tracking_opened",
        *trackingOpenedPairs(
            locationSharingStatus,
            entityType,
            type,
            entityUUID,
            userPermission,
            userAccessCount,
            contributorCount,
            viewerCount
        )
    ) {
        companion object {
            // Details beyond the status are only reported while sharing is active
            private fun trackingOpenedPairs(
                locationSharingStatus: LocationSharingStatus,
                entityType: ShareEntityType?,
                type: LocationSharingType?,
                entityUUID: String?,
                userPermission: ContributorPermission,
                userAccessCount: Int?,
                contributorCount: Int?,
                viewerCount: Int?,
            ): Array<Pair<String, String>> {
                // Starts with the status pair, so location_sharing is sent in every case, INACTIVE
                // included.
                val list = mutableListOf("location_sharing" to locationSharingStatus.value)
                // INACTIVE skips the whole block, so an inactive call sends one property whatever
                // else is passed.
                if (locationSharingStatus == LocationSharingStatus.ACTIVE) {
                    // The entity type is added through ShareEntityType.toPropertyPair, which gives
                    // the entity_type key.
                    if (entityType != null) list.add(entityType.toPropertyPair())
                    if (type != null) list.add("type" to type.value)
                    if (entityUUID != null) list.add("entity_uuid" to entityUUID)
                    // userPermission defaults to OWNER and cannot be null, so this pair is always
                    // added while sharing is active: ACTIVE with type VIEWER and nothing else set
                    // gives location_sharing=active, type=viewer, user_permission=owner.
                    list.add("user_permission" to userPermission.permission)
                    if (userAccessCount != null) list.add("user_access_count" to userAccessCount.toString())
                    if (contributorCount != null) list.add("contributor_count" to contributorCount.toString())
                    if (viewerCount != null) list.add("viewer_count" to viewerCount.toString())
                }
                // Returned as an array so the constructor can spread it into the vararg.
                return list.toTypedArray()
            }
        }
    }

    //region mParticle Events

    //trail cams
    class TrailCameraSDCardUpdated(trailCameraID: String, origin: TrailCameraOrigin, cardCapacity: Int?): AnalyticsEvent("trail_cam_sd_card_updated",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value,
        "sd_card_capacity" to cardCapacity.toString()
    )

    class TrailCameraPreviewed(trailCameraID: String): AnalyticsEvent("trail_cam_previewed",
        "trail_cam_uuid" to trailCameraID)

    class TrailCameraPreviewDismissed(trailCameraID: String): AnalyticsEvent("trail_cam_preview_dismissed",
        "trail_cam_uuid" to trailCameraID)

    class TrailCameraStored(trailCameraID: String, origin: TrailCameraOrigin): AnalyticsEvent("trail_cam_stored",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value)

    class TrailCameraUnarchived(trailCameraID: String, origin: TrailCameraOrigin): AnalyticsEvent("trail_cam_unarchived",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value)

    /**
     * origin is fixed at "global nav".
     */
    class TrailCamerasTabOpened(camCount: Int): AnalyticsEvent("trail_cams_opened",
        "origin" to "global nav",
        "total_cam_count" to camCount.toString())

    class TrailCamerasAllPhotosViewed: AnalyticsEvent("trail_cams_all_photos_viewed")

    class TrailCamerasDetailOpened(trailCameraID: String, origin: TrailCameraOrigin): AnalyticsEvent("trail_cam_info_card_opened",
        "trail_cam_uuid" to trailCameraID,
        "origin" to origin.value)

    /**
     * The history amount is sent as field_positions.
     */
    class TrailCamerasHistoryViewed(trailCameraID: String, amountOfHistory: Int): AnalyticsEvent("trail_cam_history_viewed",
        "trail_cam_uuid" to trailCameraID,
        "field_positions" to amountOfHistory.toString())

    class TrailCamerasAllHistoryViewed: AnalyticsEvent("trail_cam_all_history_viewed")

    /**
     * Both the name and the map come from the caller, and the map is spread in iteration order.
     */
    class TrailReportEvent(eventName: String, properties: Map<String, String>): AnalyticsEvent(eventName, *properties.map { it.key to it.value }.toTypedArray())

    object TrialModalDismissed: AnalyticsEvent("trial_modal_dismissed")

    object ViewedChangePassword: AnalyticsEvent("viewed_change_password")

    /**
     * Sealed, with one nested subclass that fixes the section text.
     */
    sealed class ViewedGetHelp(section: String): AnalyticsEvent("viewed_get_help",
        "help_section" to section) {
            class FaqsContactUs: ViewedGetHelp("faqs_contact_us")
    }

    object ViewedMapSettings: AnalyticsEvent("viewed_map_settings")

    object ViewedMyAccount: AnalyticsEvent("viewed_my_account")

    class ZoomedToHotSpot(latLong: String): AnalyticsEvent("zoomed_to_hot_spot",
        "lat_long" to latLong)

    object WatchAppLaunched: AnalyticsEvent("watch_app_launched")

    /**
     * currentMembership is sent as membership_level and product as product_tier_displayed.
     */
    class ViewedPYP(currentMembership: String, product: String): AnalyticsEvent("purchase_pick_your_plan_viewed",
        "membership_level" to currentMembership,
        "product_tier_displayed" to product)

    object ViewedSubscriptionManagement: AnalyticsEvent("subscription_management_opened")

    //Voice Navigation
    class VoiceNavigationEnabled(inDash: Boolean, orientation: String): AnalyticsEvent("voice_navigation_enabled",
        "in_dash" to inDash.toString(),
        "orientation" to orientation)

    /**
     * in_dash is the flag as "true" or "false" here, while the basemap menu and top-down events
     * fix it at "true".
     */
    class VoiceNavigationDisabled(inDash: Boolean, orientation: String): AnalyticsEvent("voice_navigation_disabled",
        "in_dash" to inDash.toString(),
        "orientation" to orientation)

    //region Weather
    enum class WeatherOrigin(val value: String) {
        MAP_BUTTON("map button"),
        MAP_QUERY("query info card"),
        WAYPOINT_INFO("waypoint info card")

    }

    /**
     * origin?.value.toString() turns a null origin into the text "null", so the key is always
     * sent.
     */
    class WeatherForecastOpened(origin: WeatherOrigin?): AnalyticsEvent("weather_forecast_card_opened",
        "origin" to origin?.value.toString())

    /**
     * A null origin and a null dismissal time are both sent as "null".
     */
    class WeatherForecastClosed(origin: WeatherOrigin?, daysExpanded: String, dismissalTime: Long?, sectionsScrolled: String, sectionsViewed: String): AnalyticsEvent("weather_forecast_card_closed",
        "origin" to origin?.value.toString(),
        "weekly_forecast_days_expanded" to daysExpanded,
        "dismissal_time" to dismissalTime.toString(),
        "sections_scrolled" to sectionsScrolled,
        "sections_viewed" to sectionsViewed)
    //endregion

    class UpdateVersionPrompt(private val response: String):AnalyticsEvent("update_version_prompt",
        "response" to response)

    //region Wind

    enum class WindEventOrigin(val value: String) {
        WAYPOINT_TOOLS("waypoint tools"),
        WAYPOINT_WIND_CALENDAR_TAB("waypoint wind calendar tab"),
        WAYPOINT_WIND_CALENDAR_TOOLS("waypoint wind calendar tools"),
    }

    class WaypointWindCardOpened(origin: WindEventOrigin): AnalyticsEvent("waypoint_wind_card_opened",
        "origin" to origin.value
    )

    /**
     * type is the calendar type's value text.
     */
    class WaypointWindCalendarViewed(origin: WindEventOrigin, markupUuid: String, windType: String, windCalendarType: WindCalendarType):AnalyticsEvent("waypoint_wind_calendar_viewed",
        "origin" to origin.value,
        "markup_uuid" to markupUuid,
        "wind_type" to windType,
        "type" to windCalendarType.value
    ) {
        enum class WindCalendarType(val value: String) {
            CALENDAR("calendar"),
            COMPARISON("comparison");
        }
    }

    /**
     * The four fixed pairs are always sent, and modify_type uses the enum constant name, such as
     * "EDIT". The five optional pairs are filtered, and any whose text is "null", empty or "0" is
     * dropped: with the defaults and a null wind type none remain, while 2 selected directions
     * with CARD_BUTTON add optimal_direction_selected=2 and optimal_selection_method=card button.
     */
    class WaypointWindModified(
        origin: String,
        markupUuid: String,
        modifyType: WindCalendarModifyType,
        waypointIcon: String,
        windType: String?,
        optimalDirections: String = "",
        optimalDirectionsDeselected: Int = 0,
        optimalDirectionsSelected: Int = 0,
        optimalSelectionMethod: OptimalSelectionMethod? = null,
    ): AnalyticsEvent(
        "waypoint_wind_modify",
        "origin" to origin,
        "markup_uuid" to markupUuid,
        "modify_type" to modifyType.name,
        "waypoint_icon" to waypointIcon,
        // Optional properties are only sent when they carry a value
        *listOfNotNull(
            "optimal_direction" to optimalDirections,
            "optimal_direction_deselected" to optimalDirectionsDeselected.toString(),
            "optimal_direction_selected" to optimalDirectionsSelected.toString(),
            "optimal_selection_method" to optimalSelectionMethod?.value.toString(),
            "wind_type" to windType.toString()
        ).filter { it.second != "null" && it.second.isNotEmpty() && it.second != "0" }.toTypedArray()
    ) {

        // The constant names themselves are sent, so renaming a constant changes the reported
        // value.
        enum class WindCalendarModifyType {
            DELETE,
            DISABLE,
            EDIT,
            ENABLE,
            NEW,
            NONE
        }
        // The value text is sent, so BOTH sends "both".
        enum class OptimalSelectionMethod(val value: String) {
            CARD_BUTTON("card button"),
            COMPASS_BUTTON("compass button"),
            BOTH("both")
        }
    }

    class WaypointWindEditDiscarded(markupUuid: String, waypointIcon: String): AnalyticsEvent(
        "waypoint_wind_edit_discarded",
        "markup_uuid" to markupUuid,
        "waypoint_icon" to waypointIcon
    )
    //endregion

    class WaypointInfoCardOpened(markupUUID: String, shared: Boolean, windType: String?, origin: String): AnalyticsEvent(
        "waypoint_info_card_opened",
        "shared" to shared.toString(),
        "markup_uuid" to markupUUID,
        "wind_type" to (windType ?: ""),
        "origin" to origin
    )

    //region Waypoint Clustering
    class WaypointClusteringSettingToggled(setting: Boolean): AnalyticsEvent(
        "settings_waypoint_clustering_toggled",
        "setting" to if (setting) "enabled" else "disabled"
    )

    /**
     * A null zoom level is sent as "null"; the cluster count is already a string.
     */
    class WaypointClusterClicked(zoomLevel: Double?, clusterCount: String): AnalyticsEvent(
        "waypoint_cluster_clicked",
        "zoom_level" to zoomLevel.toString(),
        "cluster_count" to clusterCount
    )
    //endregion

    //region Upsell
    class UpsellExpandableEvent(
        expanded: Boolean,
        upsellType: UpsellType
    ) : AnalyticsEvent(
        eventName = if (expanded) "upsell_expandable_expanded"
        else "upsell_expandable_collapsed",
        "upsell_type" to upsellType.name
    ) {
        /**
         * Sealed with objects instead of an enum; name is this class's own property and is the
         * text that is sent.
         */
        sealed class UpsellType(val name: String) {
            object Basemap3D : UpsellType("3d")
            object OfflineMaps : UpsellType("offline_maps")
            object Layers : UpsellType("layers")
        }

        // Declared after UpsellType: a companion before it makes the compiler take UpsellType's
        // subclasses for subclasses of a final type.
        companion object
    }

    //endregion

    open class UserPropertyEvent(eventName: String, val eventProperties: List<String>): AnalyticsEvent(eventName)

    //endregion

    companion object {
        /**
         * Private constants that nested classes such as LayerToggled can read, because they sit
         * inside the enclosing class.
         */
        private const val LAYER_ENABLED = "layer_enabled"
        private const val LAYER_DISABLED = "layer_disabled"

        private const val COMMA = ","
        private const val EMPTY_STRING = ""

        /**
         * One job shared by every debounceEvent caller, so a pending send of any event holds back
         * all others until it completes; it is public and can be replaced from outside.
         */
        var throttleJob: Job? = null

        /** drops the event while an earlier one is still pending, otherwise sends it after `skipMs` **/
        fun <T> debounceEvent(
            skipMs: Long = 500L,
            coroutineScope: CoroutineScope,
            sendEvent: () -> Unit
        ) {
            // A null job is not equal to false, so the first call passes. A job that is still
            // delaying returns false and the call is dropped, while a completed job, or a
            // cancelled one once it finishes, lets the call through.
            if (throttleJob?.isCompleted == false) return

            // The new job replaces the shared one before its delay starts, so calls during the
            // delay are dropped. With skipMs 500, calls at 0, 200 and 600 ms send the first at 500
            // ms, drop the second and send the third at 1100 ms.
            throttleJob = coroutineScope.launch {
                delay(skipMs)
                // sendEvent runs on the scope's dispatcher after the delay; if the scope is
                // cancelled first, it never runs.
                sendEvent()
            }
        }
    }
}
