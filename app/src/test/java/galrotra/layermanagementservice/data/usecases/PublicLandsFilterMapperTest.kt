/*
 * Checks the public lands filter string built from a list of locations: the states of one country
 * go in one any clause under that country, several countries are joined under any, and an empty
 * list gives null.
 */
package galrotra.layermanagementservice.data.usecases

import galrotra.layermanagementservice.LMSLocation
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PublicLandsFilterMapperTest {
    private val mapper = PublicLandsFilterMapper()

    @Test
    fun statesOfACountryGoInOneAnyClause() {
        assertEquals(
            """["all",["has","data:country:usa"],["any",["has","data:state:MT"],["has","data:state:WY"]]]""",
            mapper(listOf(LMSLocation("usa", "MT"), LMSLocation("usa", "WY"))),
        )
        assertNull(mapper(emptyList()))
    }

    @Test
    fun severalCountriesMatchAnyOneOfThemAsValidJson() {
        // A blank state leaves the country with only its has clause; reparsing through JSONArray
        // shows the string is valid JSON.
        val filter = mapper(listOf(LMSLocation("can", ""), LMSLocation("usa", "MT")))!!
        assertEquals(
            """["any",["all",["has","data:country:can"]],["all",["has","data:country:usa"],["any",["has","data:state:MT"]]]]""",
            JSONArray(filter).toString(),
        )
    }
}
