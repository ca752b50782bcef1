/*
 * Holds the editing state for one waypoint, loaded by UUID from MarkupsRepository, along with the
 * user's pending changes as nullable override LiveData for point, icon and color. The setters only
 * write overrides. iconAndColorPair merges the overrides with the stored waypoint whenever any of
 * its three sources emits, and buildModifiedWaypoint writes the non-null overrides onto the loaded
 * waypoint. Camera and gallery photo URIs from PhotoDialogRepository are re-emitted here, and
 * Factory supplies the UUID at construction.
 */
package com.galrotra.galrotra.markups.waypoints

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.MarkupsRepository
import com.galrotra.galrotra.markups.photos.PhotoDialogRepository
import com.galrotra.galrotra.utils.AppConstants

class EditWaypointViewModel(waypointUuid: String) : ViewModel() {

    // Mirror the photo URIs from the PhotoDialogRepository
    val photoUriFromCamera: MediatorLiveData<Uri?> = MediatorLiveData<Uri?>().apply {
        addSource(PhotoDialogRepository.photoUriFromCamera) { newUri ->
            value = newUri
        }
    }
    val photoUriFromGallery: MediatorLiveData<Uri?> = MediatorLiveData<Uri?>().apply {
        addSource(PhotoDialogRepository.photoUriFromGallery) { newUri ->
            value = newUri
        }
    }

    val waypoint: LiveData<Waypoint?> =
        MarkupsRepository.getWaypoint(waypointUuid)

    // overrides location pin location
    private val mutablePointOverride = MutableLiveData<ONXGeometry.ONXPoint?>(null)
    val pointOverride: LiveData<ONXGeometry.ONXPoint?> = mutablePointOverride

    // overrides waypoint icon selection
    private val mutableIconOverride = MutableLiveData<String?>(null)
    val iconOverride: LiveData<String?> = mutableIconOverride

    /**
     * Evaluated once at construction, when both overrides are still null. It reflects the waypoint
     * only if the repository LiveData already holds a value and otherwise falls back to the
     * default icon; it does not follow later changes.
     */
    val icon: String = iconOverride.value ?: waypoint.value?.icon ?: AppConstants.DEFAULT_WAYPOINT

    // overrides waypoint icon color selection
    private val mutableColorOverride = MutableLiveData<RGBAColor?>(null)
    val colorOverride: LiveData<RGBAColor?> = mutableColorOverride

    // combination of icon and color
    val iconAndColorPair = MediatorLiveData<Pair<String, RGBAColor?>>().let { pair ->
        val buildIconColorPair = {
            val latestIcon = iconOverride.value ?: waypoint.value?.icon ?: AppConstants.DEFAULT_WAYPOINT
            val latestColor = colorOverride.value ?: waypoint.value?.waypointColor
            Pair(latestIcon, latestColor)
        }
        pair.addSource(waypoint) {
            pair.value = buildIconColorPair()
        }
        pair.addSource(iconOverride) {
            pair.value = buildIconColorPair()
        }
        pair.addSource(colorOverride) {
            pair.value = buildIconColorPair()
        }
        pair
    }

    fun setPoint(point: ONXGeometry.ONXPoint) {
        mutablePointOverride.value = point
    }

    fun setIcon(icon: String) {
        mutableIconOverride.value = icon
    }

    fun setColor(color: RGBAColor) {
        mutableColorOverride.value = color
    }

    fun buildModifiedWaypoint(): Waypoint {
        // The !! throws if the waypoint has not loaded or does not exist, so call this only after
        // waypoint has emitted a non-null value. The overrides are then set on that same object
        // held by the LiveData.
        val modifiedWaypoint = waypoint.value!!
        // Apply any overrides
        pointOverride.value?.let {
            modifiedWaypoint.setPointFromLatitudeAndLongitude(it.latitude, it.longitude)
        }
        iconOverride.value?.let {
            modifiedWaypoint.icon = it
        }
        colorOverride.value?.let {
            modifiedWaypoint.waypointColor = it
        }
        return modifiedWaypoint
    }

    private val mutableMutated = MutableLiveData(false)
    /**
     * True only after markMutated has been called; it starts false.
     */
    val mutated: Boolean
        get() = mutableMutated.value == true

    fun markMutated() {
        mutableMutated.value = true
    }

    class Factory(private val waypointUUID: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so this factory returns an EditWaypointViewModel for
            // whatever class is requested.
            return EditWaypointViewModel(waypointUUID) as T
        }
    }
}
