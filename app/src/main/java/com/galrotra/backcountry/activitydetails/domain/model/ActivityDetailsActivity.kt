package com.galrotra.backcountry.activitydetails.domain.model

/**
 * The activities whose routes the activity details card shows.
 */
enum class ActivityDetailsActivity {
    HIKE,
    MTB,
}
