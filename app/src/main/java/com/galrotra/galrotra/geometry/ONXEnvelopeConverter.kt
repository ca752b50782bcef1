/*
 * Lets DBFlow store an ONXEnvelope in one string column and read it back. The column holds six
 * comma-separated numbers: latitude, longitude and altitude of the lower-left corner, then the
 * same for the upper-right. A null model is written as an empty string, and reading turns empty,
 * malformed or wrong-length text into null.
 */
package com.galrotra.galrotra.geometry

import com.raizlabs.android.dbflow.converter.TypeConverter
import timber.log.Timber

class ONXEnvelopeConverter : TypeConverter<String, ONXGeometry.ONXEnvelope>() {
    override fun getDBValue(model: ONXGeometry.ONXEnvelope?): String {
        return model?.let {
            listOf(
                model.lowerLeft.latitude,
                model.lowerLeft.longitude,
                model.lowerLeft.altitude,
                model.upperRight.latitude,
                model.upperRight.longitude,
                model.upperRight.altitude
            ).joinToString(",")
        } ?: ""
    }

    override fun getModelValue(data: String?): ONXGeometry.ONXEnvelope? {
        if (data.isNullOrEmpty()) {
            return null
        }

        return try {
            val coordinates = data.split(",").map { it.toDouble() }
            if (coordinates.size == 6) {
                ONXGeometry.ONXEnvelope(
                    ONXGeometry.ONXPoint(
                        latitude = coordinates[0],
                        longitude = coordinates[1],
                        altitude = coordinates[2].toLong()
                    ),
                    ONXGeometry.ONXPoint(
                        latitude = coordinates[3],
                        longitude = coordinates[4],
                        altitude = coordinates[5].toLong()
                    )
                )
            } else {
                null
            }
        } catch (ex: Exception) {
            Timber.d(ex.message)
            null
        }
    }
}
