/*
 * Checks the DBFlow tables for weather conditions and user product filters. A helper builds one
 * station's conditions with fixed coordinates, update time and time zone. The first test saves
 * through WeatherDao and reads the table back; the second saves filter rows directly. Both check
 * that a second save for the same key updates the one row rather than adding another.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.data.tables.dbflow.UserProductFilterTable
import com.galrotra.galrotra.data.tables.dbflow.UserProductFilterTable_Table
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older local database on DBFlow, as the app opens it at its start (ONXApplication). */
@RunWith(RobolectricTestRunner::class)
class WeatherDaoTest {
    private val weatherDao = WeatherDao()

    /**
     * Everything but the station and the temperature is fixed, so two saves for one station differ
     * only in temperature.
     */
    private fun condition(station: String, temperature: Float?) = WeatherConditionTable().apply {
        stationIdentifier = station
        stationName = "Station $station"
        latitude = 45.68f
        longitude = -111.04f
        this.temperature = temperature
        updatedAt = Date(1_700_000_000_000)
        timeZone = "America/Denver"
    }

    private fun storedConditions() = SQLite.select().from(WeatherConditionTable::class.java).queryList()

    @Test
    fun savesAStationsConditionsOnceAndUpdatesThemInPlace() = runBlocking {
        assertTrue(weatherDao.saveWeatherCondition(condition("KBZN", 41f)))
        // The second save for KBZN, with a null temperature, also returns true and replaces the
        // first row's values.
        assertTrue(weatherDao.saveWeatherCondition(condition("KBZN", null)))
        weatherDao.saveWeatherCondition(condition("KMSO", 38f))

        val stored = storedConditions().associateBy { it.stationIdentifier }
        // Two stations after three saves: the repeated KBZN save added no row.
        assertEquals(2, stored.size)
        val bozeman = stored.getValue("KBZN")
        // The null overwrote 41, so the update writes this column even when it is null.
        assertNull(bozeman.temperature)
        assertEquals(Date(1_700_000_000_000), bozeman.updatedAt)
        assertEquals("America/Denver", bozeman.timeZone)
        // the station's geohash, for finding stations near a point
        assertEquals("c81", bozeman.hash.take(3))
        assertEquals(38f, stored.getValue("KMSO").temperature)
        // The station list leaves out KMSO and KXYZ was never saved, so only KBZN can match, and
        // it must also pass the hash prefix and a minZoom below 5.
        assertEquals(1, SQLite.select().from(WeatherConditionTable::class.java)
            .where(WeatherConditionTable_Table.hash.like("c81%"))
            .and(WeatherConditionTable_Table.minZoom.lessThan(5))
            .and(WeatherConditionTable_Table.stationIdentifier.`in`(listOf("KBZN", "KXYZ")))
            .queryList().size)
    }

    @Test
    fun keepsOneProductFilterRowAUser() {
        UserProductFilterTable().apply { userUUID = "user-1"; productTermFilter = "yearly" }.save()
        // Same userUUID saved twice: the second row replaces the first entirely, so the term
        // filter set earlier is gone.
        UserProductFilterTable().apply { userUUID = "user-1"; productLevelFilter = "elite" }.save()

        val filter = SQLite.select().from(UserProductFilterTable::class.java)
            .where(UserProductFilterTable_Table.userUUID.eq("user-1")).querySingle()!!
        assertNull(filter.productTermFilter)
        assertEquals("elite", filter.productLevelFilter)
        assertEquals(1, SQLite.selectCountOf().from(UserProductFilterTable::class.java).count())
        // delete() returns true for the stored row, after which the table is empty.
        assertTrue(filter.delete())
        assertEquals(0, SQLite.selectCountOf().from(UserProductFilterTable::class.java).count())
    }
}
