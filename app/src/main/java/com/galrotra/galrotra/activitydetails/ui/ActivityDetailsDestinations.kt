/*
 * Pairs each activity-details destination with a route string and, for four of them, a fixed
 * toolbar title resource; fromRouteName looks an entry up by that string.
 */
package com.galrotra.galrotra.activitydetails.ui

import androidx.annotation.StringRes
import com.galrotra.galrotra.R

/**
 * A collection of destinations that can be navigated to from the activity details screen
 */
internal enum class ActivityDetailsDestinations(val routeName: String, @StringRes val staticToolbarName: Int? = null) {
  OVERVIEW("overview"),
  ATTRIBUTION("attribution"),
  LOCAL_EXPERT("local_expert", R.string.activity_details_about_local_expert_ratings),
  TRAIL_REPORTS("trail_reports", R.string.activity_details_trail_reports_toolbar_title),
  WEATHER("weather", R.string.activity_details_weather_toolbar_title),
  COMMENTS("comments", R.string.activity_details_reviews_toolbar_title),
  NEARBY_ROUTES("nearby_routes");

  companion object {
    fun fromRouteName(routeName: String?): ActivityDetailsDestinations? {
      // Matches the first declared entry with an equal routeName, so a null or unknown route gives
      // null.
      return entries.firstOrNull { it.routeName == routeName }
    }
  }
}
