/*
 * Translates between domain types and column values Room can store: timestamps and colors become
 * numbers, while enums, styles, geometries, permissions and track points become strings. Room
 * calls these functions through the @TypeConverters registration on the database, using the
 * from-function when writing a column and the to-function when reading it. Two serializers are
 * mixed: kotlinx Json handles geometry, profiles, permissions and track points, and Gson handles
 * waypoint radius and wind settings.
 */
package com.galrotra.contentitem.data.localdata.db

import androidx.room.TypeConverter
import com.talretro.domain.data.ContentCollectionPermissions
import com.talretro.domain.data.ContentItemType
import com.talretro.domain.data.MarkupPermissions
import com.talretro.domain.data.PhotoDownloadStatus
import com.talretro.domain.data.PhotoOrigin
import com.talretro.domain.data.PhotoUploadStatus
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import java.lang.reflect.Type
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class RoomTypeConverters {
    /**
     * Stores the instant as epoch milliseconds, so any sub-millisecond part is dropped and reads
     * return the truncated value; a null instant becomes a NULL column.
     */
    @TypeConverter
    fun fromInstant(instant: Instant?): Long? {
        return instant?.toEpochMilliseconds()
    }

    @TypeConverter
    fun toInstant(epochMilliseconds: Long?): Instant? {
        return epochMilliseconds?.let { Instant.fromEpochMilliseconds(it) }
    }

    @TypeConverter
    fun fromContentItemType(contentItemType: ContentItemType?): String? {
        return contentItemType?.type
    }

    /**
     * Looks up the entry whose type string equals the stored text; unmatched text yields null
     * rather than an exception.
     */
    @TypeConverter
    fun toContentItemType(contentItemType: String?): ContentItemType? {
        return ContentItemType.entries.find { it.type == contentItemType }
    }

    /**
     * Packs the color into one Int through toAndroidColor, and reading passes that Int back to the
     * RGBAColor constructor, so the two must agree on the packing.
     */
    @TypeConverter
    fun fromRGBAColor(model: RGBAColor?): Int? {
        return model?.toAndroidColor()
    }

    @TypeConverter
    fun toRGBAColor(data: Int?): RGBAColor? {
        return data?.let { RGBAColor(it) }
    }

    @TypeConverter
    fun fromOnxLineString(geom: ONXLineString?): String? {
        return geom?.let {
            Json.encodeToString(ONXLineString.serializer(), it)
        }
    }

    /**
     * The nullable serializer lets the literal text null decode to null, while malformed JSON
     * makes decodeFromString throw and fails the query.
     */
    @TypeConverter
    fun toOnxLineString(data: String?): ONXLineString? {
        return data?.let {
            Json.decodeFromString(ONXLineString.serializer().nullable, data)
        }
    }

    /**
     * Styles and weights round-trip through their geoJsonString form and the matching fromString
     * parser.
     */
    @TypeConverter
    fun fromLineStyle(lineStyle: LineStyle?): String? {
        return lineStyle?.geoJsonString
    }

    @TypeConverter
    fun toLineStyle(data: String?): LineStyle? {
        return data?.let { LineStyle.fromString(it) }
    }

    @TypeConverter
    fun fromLineWeight(lineWeight: LineWeight?): String? {
        return lineWeight?.geoJsonString
    }

    @TypeConverter
    fun toLineWeight(data: String?): LineWeight? {
        return data?.let { LineWeight.fromString(it) }
    }

    @TypeConverter
    fun fromElevationProfile(elevationProfile: ElevationProfile?): String? {
        return elevationProfile?.let {
            Json.encodeToString(ElevationProfile.serializer(), it)
        }
    }

    @TypeConverter
    fun fromMarkupPermissions(permissions: MarkupPermissions?): String? {
        return permissions?.let {
            Json.encodeToString(MarkupPermissions.serializer(), it)
        }
    }

    @TypeConverter
    fun toMarkupPermissions(data: String?): MarkupPermissions? {
        return data?.let {
            Json.decodeFromString(MarkupPermissions.serializer().nullable, it)
        }
    }

    /**
     * Gson writes a null radius as the text null rather than a NULL column; Gson reads that text
     * back as null, and toRadius returns null early for NULL or empty text.
     */
    @TypeConverter
    fun fromRadius(radius: Waypoint.Radius?): String {
        return Gson().toJson(radius)
    }

    @TypeConverter
    fun toRadius(data: String?): Waypoint.Radius? {
        return if (data.isNullOrEmpty()) {
            null
        } else {
            // The anonymous TypeToken subclass captures Waypoint.Radius as the target type for
            // Gson's reflective decoding.
            val type: Type = object : TypeToken<Waypoint.Radius>() {}.type
            Gson().fromJson(data, type)
        }
    }

    /**
     * Same Gson scheme as the radius, so a null value is also stored as the text null.
     */
    @TypeConverter
    fun fromWindSettings(windSettings: Waypoint.WindSettings?): String {
        return Gson().toJson(windSettings)
    }

    @TypeConverter
    fun fromOnxPolygon(geom: ONXPolygon?): String? {
        return geom?.let {
            Json.encodeToString(ONXPolygon.serializer(), it)
        }
    }

    @TypeConverter
    fun toOnxPolygon(data: String?): ONXPolygon? {
        return data?.let {
            Json.decodeFromString(ONXPolygon.serializer().nullable, data)
        }
    }

    @TypeConverter
    fun toWindSettings(data: String?): Waypoint.WindSettings? {
        return if (data.isNullOrEmpty()) {
            null
        } else {
            val type: Type = object : TypeToken<Waypoint.WindSettings>() {}.type
            Gson().fromJson(data, type)
        }
    }

    @TypeConverter
    fun fromONXPoint(point: ONXPoint?): String? {
        return point?.let {
            Json.encodeToString(ONXPoint.serializer(), it)
        }
    }

    @TypeConverter
    fun toONXPoint(data: String?): ONXPoint? {
        return data?.let {
            Json.decodeFromString(ONXPoint.serializer().nullable, data)
        }
    }

    @TypeConverter
    fun fromCollectionPermissions(permissions: ContentCollectionPermissions?): String? {
        return permissions?.let {
            Json.encodeToString(ContentCollectionPermissions.serializer(), it)
        }
    }

    /**
     * The whole list is stored as one JSON array string, so an empty list becomes [] and stays
     * distinct from NULL.
     */
    @TypeConverter
    fun fromTrackPoints(trackPoints: List<TrackpointDto>?): String? =
        trackPoints?.let {
            Json.encodeToString(ListSerializer(TrackpointDto.serializer()), it)
        }

    /**
     * Decodes both an array and the literal null; any element that fails to decode makes the whole
     * read throw.
     */
    @TypeConverter
    fun toTrackPoints(data: String?): List<TrackpointDto>? =
        data?.let {
            Json.decodeFromString(ListSerializer(TrackpointDto.serializer()).nullable, it)
        }

    /**
     * Photo origin and status columns hold the constant name, so renaming a constant changes the
     * text written for new rows.
     */
    @TypeConverter
    fun fromPhotoOrigin(origin: PhotoOrigin?): String? {
        return origin?.name
    }

    @TypeConverter
    fun fromPhotoUploadStatus(uploadStatus: PhotoUploadStatus?): String? {
        return uploadStatus?.name
    }

    @TypeConverter
    fun fromPhotoDownloadStatus(value: PhotoDownloadStatus?): String? {
        return value?.name
    }
}
