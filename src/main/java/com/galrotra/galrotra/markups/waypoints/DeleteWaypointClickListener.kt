package com.galrotra.galrotra.markups.waypoints

import android.view.View
import com.galrotra.galrotra.utils.showAlertDialog
import galrotra.hunt.R

internal class DeleteWaypointClickListener(
    private val fragment: EditWaypointFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing until a waypoint is loaded. Shared waypoints get a different warning, and
        // deletion runs only on confirmation.
        fragment.waypointViewModel.waypoint.value?.let { waypoint ->
            fragment.showAlertDialog(
                title = "",
                message = if (waypoint.hasBeenShared)
                    R.string.delete_shared_waypoint_confirmation_title
                else
                    R.string.delete_waypoint_confirmation_title,
                positiveButton = R.string.delete_waypoint_confirmation_affirmative,
                negativeButton = R.string.delete_waypoint_confirmation_cancel,
                positiveButtonOnClick = { fragment.deleteWaypoint() }
            )
        }
    }
}
