package com.galrotra.galrotra.activitydetails.ui.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.galrotra.backcountry.R
import com.galrotra.backcountry.activitydetails.domain.model.ActivityDetailsActivity
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The icon of an activity's routes on their cards. */
@DrawableRes
fun getIconRes(activity: ActivityDetailsActivity): Int = when (activity) {
    ActivityDetailsActivity.HIKE -> R.drawable.ic_hiker_small
    ActivityDetailsActivity.MTB -> R.drawable.ic_mtb_mode
}

/** The colours behind an activity's route icon on its cards. */
fun getRouteColorGradient(activity: ActivityDetailsActivity): ImmutableList<Color> = when (activity) {
    ActivityDetailsActivity.HIKE -> persistentListOf(Color(0xFF2E7D32), Color(0xFFA5D6A7))
    ActivityDetailsActivity.MTB -> persistentListOf(Color(0xFFE65100), Color(0xFFFFCC80))
}

/** An activity's routes as the nearby routes' toolbar names them ("Nearby hikes"). */
@StringRes
fun ActivityDetailsActivity.getPlaceholderText(): Int = when (this) {
    ActivityDetailsActivity.HIKE -> R.string.activity_details_placeholder_hikes
    ActivityDetailsActivity.MTB -> R.string.activity_details_placeholder_bike_routes
}
