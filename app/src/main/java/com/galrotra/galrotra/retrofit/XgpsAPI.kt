package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.account.Token
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.offline.data.APIOfflineMapDefinition
import com.galrotra.galrotra.retrofit.response.APIContentCollection
import com.galrotra.galrotra.retrofit.response.APIUpdateUserResponse
import com.galrotra.galrotra.sharing.data.api.markups.APIMarkupShareGrantsResponse
import com.galrotra.galrotra.sharing.data.api.markups.PublicProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST API (version 1): the user's markups, their shares, public profiles, user
 * actions and the definitions of the older offline maps. Dates are ISO 8601 in UTC; a list asked
 * for with a date holds what changed after it.
 */
interface XgpsAPI {

    /**
     * Hands the server a store purchase ([body]: `CompletedPurchase`'s JSON); it answers with the
     * account's login token, which carries the membership bought.
     */
    @POST("purchases")
    fun completePurchase(@Body body: RequestBody): Single<Token>

    /** Gives the signed-in (guest) user the credentials of [body]. */
    @PUT("users/me")
    fun updateUser(@Body body: RequestBody): Observable<APIUpdateUserResponse>

    @GET("waypoints")
    fun getWaypoints(): Observable<List<APIMarkup>>

    @GET("waypoints")
    fun getWaypoints(@Query("updated_after") updatedAfter: String): Observable<List<APIMarkup>>

    @POST("waypoints")
    fun saveWaypoint(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("waypoints/{uuid}")
    fun updateWaypoint(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<APIMarkup>

    @DELETE("waypoints/{uuid}")
    fun deleteWaypoint(@Path("uuid") uuid: String): Single<Response<Void>>

    @GET("lines")
    fun getLines(): Observable<List<APIMarkup>>

    @GET("lines")
    fun getLines(@Query("updated_after") updatedAfter: String): Observable<List<APIMarkup>>

    @POST("lines")
    fun saveLine(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("lines/{uuid}")
    fun updateLine(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<Response<Void>>

    @DELETE("lines/{uuid}")
    fun deleteLine(@Path("uuid") uuid: String): Single<Response<Void>>

    @GET("areas")
    fun getAreas(): Observable<List<APIMarkup>>

    @GET("areas")
    fun getAreas(@Query("updated_after") updatedAfter: String): Observable<List<APIMarkup>>

    @POST("areas")
    fun saveArea(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("areas/{uuid}")
    fun updateArea(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<Response<Void>>

    @DELETE("areas/{uuid}")
    fun deleteArea(@Path("uuid") uuid: String): Single<Response<Void>>

    @GET("tracks")
    fun getTracks(): Observable<List<APIMarkup>>

    @GET("tracks")
    fun getTracks(@Query("updated_after") updatedAfter: String): Observable<List<APIMarkup>>

    @POST("tracks")
    fun saveTrack(@Body body: RequestBody): Observable<Response<Void>>

    @PUT("tracks/{uuid}")
    fun updateTrack(@Path("uuid") uuid: String, @Body body: RequestBody): Observable<Response<Void>>

    @DELETE("tracks/{uuid}")
    fun deleteTrack(@Path("uuid") uuid: String): Single<Response<Void>>

    /** The uuids of the markups deleted on the server. */
    @GET("markups/deleted")
    fun getDeletedMarkups(): Observable<List<String>>

    @GET("markups/deleted")
    fun getDeletedMarkups(@Query("deleted_after") deletedAfter: String): Observable<List<String>>

    /** Deletes the markups whose uuids the body lists, as {"uuids": [...]}. */
    @POST("markups/bulk_delete")
    fun bulkDeleteMarkups(@Body body: RequestBody): Single<Response<Void>>

    @GET("shares/{share_id}/markups")
    suspend fun getSharedMarkups(@Path("share_id") shareId: String): Response<List<APIMarkup>>

    /** Who a markup is shared with: its share link's author and the grants to people. */
    @GET("markups/{uuid}/sharing")
    fun getMarkupShareGrants(@Path("uuid") uuid: String): Single<APIMarkupShareGrantsResponse>

    /** Stops sharing a markup with everyone. */
    @DELETE("markups/{uuid}/sharing")
    fun stopSharingMarkup(@Path("uuid") uuid: String): Completable

    /** Stops sharing a markup with one person. */
    @DELETE("markups/{uuid}/sharing/{user_id}")
    fun stopSharingMarkupWithPerson(@Path("uuid") uuid: String, @Path("user_id") userId: String): Completable

    /** The folder a share holds, with its markups. */
    @GET("shares/{share_id}/collection")
    suspend fun getSharedCollection(@Path("share_id") shareId: String): APIContentCollection

    /** [getSharedCollection] as a flow of its one answer. */
    fun getSharedCollectionByShareId(shareId: String): Flow<APIContentCollection> = flow { emit(getSharedCollection(shareId)) }

    @GET("users/{user_id}/public_profile")
    suspend fun getPublicProfileForUserId(@Path("user_id") userId: String): PublicProfile

    @POST("user_actions")
    suspend fun trackUserAction(@Body trackedData: RequestBody): ResponseBody

    /** The definitions of the user's older offline maps. */
    @GET("offline_maps")
    suspend fun getOfflineMapDefinitionsSuspend(): Response<List<APIOfflineMapDefinition>>

    @POST("offline_maps")
    suspend fun saveOfflineMapDefinitionSuspend(@Body body: RequestBody): Response<Void>

    @PATCH("offline_maps/{uuid}")
    suspend fun updateOfflineMapDefinitionSuspend(@Path("uuid") uuid: String, @Body body: RequestBody): Response<Void>
}
