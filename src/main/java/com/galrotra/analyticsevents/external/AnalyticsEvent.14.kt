package com.galrotra.analyticsevents.external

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
open class AnalyticsEvent(
	private val eventName: String,
	private vararg val properties: Pair<String, String>
) : MParticleEvent {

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
	 * Origin is fixed to "global nav"; this event has no other entry point.
	 */
	class TrailCamerasTabOpened(camCount: Int): AnalyticsEvent("trail_cams_opened",
		"origin" to "global nav",
		"total_cam_count" to camCount.toString())

	class TrailCamerasAllPhotosViewed: AnalyticsEvent("trail_cams_all_photos_viewed")

	class TrailCamerasDetailOpened(trailCameraID: String, origin: TrailCameraOrigin): AnalyticsEvent("trail_cam_info_card_opened",
		"trail_cam_uuid" to trailCameraID,
		"origin" to origin.value)

	/**
	 * The history count is reported under "field_positions", not under a key named after history.
	 */
	class TrailCamerasHistoryViewed(trailCameraID: String, amountOfHistory: Int): AnalyticsEvent("trail_cam_history_viewed",
		"trail_cam_uuid" to trailCameraID,
		"field_positions" to amountOfHistory.toString())

	class TrailCamerasAllHistoryViewed: AnalyticsEvent("trail_cam_all_history_viewed")

	/**
	 * Each map entry becomes one property, in the map's iteration order. Keys can't repeat because
	 * they come from a Map.
	 */
	class TrailReportEvent(eventName: String, properties: Map<String, String>): AnalyticsEvent(eventName, *properties.map { it.key to it.value }.toTypedArray())

	object TrialModalDismissed: AnalyticsEvent("trial_modal_dismissed")

	object ViewedChangePassword: AnalyticsEvent("viewed_change_password")

	/**
	 * Sealed so help_section can only take values defined by its subclasses.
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

	class ViewedPYP(currentMembership: String, product: String): AnalyticsEvent("purchase_pick_your_plan_viewed",
		"membership_level" to currentMembership,
		"product_tier_displayed" to product)

	object ViewedSubscriptionManagement: AnalyticsEvent("subscription_management_opened")

	//Voice Navigation
	class VoiceNavigationEnabled(inDash: Boolean, orientation: String): AnalyticsEvent("voice_navigation_enabled",
		"in_dash" to inDash.toString(),
		"orientation" to orientation)

	class VoiceNavigationDisabled(inDash: Boolean, orientation: String): AnalyticsEvent("voice_navigation_disabled",
		"in_dash" to inDash.toString(),
		"orientation" to orientation)

	//region Weather
	enum class WeatherOrigin(val value: String) {
		/**
		 * These strings, not the constant names, are sent as "origin".
		 */
		MAP_BUTTON("map button"),
		MAP_QUERY("query info card"),
		WAYPOINT_INFO("waypoint info card")

	}

	/**
	 * A null origin is sent as the string "null" rather than being left out, unlike the filtered
	 * properties in WaypointWindModified.
	 */
	class WeatherForecastOpened(origin: WeatherOrigin?): AnalyticsEvent("weather_forecast_card_opened",
		"origin" to origin?.value.toString())

	/**
	 * Null origin and null dismissalTime are both sent as the text "null". The other strings pass
	 * through unchanged, so an empty string is sent as empty.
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
		/**
		 * Only value is sent, so constants can be renamed freely but changing a string changes the
		 * recorded data.
		 */
		WAYPOINT_TOOLS("waypoint tools"),
		WAYPOINT_WIND_CALENDAR_TAB("waypoint wind calendar tab"),
		WAYPOINT_WIND_CALENDAR_TOOLS("waypoint wind calendar tools"),
	}

	class WaypointWindCardOpened(origin: WindEventOrigin): AnalyticsEvent("waypoint_wind_card_opened",
		"origin" to origin.value
	)

	/**
	 * The calendar type's value is sent under the plain key "type", beside "wind_type".
	 */
	class WaypointWindCalendarViewed(origin: WindEventOrigin, markupUuid: String, windType: String, windCalendarType: WindCalendarType):AnalyticsEvent("waypoint_wind_calendar_viewed",
		"origin" to origin.value,
		"markup_uud" to markupUuid,
		"wind_type" to windType,
		"type" to windCalendarType.value
	) {
		enum class WindCalendarType(val value: String) {
			CALENDAR("calendar"),
			COMPARISON("comparison");
		}
	}

	/**
	 * The filter covers only the five optional pairs; the four before it are always sent. It drops
	 * any value equal to "", "0" or "null". A null windType or optimalSelectionMethod becomes
	 * "null" through toString and is omitted. A count of 0 is omitted too, so a reported zero
	 * can't be told from "not given". A wind type that is literally "0" or "null" is dropped as
	 * well.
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

		// modify_type sends the constant's name, such as "DELETE", so renaming a constant changes
		// the value recorded.
		enum class WindCalendarModifyType {
			DELETE,
			DISABLE,
			EDIT,
			ENABLE,
			NEW,
			NONE
		}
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
	 * A null zoomLevel is sent as "null". Otherwise it is the Double's default text, for example
	 * 12.5 gives "12.5".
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
		companion object

		/**
		 * A sealed class with its own name property, not an enum, so "name" here is the sent
		 * string such as "3d", not a constant name.
		 */
		sealed class UpsellType(val name: String) {
			object Basemap3D : UpsellType("3d")
			object OfflineMaps : UpsellType("offline_maps")
			object Layers : UpsellType("layers")
		}
	}

	//endregion

	open class UserPropertyEvent(eventName: String, val eventProperties: List<String>): AnalyticsEvent(eventName)

	//endregion

	enum class ViewedSignInScreenOrigin(val origin: String) {
		APP_LAUNCH("app_launch"),
		LOGOUT("logout")
	}
}
