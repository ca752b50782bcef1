/*
 * Maps Instant, Date, UUID and Bytes values to Long or String columns and back in matching pairs,
 * so Room can store them; each to-method must read the exact form its from-method writes.
 */
package com.galrotra.core.storage.db

import androidx.room.TypeConverter
import com.galrotra.core.measurement.bytes.Bytes
import java.util.Date
import java.util.UUID
import kotlinx.datetime.Instant

/**
 * Room type converters for commonly used types.
 */
class RoomTypeConverters {
    /**
     * Keeps whole milliseconds only, so anything finer in the Instant is lost when it is read
     * back.
     */
    @TypeConverter
    fun fromInstant(instant: Instant): Long = instant.toEpochMilliseconds()

    @TypeConverter
    fun toInstant(epochMilliseconds: Long): Instant = Instant.fromEpochMilliseconds(epochMilliseconds)

    @TypeConverter
    fun fromDate(date: Date): Long = date.time

    @TypeConverter
    fun toDate(millis: Long): Date = Date(millis)

    @TypeConverter
    fun fromUuid(uuid: UUID): String = uuid.toString()

    /**
     * UUID.fromString throws IllegalArgumentException on text that is not in UUID form.
     */
    @TypeConverter
    fun toUuid(hex: String): UUID = UUID.fromString(hex)

    /**
     * Converter for [Bytes].
     */
    @TypeConverter
    fun fromBytes(bytes: Bytes): Long = bytes.value

    /**
     * Converter for [Bytes].
     */
    @TypeConverter
    fun toBytes(bytes: Long): Bytes = Bytes(bytes)
}
