package com.galrotra.galrotra.offline.storage

import android.content.Context
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.utils.defaultPreferences
import galrotra.hunt.R

/** The tilestore that the older offline maps download their tiles from. */
class OfflineTileStore {
    companion object {
        /** The settings entry that points the app at a tilestore (host:port). */
        const val TILESTORE_URL_PREFERENCE = "tilestore_url"

        /** The tables every offline map downloads; the winter aerial and slope aspect ones only with their flags on. */
        private val BASE_TILESET_TABLES = listOf("topo", "aerial")
        private const val WINTER_AERIAL_TILESET_TABLE = "winter_aerial"
        private const val SLOPE_ASPECT_TILESET_TABLE = "slope_aspect"

        /**
         * The tilestore's address: the settings' [TILESTORE_URL_PREFERENCE] when set, else the
         * `tilestore_grpc_url` resource for the API environment.
         */
        fun getTilestoreUrl(context: Context, apiDatasource: APIDatasource? = null): String =
            context.defaultPreferences.getString(TILESTORE_URL_PREFERENCE, null)
                ?: context.getString(
                    R.string.tilestore_grpc_url,
                    apiDatasource?.APIEnvironment ?: context.getString(R.string.release_environment),
                )

        fun getTilesetTables(isWinterAerialEnabled: Boolean, isSlopeAspectEnabled: Boolean): List<String> =
            BASE_TILESET_TABLES +
                listOfNotNull(
                    WINTER_AERIAL_TILESET_TABLE.takeIf { isWinterAerialEnabled },
                    SLOPE_ASPECT_TILESET_TABLE.takeIf { isSlopeAspectEnabled },
                )
    }
}
