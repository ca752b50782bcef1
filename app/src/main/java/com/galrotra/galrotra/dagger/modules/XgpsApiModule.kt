package com.galrotra.galrotra.dagger.modules

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI
import com.galrotra.galrotra.retrofit.RouteAPIV1
import com.galrotra.galrotra.retrofit.SearchV2API
import com.galrotra.galrotra.retrofit.SearchV3API
import com.galrotra.galrotra.retrofit.WeatherVersionlessAPI
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.sharing.data.api.markups.APISharedGrantDataDeserializer
import com.galrotra.galrotra.sharing.data.api.markups.SharedUUID
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.util.ISO8601Utils
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.text.ParsePosition
import java.util.Date

/**
 * The app's REST API (version 1) on the authorised client, and the JSON form its bodies take.
 */
object XgpsApiModule {

    /**
     * Dates as ISO 8601 times in UTC, as the server sends and takes them; a share's "shared_by" in
     * either of its forms.
     */
    @JvmField
    val COMMON_GSON: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(ISO8601Utils.format(date)) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer<Date> { json, _, _ -> ISO8601Utils.parse(json.asString, ParsePosition(0)) })
        .registerTypeAdapter(SharedUUID::class.java, APISharedGrantDataDeserializer())
        .create()

    fun provideXgpsAPI(okHttpClient: OkHttpClient, context: Context): XgpsAPI =
        Retrofit.Builder()
            .baseUrl(APIDatasource(context, okHttpClient).getServerUrl("v1"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(XgpsAPI::class.java)

    /** The weather server: the same host, with no API version in the path. */
    fun provideRetrofitWeatherVersionlessApi(okHttpClient: OkHttpClient, context: Context): WeatherVersionlessAPI =
        Retrofit.Builder()
            .baseUrl(APIDatasource(context, okHttpClient).getServerUrl("v1").removeSuffix("v1/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .build()
            .create(WeatherVersionlessAPI::class.java)

    /** Version 2 of the REST API, on the same client and JSON form. */
    fun provideXgpsAPIV2(okHttpClient: OkHttpClient, context: Context): XgpsAPIV2 =
        Retrofit.Builder()
            .baseUrl(APIDatasource(context, okHttpClient).getServerUrl("v2"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .build()
            .create(XgpsAPIV2::class.java)

    /** Version 1 of the REST API on the client that carries no sign-in: the calls made before one. */
    fun providePreAuthXgpsAPI(okHttpClient: OkHttpClient, apiDatasource: APIDatasource, context: Context): PreAuthXgpsAPI =
        Retrofit.Builder()
            .baseUrl(apiDatasource.getServerUrl("v1"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PreAuthXgpsAPI::class.java)

    /** Version 2 of the search API, on the REST server. */
    fun provideSearchV2API(okHttpClient: OkHttpClient, apiDatasource: APIDatasource, context: Context): SearchV2API =
        Retrofit.Builder()
            .baseUrl(apiDatasource.getServerUrl("v2"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .build()
            .create(SearchV2API::class.java)

    /** Version 1 of the routes API, on the REST server. */
    /** Version 3 of the search API, on the REST server, its bodies read by [converterFactory]. */
    fun provideSearchV3API(okHttpClient: OkHttpClient, converterFactory: Converter.Factory, apiDatasource: APIDatasource, context: Context): SearchV3API =
        Retrofit.Builder()
            .baseUrl(apiDatasource.getServerUrl("v3"))
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(SearchV3API::class.java)

    fun provideRouteAPIV1(okHttpClient: OkHttpClient, context: Context): RouteAPIV1 =
        Retrofit.Builder()
            .baseUrl(APIDatasource(context, okHttpClient).getServerUrl("v1"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(COMMON_GSON))
            .build()
            .create(RouteAPIV1::class.java)

    /** The rich content client: the supergraph's, on [okHttpClient]. */
    fun provideRichContentClientV1(okHttpClient: OkHttpClient, context: Context): ApolloClient =
        ApolloClient.Builder()
            .serverUrl(GraphQLModule.supergraphUrl(APIDatasource(context, okHttpClient), context))
            .okHttpClient(okHttpClient)
            .build()
}
