/*
 * Holds the point and icon chosen while creating a waypoint and turns them into a Waypoint. Both
 * values live in MutableLiveData, and only the icon is exposed for observing. setIcon also saves
 * the icon name to default preferences when a context is given. buildWaypoint reads the current
 * values, falling back to the constructor point and the default icon when a value is null.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getDefaultPreferences
import galrotra.hunt.R

class CreateWaypointViewModel(private val initialPoint: ONXGeometry.ONXPoint) : ViewModel() {

    class Factory(private val point: ONXGeometry.ONXPoint) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a CreateWaypointViewModel from the factory's
            // point.
            return CreateWaypointViewModel(point) as T
        }
    }

    /**
     * Seeded with initialPoint, so a waypoint can be built even if setPoint is never called.
     */
    private val mutablePoint: MutableLiveData<ONXGeometry.ONXPoint> = MutableLiveData(initialPoint)
    private val mutableIcon: MutableLiveData<String> = MutableLiveData(AppConstants.DEFAULT_WAYPOINT)
    val icon: LiveData<String> = mutableIcon

    fun setPoint(point: ONXGeometry.ONXPoint) {
        mutablePoint.value = point
    }

    fun setIcon(context: Context?, icon: String) {
        // With a null context, the preference write is skipped, but the in-memory icon still
        // changes.
        context?.let {
            getDefaultPreferences(it)?.edit()
                ?.putString(it.getString(R.string.pref_selected_waypoint_name), icon)?.apply()
        }
        mutableIcon.value = icon
    }

    fun buildWaypoint(viewerUUID: String): Waypoint {

        val waypoint = Waypoint(MarkupModel.create())
        waypoint.apply {
            setDefaultName()
            // Latitude and longitude use the same fallback, so they come from one point.
            setPointFromLatitudeAndLongitude(
                (mutablePoint.value ?: initialPoint).latitude,
                (mutablePoint.value ?: initialPoint).longitude
            )

            isSelected = true
            icon = mutableIcon.value ?: AppConstants.DEFAULT_WAYPOINT
            userUUID = viewerUUID
        }
        return waypoint
    }
}
