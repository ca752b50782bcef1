package com.galrotra.analyticsevents.external

import com.galrotra.common.migration.MarkupType

/**
 * Each pair is one event property, key first. All values are strings, so numbers and booleans are
 * converted with toString or templates before they get here.
 */
open class AnalyticsEvent(
    val eventName: String,
    private vararg val properties: Pair<String, String>
) : MParticleEvent {

    /**
     * The permission string is what events send as "user_permission".
     */
    enum class ContributorPermission(val permission: String) {
        OWNER("owner"),
        VIEWER("viewer"),
        CONTRIBUTOR("contributor");

        companion object
    }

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

    class ContentCollectionSelectionInitiated(
        private val collectionID: String? = null,
        private val origin: SelectionOrigin
    ) : AnalyticsEvent(
        "content_collection_selection_initiated",
        "origin" to origin.propertyName,
        "collectionID" to (collectionID ?: "")
    ) {
        // The property names are sent verbatim as the "origin" value.
        enum class SelectionOrigin(val propertyName: String) {
            MARKUP_DETAILS("markup info card folder button"),
            COLLECTION_ADD("content collection add content"),
            COLLECTION_REMOVE("content collection remove content")
        }
    }

    class ContentCollectionSelectionDiscarded(
        private val collectionID: String?,
        private val origin: ContentCollectionSelectionInitiated.SelectionOrigin
    ) : AnalyticsEvent(
        "content_collection_selection_discarded",
        "origin" to origin.propertyName,
        "collectionID" to (collectionID ?: "")
    )

    class ContentCollectionCreateInitiated(origin: String?) : AnalyticsEvent(
        "content_collection_create_initiated",
        "origin" to (origin ?: "")
    )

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

    class ContentCollectionNotesEditSaved(
        collectionID: String,
        existingNote: Boolean
    ) : AnalyticsEvent(
        "content_collection_notes_edit_saved",
        "content_collection_id" to collectionID,
        "existing_note" to existingNote.toString()
    )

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
        enum class ContentRemoveOrigin(val propertyName: String) {
            MARKUP_MENU("content collection markup menu"),
            SELECT_MODE("content collection select mode")
        }
    }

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

    class ContentCollectionAddInitiated(
        private val origin: MarketingOrigin? = null
    ) : AnalyticsEvent(
        "content_collection_add_initiated",
        *listOfNotNull(
            origin?.let { "origin" to it.propertyName }
        ).toTypedArray()
    )

    enum class ContentFilterType(
        val propertyName: String
    ) {
        VISIBLE_ON_MAP("visible map content"),
        MARKUP_ATTRIBUTE("markup attribute")
    }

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
         * count, because getProperties keeps the last value.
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
    }

    companion object

    override fun getProperties(): Map<String, String> {
        // Builds the map from the stored pairs in order, so when a key appears twice the later
        // value wins. No pairs gives an empty map.
        return properties.associateBy(
            keySelector = { it.first }, valueTransform = { it.second }
        )
    }
}
