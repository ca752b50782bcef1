/*
 * Uploads a waypoint, records the server's answer on it and tells an optional listener when it is
 * done. Invoking the task first clears MarkupManager.currentWaypoint. It then turns the waypoint
 * into APIMarkup items, posts each one in order through XgpsAPI.saveWaypoint and pairs each
 * response with that markup's JSON via SaveWaypointMapper. The flags are set from the status, the
 * waypoint is saved with saveDB and saveWaypointFinished is called. Transport errors are wrapped
 * in ONXSaveWaypointException before being sent to Crashlytics.
 */
package com.galrotra.galrotra.markups

import android.annotation.SuppressLint

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sync.WaypointSyncListener

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.HttpURLConnection

import okhttp3.RequestBody

import retrofit2.Response

internal class SaveWaypointTask(private val waypoint: Waypoint,
                       private val xgpsAPI: XgpsAPI,
                       private val listener: WaypointSyncListener?) : () -> Unit {
    override fun invoke() {
        saveWaypoint()
    }

    @SuppressLint("CheckResult")
    private fun saveWaypoint() {
        // This is cleared on the caller's thread, before any network work is scheduled on the io
        // scheduler.
        MarkupManager.currentWaypoint = null

        APIMarkup.fromMarkup(waypoint)
            .concatMap { markup ->
                val body: RequestBody = markup.buildXGPSRequestBody()
                // The mapper keeps this markup's JSON beside its own response, so the error log
                // names the exact payload that failed.
                return@concatMap xgpsAPI.saveWaypoint(body)
                    .map<Pair<String, Response<Void>>>(SaveWaypointMapper(markup))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onNext = {
                    val (markJson, response) = it
                    if (response.code() < HttpURLConnection.HTTP_BAD_REQUEST) {
                        waypoint.onServer = true
                    } else {
                        if (MarkupSynchronizer.isAlreadyExistsErrorResponse(response)) {
                            waypoint.onServer = true
                            waypoint.aheadOfServer = true
                        } else {
                            waypoint.onServer = false
                            MarkupSynchronizer.logUnhandledErrorResponse("saveWaypoint failed, markup: $markJson", response)
                        }

                    }
                    waypoint.saveDB()
                    listener?.saveWaypointFinished()
                },
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(ONXSaveWaypointException(it))
                    waypoint.onServer = false
                    waypoint.saveDB()
                    listener?.saveWaypointFinished()
                }
            )

    }
}
