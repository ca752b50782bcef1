package com.galrotra.analyticsevents.external

/**
 * Properties keep the order they are passed in, and null entries stay in the array; subclasses
 * with optional fields drop them with listOfNotNull before they get here.
 */
open class AnalyticsEvent(
    private val eventName: String,
    vararg properties: Pair<String, String?>?
) : MParticleEvent {
    private val properties: Array<out Pair<String, String?>?> = properties

    enum class MarkupCrudAction {
        CREATE,

        EDIT
    }

    /**
     * Passing the array by name forwards it as the whole vararg, so the parent gets the pairs
     * themselves, not one nested array.
     */
    sealed class InitiatedMarkup(
        eventName: String,
        vararg properties: Pair<String, String?>?
    ) : AnalyticsEvent(eventName, properties = properties) {

        /**
         * CREATE gives the create event and any other action gives the edit event; a null origin
         * or freeDraw leaves that key out entirely.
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
         * A null markupUUID is sent as "unknown", so markup_uuid is always present. The meter
         * distance is sent under the key two_finger_temp, and only when it is not null.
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
         * Unlike the area and line events, origin is required here, so both keys are always
         * present.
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
     * The origin is recorded by its propertyName.
     */
    class LandAreaContentAdded(origin: MarketingOrigin) : AnalyticsEvent(
        "land_area_content_added",
        "origin" to origin.propertyName
    )

    class LandAreaContentRemoved(origin: MarketingOrigin) : AnalyticsEvent(
        "land_area_content_removed",
        "origin" to origin.propertyName
    )

    class LandAreaCreateDiscarded(
        discardPrompt: Boolean,
        createStep: String
    ) : AnalyticsEvent(
        eventName = "land_area_create_discarded",
        "discard_prompt" to discardPrompt.toString(),
        "create_step" to createStep
    )

    /**
     * Every subtype sends the same event name and differs only in its fixed origin string.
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
     * A null area or perimeter is sent as the text "null", because toString is called on the
     * nullable Double. totalMarkupCount is passed through as given and is not summed from the
     * per-type counts.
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
     * Origin is always the land-area info card, so callers cannot set it.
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
     * This sends the same keys as LandAreaCreateSaved except the create step and the markup
     * counts, and its origin is fixed.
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
     * Its keys are appended after the event's own keys. The parcel count goes under parcel_count
     * here, while the saved and deleted events use num_properties.
     */
    data class LandAreaMetaData(
        private val parcelCount: Int,
        private val selectedSpecies: String,
        private val notesPopulated: Boolean
    ) {
        fun toPairList(): List<Pair<String, String>> {
            return listOf(
                "parcel_count" to parcelCount.toString(),
                "species_selected" to selectedSpecies,
                "notes_populated" to notesPopulated.toString()
            )
        }
    }

    /**
     * Key order is origin, then entity_uuid, then the three metadata keys.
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
     * A null layerName is sent as "unknown", so layer_name is always present; the other null
     * arguments leave their keys out.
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

}
