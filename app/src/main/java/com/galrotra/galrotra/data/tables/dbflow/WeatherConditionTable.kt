/*
 * Maps one DBFlow row to each weather station, with columns for the current readings, forecasts
 * stored as JSON text, and the station's position and time. fetchFromIdentifierOrNew finds an
 * existing row by station identifier, so a later save of that instance updates the row instead of
 * adding a second one.
 */
package com.galrotra.galrotra.data.tables.dbflow

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date

/**
 * A weather station's current conditions, as the weather tiles give them, one row a station. The
 * hash is the station's geohash, for finding the stations near a point.
 */
@Table(database = MainDatabase::class, name = "WeatherCondition")
class WeatherConditionTable : BaseModel() {
    /**
     * 0 marks a row not yet inserted, and the database assigns the id on the first insert.
     */
    @PrimaryKey(autoincrement = true) var id: Int = 0
    @Column var stationName: String = ""
    @Column var stationIdentifier: String = ""
    @Column var nearestCity: String = ""
    @Column var hash: String = ""
    @Column var icon: String = ""
    /**
     * The property can be renamed without touching the table, but the name in the annotation is
     * the stored column itself, which existing rows use.
     */
    @Column(name = "forecastDaysGSON") var forecastDaysJson: String = ""
    @Column(name = "forecastHoursGSON") var forecastHoursJson: String = ""
    @Column(name = "historicalHoursGSON") var historicalHoursJson: String = ""
    @Column var latitude: Float = 0f
    @Column var longitude: Float = 0f
    @Column var temperature: Float? = null
    @Column(name = "feels_like") var feelsLike: Float? = null
    @Column var windSpeed: Float? = null
    @Column var barometricPressure: Float? = null
    @Column var barometricPressureTrend: Int? = null
    @Column(name = "windDirection") var windDirectionFromApi: Int? = null
    @Column var precipitationChance: Int = 0
    @Column var currentWhitetailSightingPercentChance: Int? = null
    @Column var minZoom: Int = 0
    @Column var updatedAt: Date? = null
    @Column var timeZone: String? = null
    @Column var forecastPath: String? = null

    companion object {
        /** The stored conditions of the station [stationIdentifier], or new (unsaved) ones. */
        fun fetchFromIdentifierOrNew(stationIdentifier: String): WeatherConditionTable = SQLite.select()
            .from(WeatherConditionTable::class.java)
            .where(WeatherConditionTable_Table.stationIdentifier.eq(stationIdentifier))
            .querySingle() ?: WeatherConditionTable()
    }
}
