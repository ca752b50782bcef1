package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.markups.APIMarkup
import io.reactivex.Completable
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Version 1 of the app's REST API, for the signed-in user: their markups (waypoints, lines, areas,
 * tracks). A fetch with a date gives what changed since then, without one everything.
 */
interface XgpsAPI {
    @GET("waypoints")
    fun getWaypoints(@Query("updated_since") updatedSince: String? = null): Observable<List<APIMarkup>>

    @GET("lines")
    fun getLines(@Query("updated_since") updatedSince: String? = null): Observable<List<APIMarkup>>

    @GET("areas")
    fun getAreas(@Query("updated_since") updatedSince: String? = null): Observable<List<APIMarkup>>

    @GET("tracks")
    fun getTracks(@Query("updated_since") updatedSince: String? = null): Observable<List<APIMarkup>>

    /** The uuids of the markups deleted (since the date). */
    @GET("markups/deleted")
    fun getDeletedMarkups(@Query("deleted_since") deletedSince: String? = null): Observable<List<String>>

    /** Deletes the markups whose uuids the body lists: {"uuids": [...]}. */
    @POST("markups/bulk_delete")
    fun bulkDeleteMarkups(@Body body: RequestBody): Completable

    @POST("waypoints")
    fun saveWaypoint(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("waypoints/{uuid}")
    fun updateWaypoint(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<APIMarkup>

    @DELETE("waypoints/{uuid}")
    fun deleteWaypoint(@Path("uuid") uuid: String): Completable

    @POST("lines")
    fun saveLine(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("lines/{uuid}")
    fun updateLine(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<Response<Void>>

    @DELETE("lines/{uuid}")
    fun deleteLine(@Path("uuid") uuid: String): Completable

    @POST("areas")
    fun saveArea(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("areas/{uuid}")
    fun updateArea(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<Response<Void>>

    @DELETE("areas/{uuid}")
    fun deleteArea(@Path("uuid") uuid: String): Completable

    @POST("tracks")
    fun saveTrack(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("tracks/{uuid}")
    fun updateTrack(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<Response<Void>>

    @DELETE("tracks/{uuid}")
    fun deleteTrack(@Path("uuid") uuid: String): Completable
}
