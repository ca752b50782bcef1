/*
 * Each constant carries its analytics key as keyString, which equals the constant's own name in
 * lower case.
 */
package com.galrotra.galrotra.activitydetails.analytics.model

/**
 * Enum that contains all custom property keys that will be used for analytics events in Activity Details.
 */
enum class ActivityDetailsAnalyticsProperties(val keyString: String) {
    KNOWLEDGE_GRAPH("knowledge_graph"),
    FIRST_RESULT_NAME("first_result_name"),
    CONTENT_TYPE("content_type"),
    LATITUDE("latitude"),
    LONGITUDE("longitude"),
    ZOOM_LEVEL("zoom_level"),
    KNOWLEDGE_GRAPH_ID("knowledge_graph_id"),
    CONTENT_SOURCE("content_source"),
    /**
     * The value is a comma-joined list from getPromotionReasons, or null when no promotion has an
     * analytics name.
     */
    PROMOTION_REASONS("promotion_reasons"),
    ORIGIN("origin"),
    ACTIVE_BASEMAP("active_basemap"),
    /**
     * Paired with getOfflineStatus, which yields "offline" or "online".
     */
    OFFLINE_STATUS("offline_status"),
    /**
     * Paired with getMapViewerDimension, which yields "3d" or "2d".
     */
    MAP_VIEWER_DIMENSION("map_viewer_dimension"),
    STATUS_PRESENT("status_present"),
    STATUS_EXISTS("status_exists"),
    COMMENT_EXISTS("comment_exists"),
    COMMUNITY_RATING("community_rating"),
    /**
     * There are four separate keys, one per expert rating, from here through
     * EXPERT_QUALITY_RATING.
     */
    EXPERT_COMPLEXITY_RATING("expert_complexity_rating"),
    EXPERT_DIFFICULTY_RATING("expert_difficulty_rating"),
    EXPERT_SOLITUDE_RATING("expert_solitude_rating"),
    EXPERT_QUALITY_RATING("expert_quality_rating"),
    PHOTO_COUNT("photo_count"),
    IS_FAVORITED("is_favorited"),
    CONTENT_NAME("content_name"),
    CARD_STATE("card_state"),
    SECTION_NAME("section_name"),
    LINK_URL("link_url"),
}
