/*
 * SQL names of the content item and track tables and their columns. Each value must match the name
 * the stored schema uses. Changing a value here renames it in every query built from it, but not
 * in the database.
 */
package com.galrotra.contentitem.data.localdata.db.track

// Table and column names that TrackDao's queries and ContentItemWithTrack's columns are built from.

const val TABLE_CONTENT_ITEM = "content_item"
const val TABLE_TRACK = "track"

const val CONTENT_ITEM_UUID = "content_item_id"
const val TABLE_CONTENT_ITEM_NAME = "name"
const val CREATED = "created_at"
const val UPDATED = "updated_at"
const val IS_ON_SERVER = "is_on_server"
const val IS_DELETED = "deleted"
const val IS_AHEAD_OF_SERVER = "is_ahead_of_server"

const val TRACK_CONTENT_ITEM_UUID = "uuid"
const val USER_UUID = "user_uuid"
const val CONTENT_ITEM_NOTES = "notes"
const val TABLE_TRACK_GEOMETRY = "geometry"
const val TABLE_TOP_LATITUDE = "top_latitude"
const val TABLE_BOTTOM_LATITUDE = "bottom_latitude"
const val TABLE_RIGHT_LONGITUDE = "right_longitude"
const val TABLE_LEFT_LONGITUDE = "left_longitude"
const val IS_VISIBLE = "is_visible"
const val SHARED_BY = "has_been_shared"
const val SHARED_WITH = "shared_with"
const val TRACK_COLOR = "line_color"
const val TRACK_LINE_WEIGHT = "weight"
const val TRACK_LINE_STYLE = "style"
const val MARKUP_PERMISSIONS = "permissions"
const val LAST_UPDATED_ON_SERVER = "last_updated_on_server"
