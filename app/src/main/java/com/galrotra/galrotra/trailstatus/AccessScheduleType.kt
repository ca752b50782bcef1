package com.galrotra.galrotra.trailstatus

/**
 * Static descriptions for trail access status
 */
enum class AccessScheduleType {
    /**
     * Names are matched as strings by TrailStatusAccess.fromAccessScheduleType, so renaming breaks
     * lookup.
     */
    PERMANENT, TEMPORARY, SEASONAL;
}
