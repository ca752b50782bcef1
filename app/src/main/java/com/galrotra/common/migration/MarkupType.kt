package com.galrotra.common.migration

/**
 * The kinds of markup a user makes.
 */
enum class MarkupType {
    WAYPOINT,
    DISTANCE,
    AREA,
    TRACK,
    ROUTE,

    /** A private land parcel the user saved. */
    PARCEL,

    /** A markup whose kind is not set yet. */
    NONE;

    /**
     * An entity type as the analytics events name it, by propertyName.
     */
    enum class EntityType(val propertyName: String)

    companion object {
        /** A type's name as the analytics events send it. */
        fun toMarketingEvent(markupType: MarkupType?): String = markupType?.name?.lowercase().orEmpty()
    }
}
