package com.galrotra.galrotra.navigation.routing.data.v2

import android.content.Context
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.routing.domain.model.Route
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The routing service of the app's REST API: a route through points, and the navigation survey's
 * answers.
 */
interface RoutingApi {
    @POST("routing/route")
    suspend fun route(@Body request: RouteRequest): Route

    @POST("routing/feedback")
    suspend fun feedback(@Body feedback: Map<String, @JvmSuppressWildcards Any?>)

    companion object {
        /** On the app's REST API (version 1), at the server its settings name. */
        fun create(okHttpClient: OkHttpClient, context: Context): RoutingApi = Retrofit.Builder()
            .baseUrl(APIDatasource(context, okHttpClient).getServerUrl("v1"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RoutingApi::class.java)
    }
}

/** A route request: [points] as [longitude, latitude], the first the start, for [profile]. */
data class RouteRequest(val points: List<List<Double>>, val profile: String)
