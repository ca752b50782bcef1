/*
 * Supplies offline-map dependencies: a TLS gRPC channel to the tile store, a writable SQLite tile
 * database, a Retrofit OfflineMapsApi, the server and stylesheet URLs, and a Room database. The
 * gRPC target and server URL are both formatted with APIDatasource.apiEnvironment, and the
 * stylesheet URL is built on the server URL, so all endpoints follow one environment.
 */
package com.galrotra.galrotra.dagger.modules

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import androidx.room.Room

import com.galrotra.offlinemaps.OfflineMapsApi
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.map.mapboxnext.ONXMapHttpService
import com.galrotra.galrotra.moshi.adapters.InstantAdapter
import com.galrotra.galrotra.moshi.adapters.OfflineMapDetailAdapter
import com.galrotra.galrotra.moshi.adapters.UUIDAdapter
import com.galrotra.galrotra.offline.storage.TileDatabaseSQLiteOpenHelper
import com.galrotra.galrotra.offline.storage.v2.StubFactory.Companion.WINDOW_SIZE
import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import io.grpc.ManagedChannel
import io.grpc.android.AndroidChannelBuilder
import io.grpc.okhttp.OkHttpChannelBuilder

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
internal interface OfflineMapsModule {

    /**
     * Concrete providers live in the companion object because the module itself is an interface.
     */
    companion object {

        @Provides
        @Singleton
        fun provideTilestoreGrpcChannel(
            @ApplicationContext context: Context,
            apiDatasource: APIDatasource
        ): ManagedChannel {
            // AndroidChannelBuilder wraps the OkHttp builder and uses the context to follow
            // Android network changes; flowControlWindow takes an Int, so WINDOW_SIZE is narrowed.
            return AndroidChannelBuilder
                .usingBuilder(
                    OkHttpChannelBuilder
                        .forTarget(
                            context.getString(R.string.tilestore_grpc_url, apiDatasource.apiEnvironment)
                        )
                        .useTransportSecurity()
                        .flowControlWindow(WINDOW_SIZE.toInt())
                )
                .context(context)
                .build()
        }

        /**
         * Unscoped, so each injection builds a new helper and opens its writable database, which
         * throws if the file cannot be opened for writing.
         */
        @Provides
        @JvmName("provideTileDatabase\$galroTra_huntRelease")
        internal fun provideTileDatabase(@ApplicationContext context: Context): SQLiteDatabase {
            val helper = TileDatabaseSQLiteOpenHelper(context = context)
            return helper.writableDatabase
        }

        /**
         * Shares the OkHttp client of ONXMapHttpService; the Moshi adapters handle Instant,
         * OfflineMapDetail and UUID fields, and the RxJava2 adapter lets the API return Rx types.
         */
        @Provides
        @Singleton
        fun provideOfflineMapsApi(
            mapHttpService: ONXMapHttpService,
            @Named("styleRetrofit") baseUrl: String,
        ): OfflineMapsApi =
            Retrofit.Builder()
                .client(mapHttpService.client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(
                    MoshiConverterFactory.create(
                        Moshi
                            .Builder()
                            .add(InstantAdapter)
                            .add(OfflineMapDetailAdapter)
                            .add(UUIDAdapter)
                            .build()
                    )
                ).baseUrl(baseUrl)
                .build()
                .create(OfflineMapsApi::class.java)

        @Provides
        @Singleton
        @Named("styleRetrofit")
        fun provideApiUrl(
            @ApplicationContext context: Context,
            apiDatasource: APIDatasource,
        ): HttpUrl {
            // If the formatted string is not a valid http or https URL, toHttpUrlOrNull gives null
            // and error throws IllegalStateException during injection.
            return context
                .getString(R.string.server_url, apiDatasource.apiEnvironment, "v1")
                .toHttpUrlOrNull() ?: error("Unable to provide style URL")
        }

        @Provides
        @Singleton
        @Named("styleUrl")
        fun provideStyleUrl(@Named("styleRetrofit") apiUrl: HttpUrl): HttpUrl {
            // A base ending in /v1 yields /v1/stylesheet.
            return apiUrl.newBuilder().addPathSegment("stylesheet").build()
        }

        @Provides
        @Singleton
        fun provideOfflineMapDatabase(@ApplicationContext context: Context): OfflineMapDatabase {
            // If MIGRATIONS has no path from the installed version, Room drops and recreates the
            // tables, losing stored records.
            return Room.databaseBuilder(
                context,
                OfflineMapDatabase::class.java, "offlinemap_database"
            ).addMigrations(*OfflineMapDatabase.MIGRATIONS).fallbackToDestructiveMigration().build()
        }
    }
}
