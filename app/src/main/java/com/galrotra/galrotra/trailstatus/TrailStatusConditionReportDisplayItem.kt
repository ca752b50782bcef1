/*
 * Holds a condition report as display-ready values: icon and status resource ids, reporter name
 * and avatar, and optional ride text.
 */
package com.galrotra.galrotra.trailstatus

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TrailStatusConditionReportDisplayItem(
    val id: String,
    val reportedDate: String,
    @DrawableRes val statusIcon: Int,
    @StringRes val status: Int,
    val reporterName: String,
    val reporterAvatarUrl: String,
    val reporterRide: String?,
    val isCurrentUser: Boolean
)
