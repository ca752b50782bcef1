/*
 * Parses an identify answer with a Gson instance that has FeatureQueryResponseDeserializer
 * registered for each result entry, while the outer response is read by Gson's reflection. The
 * first test reads three results. A polygon in Web Mercator (wkid 102100) comes out in degrees, a
 * point already in degrees (wkid 4326) is kept as it is, and a multipoint gets no geometry. The
 * second test shows that entries which are not JSON objects become null results and do not throw.
 */
package com.galrotra.galrotra.featurequery.raster

import com.galrotra.galrotra.featurequery.FeatureQueryResponse
import com.galrotra.galrotra.featurequery.FeatureQueryResponseDeserializer
import com.galrotra.galrotra.geometry.ONXGeometry
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Raster layer queries: a map server's identify answer, read as the raster query reads it (its
 * results through [FeatureQueryResponseDeserializer]), geometries in Web Mercator or degrees.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureQueryResponseDeserializerTest {
    /**
     * The adapter is registered only for the result type, so every element of results passes
     * through it.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(FeatureQueryResponse.FeatureQueryResponseResult::class.java, FeatureQueryResponseDeserializer())
        .create()

    @Test
    fun readsTheLayersFoundAndTheirGeometries() {
        // 111319.49 equals 6378137 × π / 180, the Web Mercator x of one degree of longitude;
        // 111325.14 is the Web Mercator y of latitude 1°.
        val response = gson.fromJson(
            """{"results":[
            {"layerId":3,"layerName":"Parcels","value":"OWNER","displayFieldName":"OWNER","attributes":{"OWNER":"Smith","ACRES":"40"},
             "geometryType":"esriGeometryPolygon","geometry":{"spatialReference":{"wkid":102100,"latestWkid":3857},
             "rings":[[[0,0],[111319.49,0],[111319.49,111325.14],[0,0]]]}},
            {"layerId":5,"layerName":"Wells","value":"W-1","displayFieldName":"NAME","attributes":{"NAME":"W-1"},
             "geometryType":"esriGeometryPoint","geometry":{"x":-110.5,"y":44.25,"spatialReference":{"wkid":4326}}},
            {"layerId":7,"layerName":"Grid","value":"","displayFieldName":"","attributes":{},"geometryType":"esriGeometryMultipoint","geometry":{}}
            ]}""",
            FeatureQueryResponse::class.java,
        )
        // Destructuring takes the first three results, in the order they appear in the JSON.
        val (parcel, well, grid) = response.results
        assertEquals(3, parcel.layerId)
        assertEquals("Parcels", parcel.layerName)
        assertEquals(mapOf("OWNER" to "Smith", "ACRES" to "40"), parcel.attributes)
        // All four positions are kept, including the closing one that repeats the first.
        val ring = (parcel.geometry as ONXGeometry.ONXPolygon).points
        assertEquals(4, ring.size)
        // one degree east and north of the origin
        assertEquals(1.0, ring[2].longitude, 1e-4)
        assertEquals(1.0, ring[2].latitude, 1e-4)
        // x becomes longitude and y becomes latitude, with no conversion for wkid 4326.
        assertEquals(ONXGeometry.ONXPoint(latitude = 44.25, longitude = -110.5), well.geometry)
        // a geometry type the app does not draw is left out
        assertNull(grid.geometry)
    }

    @Test
    fun anAnswerThatIsNoObjectGivesNoResult() {
        // Both a bare string and a JSON null give a null entry instead of an exception.
        val response = gson.fromJson("""{"results":["not a layer", null]}""", FeatureQueryResponse::class.java)
        assertTrue(response.results.all { it == null })
    }
}
