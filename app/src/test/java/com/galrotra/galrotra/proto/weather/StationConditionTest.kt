/*
 * Round-trips one weather station through the generated protobuf classes. It builds a
 * StationCondition, wraps it in a StationConditions list, serializes the list to bytes, parses the
 * bytes back and checks a few fields. Feelslike is never set, so it reads back as its default,
 * zero.
 */
package com.galrotra.galrotra.proto.weather

import com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationCondition
import com.galrotra.galrotra.proto.weather.StationConditionOuterClass.StationConditions
import org.junit.Assert.assertEquals
import org.junit.Test

/** The weather stations' conditions as the weather service sends them, in protobuf. */
class StationConditionTest {
    @Test
    fun readsBackTheStationsConditionsItWrote() {
        val station = StationCondition.newBuilder()
            .setStationid("KBZN").setName("Bozeman").setLatitude(45.78).setLongitude(-111.15)
            .setTemperature(41).setWindspeed(12).setPressure(30.1).build()
        val bytes = StationConditions.newBuilder().addConditions(station).build().toByteArray()

        val read = StationConditions.parseFrom(bytes)
        assertEquals(1, read.conditionsCount)
        assertEquals("KBZN", read.getConditions(0).stationid)
        // A delta of 0.0 demands an exact match, which holds because a protobuf double is written
        // and read unchanged.
        assertEquals(45.78, read.getConditions(0).latitude, 0.0)
        assertEquals(41, read.getConditions(0).temperature)
        assertEquals(0, read.getConditions(0).feelslike)
    }
}
