package com.galrotra.galrotra.utils

import android.content.Context
import android.preference.PreferenceManager

/**
 * The app's shared constants and the small enums its screens pass around. Types that stand in
 * their own packages are named here too, so callers of either name get the same class.
 */
object AppConstants {
    /** The icon of a waypoint that the user gave no icon. */
    const val DEFAULT_WAYPOINT = "Location"

    /** The icon of a waypoint made from a photo. */
    const val PHOTO_WAYPOINT = "Photo"

    /** The default shared preferences entry that holds the user's unit format (its name). */
    const val UNIT_FORMAT_PREFERENCE = "unit_format"

    /** The default shared preferences entry that holds the basemap the map shows (its name). */
    const val BASEMAP_PREFERENCE = "basemap"

    typealias MarkupType = com.galrotra.galrotra.utils.constants.MarkupType
    typealias CollectionType = com.galrotra.galrotra.utils.constants.CollectionType
    typealias NetworkType = com.galrotra.galrotra.utils.constants.NetworkType
    typealias OfflineMapStatus = com.galrotra.offlinemaps.storage.OfflineMapStatus
    typealias DistanceUnit = com.galrotra.common.units.DistanceUnit
    typealias LineStyle = com.galrotra.common.utils.style.LineStyle
    typealias LineWeight = com.galrotra.common.utils.style.LineWeight

    /** A choice of the line style and weight pickers: its picture, its tag and its spoken name. */
    interface LineType {
        val image: Int
        val tag: String
        val contentDescription: Int
    }

    /** The units that distances, speeds and heights are shown in. */
    enum class UnitFormat {
        IMPERIAL,
        METRIC;

        companion object {
            /** The user's unit format, imperial when none is set (or without a context). */
            fun fromSharedPreferences(context: Context?): UnitFormat = context
                ?.let { PreferenceManager.getDefaultSharedPreferences(it).getString(UNIT_FORMAT_PREFERENCE, null) }
                ?.let { name -> entries.firstOrNull { it.name == name } }
                ?: IMPERIAL
        }
    }

    /** The basemaps the map shows. */
    enum class BasemapInfo {
        TOPO,
        HYBRID,
        AERIAL;

        companion object {
            /** The basemap the user chose last, topo when none is set (or without a context). */
            fun fromSharedPreferences(context: Context?): BasemapInfo = context
                ?.let { PreferenceManager.getDefaultSharedPreferences(it).getString(BASEMAP_PREFERENCE, null) }
                ?.let { name -> entries.firstOrNull { it.name == name } }
                ?: TOPO
        }
    }

    /** How much detail an offline map holds. */
    enum class OfflineMapDetail {
        TOPO,
        LOW,
        MED,
        HIGH,
    }

    /** The store products the app sells, each under its store id (sku) and the name it is sold under. */
    enum class PurchaseType(val sku: String, val title: String) {
        SINGLE_STATE_YEARLY("premium_yearly", "Premium"),
        ELITE_YEARLY("elite_yearly", "Elite Yearly"),
        ELITE_MONTHLY("elite_monthly", "Elite Monthly"),
        OFFROAD_PREMIUM_YEARLY("offroad_premium_yearly", "Offroad Premium Yearly"),
        OFFROAD_PREMIUM_MONTHLY("offroad_premium_monthly", "Offroad Premium Monthly"),
        BACKCOUNTRY_PREMIUM_YEARLY("backcountry_premium_yearly", "Backcountry Premium Yearly"),
        TRIAL("trial", "Trial"),
        UNSUPPORTED("", "");

        companion object {
            /** The product sold under a sku, UNSUPPORTED for any other. */
            fun fromSku(sku: String?): PurchaseType =
                entries.firstOrNull { it != UNSUPPORTED && it.sku == sku } ?: UNSUPPORTED

            /** The skus of every product the store sells, for the inventory query. */
            fun getAllSkusForInventoryCheck(): List<String> =
                entries.filter { it != TRIAL && it != UNSUPPORTED }.map { it.sku }
        }
    }

    /** The kinds of product on the purchase screens. */
    enum class ProductType {
        MEMBERSHIP,
    }

    /** Where a share was started from. */
    enum class ShareCTA {
        EDIT,
    }
}
