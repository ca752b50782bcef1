/*
 * Hands out LiveData for a single waypoint, filled by a background lookup that posts its result on
 * the main thread.
 */
package com.galrotra.galrotra.markups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrotra.galrotra.markups.waypoints.Waypoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object MarkupsRepository {
    /**
     * @param uuid of the waypoint to fetch, if any (can be null).
     */
    fun getWaypoint(uuid: String?): LiveData<Waypoint?> {
        // The LiveData is returned at once; for a null uuid its value is already null, otherwise
        // it stays unset until the fetch finishes.
        return MutableLiveData<Waypoint?>().also {
            if (uuid != null) {
                fetchWaypoint(uuid, it)
            } else {
                it.value = null
            }
        }
    }

    private fun fetchWaypoint(uuid: String, data: MutableLiveData<Waypoint?>) {
        val signal = Markup.fetchMarkupForUUID(uuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // A result that is not a Waypoint and a failed lookup both post null, so observers cannot
        // tell them apart.
        signal.subscribeBy(onSuccess = {
            data.value = it as? Waypoint
        }, onError = {
            data.value = null
        })
    }
}
