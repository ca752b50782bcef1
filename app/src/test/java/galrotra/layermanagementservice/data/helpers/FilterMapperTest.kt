/*
 * Checks how the filter mapper builds a style layer's final filter from the layer's own filter,
 * the subscription and a user layer's extra filters. A by_state filter adds the public lands
 * filter for the subscription's locations, except for elite; other filters are remembered per
 * style layer and joined under any across user layers that draw it. They drop out when their user
 * layer is disabled, when they exclude the style layer, or when they are unreadable. One mapper
 * serves all calls within a test, so filters recorded by one call show up in later calls.
 */
package galrotra.layermanagementservice.data.helpers

import galrotra.layermanagementservice.LMSLocation
import galrotra.layermanagementservice.LMSSubscription
import galrotra.layermanagementservice.SubscriptionLevel
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.domain.Filter
import galrotra.layermanagementservice.domain.StylesheetLayer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterMapperTest {
    private val filterMapper = FilterMapper(PublicLandsFilterMapper())
    private val premiumInMontana = LMSSubscription(SubscriptionLevel.PREMIUM, listOf(LMSLocation("usa", "MT")))
    /**
     * The land filter expected for premium in Montana: one country clause followed by an any
     * clause with one state.
     */
    private val landFilter = """["all",["has","data:country:usa"],["any",["has","data:state:MT"]]]"""
    private val byState = Filter("by_state", null, null)
    private val unit7 = Filter("gmu", """["==","unit","7"]""", null)

    /**
     * Builds a style layer whose only varying parts are its id and filter; a null filter leaves
     * the layer with no filter.
     */
    private fun styleLayer(filter: String?, id: String = "lands-fill") = StylesheetLayer(
        id, "fill", 0, "lands", null, null, null, null, null, filter?.let { JSONArray(it) }, null, true,
    )

    /**
     * Runs the mapper for one user layer and returns its JSON result as a string for comparison.
     */
    private fun map(subscription: LMSSubscription, layerFilter: String?, filters: List<Filter>?, enabled: Boolean = true, userLayerId: String = "lands", styleLayerId: String = "lands-fill") =
        filterMapper(subscription, userLayerId, styleLayer(layerFilter, styleLayerId), filters, enabled).toString()

    @Test
    fun withoutExtraFiltersTheLayerKeepsItsOwnFilter() {
        assertEquals("""["==","a",1]""", map(premiumInMontana, """["==","a",1]""", null))
        // With no layer filter and no extras, the result is an array holding one empty string.
        assertEquals("""[""]""", map(premiumInMontana, null, emptyList()))
    }

    @Test
    fun byStateAddsTheLandFilterExceptForElite() {
        // A layer filter and the land filter are joined under all, layer filter first; with no
        // layer filter the land filter stands alone.
        assertEquals("""["all",["==","a",1],$landFilter]""", map(premiumInMontana, """["==","a",1]""", listOf(byState)))
        assertEquals(landFilter, map(premiumInMontana, null, listOf(byState)))
        val elite = LMSSubscription(SubscriptionLevel.ELITE, premiumInMontana.locations)
        // Elite ignores by_state, leaving the layer's own filter.
        assertEquals("""["==","a",1]""", map(elite, """["==","a",1]""", listOf(byState)))
    }

    @Test
    fun unitFiltersStayUntilTheirLayerIsDisabledAndCombineWithTheLandFilter() {
        assertEquals("""["all",["==","a",1],["==","unit","7"]]""", map(premiumInMontana, """["==","a",1]""", listOf(unit7)))
        // With no layer filter, the unit filter and the land filter are joined under any rather
        // than all.
        assertEquals("""["any",["==","unit","7"],$landFilter]""", map(premiumInMontana, null, listOf(unit7, byState)))
        // Disabling the user layer drops its unit filter, leaving the layer's own filter.
        assertEquals("""["==","a",1]""", map(premiumInMontana, """["==","a",1]""", listOf(unit7), enabled = false))
    }

    @Test
    fun unitFiltersCombineOnlyAcrossLayersDrawingTheSameStyleLayer() {
        val unit9 = Filter("gmu", """["==","unit","9"]""", null)
        // This call only records elk's unit 7 filter against lands-fill; its result isn't checked.
        map(premiumInMontana, null, listOf(unit7), userLayerId = "elk")
        // deer draws a different style layer here, so elk's unit 7 filter doesn't join in.
        assertEquals("""["==","unit","9"]""", map(premiumInMontana, null, listOf(unit9), userLayerId = "deer", styleLayerId = "deer-fill"))
        // On lands-fill, elk's unit 7 and deer's unit 9 are joined under any.
        assertEquals("""["any",["==","unit","7"],["==","unit","9"]]""", map(premiumInMontana, null, listOf(unit9), userLayerId = "deer"))
        // Disabling deer removes only deer's filter; elk's stays in place.
        assertEquals("""["==","unit","7"]""", map(premiumInMontana, null, listOf(unit9), enabled = false, userLayerId = "deer"))
    }

    @Test
    fun excludedLayersAndUnreadableUnitFiltersAreSkipped() {
        val excluded = Filter("gmu", """["==","unit","7"]""", listOf("lands-fill"))
        // A filter that lists this style layer among its excluded ids is skipped.
        assertEquals("""["==","a",1]""", map(premiumInMontana, """["==","a",1]""", listOf(excluded)))
        // A filter string that isn't valid JSON is skipped without failing the mapping.
        assertEquals("""["==","a",1]""", map(premiumInMontana, """["==","a",1]""", listOf(Filter("gmu", "{oops", null))))
    }
}
