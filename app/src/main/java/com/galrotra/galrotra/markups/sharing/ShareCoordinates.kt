package com.galrotra.galrotra.markups.sharing

import android.app.Activity
import android.content.Intent
import com.galrotra.galrotra.geometry.displayInUsersFormat
import com.galrotra.galrotra.markups.waypoints.Waypoint

/**
 * Opens the system's share sheet with [waypoint]'s name and its coordinates in the user's format;
 * [screenLabel] names the screen it is shared from.
 */
fun shareCoordinates(activity: Activity, waypoint: Waypoint, @Suppress("UNUSED_PARAMETER") screenLabel: String) {
    val text = "${waypoint.name}\n${waypoint.point.displayInUsersFormat(activity, singleLine = true)}"
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    activity.startActivity(Intent.createChooser(send, null))
}
