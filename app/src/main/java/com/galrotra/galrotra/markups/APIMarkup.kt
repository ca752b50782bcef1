/*
 * Carries a markup between the app and the markups API as Gson-mapped JSON, with each field's
 * SerializedName giving its wire key. fromMarkup builds an instance from a stored Markup, and
 * buildXGPSRequestBody serialises an instance back into a JSON request body. Both go through the
 * same companion Gson.
 */
package com.galrotra.galrotra.markups

import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.utils.toRequestBody
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import java.util.Date
import okhttp3.RequestBody

/**
 * A markup as the markups API sends and takes it.
 */
data class APIMarkup(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("name") val name: String,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("created_at") val created: Date,
    @SerializedName("updated_at") val updated: Date,
    @SerializedName("type") val type: MarkupType,
    @SerializedName("geojson") val geoJson: JsonObject,
    @SerializedName("waypoint_color") val waypointColor: RGBAColor? = null,
    @SerializedName("owner") val owner: Owner? = null,
    @SerializedName("has_active_shares") val hasActiveShares: Boolean = false,
    @SerializedName("permissions") val permissions: MarkupPermissions? = null,
    @SerializedName("attachments") val attachments: Attachments? = null,
) {
    /**
     * The account that made the markup.
     */
    data class Owner(
        @SerializedName("account_id") val uuid: String,
        @SerializedName("first_name") val firstName: String,
        @SerializedName("last_name") val lastName: String,
        @SerializedName("photo_url") val photoURL: String,
    )

    /**
     * The photo list is nullable, so a markup can carry no list at all as well as an empty one;
     * callers have to handle both.
     */
    data class Attachments(
        @SerializedName("photos") val photos: List<APIPhoto>? = null,
    )

    /**
     * The markup as a JSON request body.
     */
    fun buildXGPSRequestBody(): RequestBody = GSON.toJsonTree(this).toRequestBody()

    companion object {
        /**
         * A single Gson with default settings is built once and used for every request body.
         * Gson's defaults leave null fields out, so a null notes, colour, owner, permissions or
         * attachments field is missing from the body rather than sent as null.
         */
        private val GSON = Gson()

        /**
         * The copy runs inside fromCallable, so the markup is not read until the Observable is
         * subscribed, and it is read again on each subscription. An exception from a getter
         * reaches the subscriber as an error.
         */
        fun fromMarkup(markup: Markup): Observable<APIMarkup> = Observable.fromCallable {
            // Owner, hasActiveShares and attachments are not copied, so they keep their defaults
            // of null, false and null.
            APIMarkup(
                uuid = markup.uuid,
                name = markup.name,
                notes = markup.notes,
                created = markup.created,
                updated = markup.updated,
                type = markup.type,
                geoJson = markup.geoJson,
                waypointColor = markup.waypointColor,
                permissions = markup.permissions,
            )
        }
    }
}

/**
 * A photo attached to a markup, as the markups API sends it.
 */
data class APIPhoto(
    @SerializedName("uuid") val uuid: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("created_at") val created: Date? = null,
)
