package com.galrotra.galrotra.sharing.data.api

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The sharing service: share links and the grants that give users access to shared content. */
interface SharingApi {

    /** Makes a share (its entities and link) from the body's [APISharesCreateRequest]. */
    @POST("shares")
    suspend fun createShare(@Body body: RequestBody): Response<APISharesCreateResponse>

    /** The share of one entity: its id and link. */
    @GET("shares/{entity_type}/{entity_id}")
    suspend fun fetchShare(
        @Path("entity_type") entityType: String,
        @Path("entity_id") entityId: String,
    ): Response<APISharesCreateResponse>

    /** One share by its id, as its link's receiver reads it: who made it, its entities, its link. */
    @GET("shares/{share_id}")
    suspend fun fetchShareById(@Path("share_id") shareId: String): Response<APIShareFetchResponse>

    /** The grants on one entity. */
    @GET("grants/{entity_type}/{entity_id}")
    suspend fun fetchGrants(
        @Path("entity_type") entityType: String,
        @Path("entity_id") entityId: String,
        @Query("include_collaborators") includeCollaborators: Boolean,
    ): APIGrantsFetchResponse

    /** Takes one subject's grant on an entity away; [allGrants] takes the grants it passed on too. */
    @DELETE("grants/{entity_type}/{entity_id}/{subject_type}/{subject_id}")
    suspend fun deleteSharingGrants(
        @Path("entity_type") entityType: String,
        @Path("entity_id") entityId: String,
        @Path("subject_type") subjectType: String,
        @Path("subject_id") subjectId: String,
        @Query("all_grants") allGrants: Boolean,
    ): Response<Unit>

    /** Changes the role a share's link grants, from the body's [APISharesCreateRequest] link. */
    @PATCH("shares/{entity_type}/{entity_id}")
    suspend fun updateShare(
        @Path("entity_type") entityType: String,
        @Path("entity_id") entityId: String,
        @Body body: APISharesCreateRequest,
    ): Response<APISharesCreateResponse>

    /** Changes the role one subject's grant on an entity gives, from the body's [APIShareLink] role. */
    @PATCH("grants/{entity_type}/{entity_id}/{subject_type}/{subject_id}")
    suspend fun updateGrant(
        @Path("entity_type") entityType: String,
        @Path("entity_id") entityId: String,
        @Path("subject_type") subjectType: String,
        @Path("subject_id") subjectId: String,
        @Body body: APIShareLink,
    ): Response<Unit>

    /** Accepts the share the body's [APIGrantsAcceptRequest] names: the grants it gives the user. */
    @POST("grants/accept")
    suspend fun acceptGrants(@Body body: APIGrantsAcceptRequest): Response<APIGrantsAcceptResponse>
}
