package com.galrotra.identity.data.network

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The identity server's REST endpoints beside the OAuth ones that AppAuth calls. */
interface IdentityApi {
    @GET("/")
    suspend fun pingRoot(): Response<Unit>

    /** Revokes the refresh token, and with it the session it belongs to. */
    @FormUrlEncoded
    @POST("oauth2/revoke")
    suspend fun revokeAuthentication(@Field("token") token: String, @Field("client_id") clientId: String)
}
