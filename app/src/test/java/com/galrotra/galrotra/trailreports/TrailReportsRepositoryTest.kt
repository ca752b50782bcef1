package com.galrotra.galrotra.trailreports

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.graphql.ApolloGraphQLClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.variantconfig.VariantConfigContract
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.supergraph.type.FlagReportContentInput
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.onlineConnectivityUtils
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A trail's reports through TrailReportsRepository on the supergraph stand-in: reading them a page
 * at a time, deleting and flagging one, and which activities show reports.
 */
@RunWith(RobolectricTestRunner::class)
class TrailReportsRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GraphQLStandInServer()
    /**
     * Shared by the connectivity helper and the repository; tearDown cancels it so coroutines
     * launched here stop with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val apolloClient = appApolloClient(app, onlineConnectivityUtils(app, scope), server.url)
    private val split = run {
        // Runs before SplitSDKProvider is constructed below, and fields initialize top to bottom,
        // so the provider and the repository both see these two flags turned on.
        localhostFeatureControl(app, mapOf("show_trail_reports" to "on", "show_snowmobile_reports" to "on"))
        val viewer = ViewerRepository_Factory.newInstance(app, PreferencesDatasource(app), APIDatasource(app, OkHttpClient()))
        SplitSDKProvider(app, EmployeeSettings(PreferencesDatasource(app), viewer), viewer)
    }
    private val repository = TrailReportsRepository(split, ApolloTrailReportClient(apolloClient), scope, ApolloGraphQLClient(apolloClient), Dispatchers.IO)

    @After
    fun tearDown() {
        apolloClient.close()
        // The second test already closed the server partway through, so in that case this is a
        // second close.
        server.close()
        scope.cancel()
    }

    @Test
    fun `a trail's reports come a page at a time, and a deleted report is announced`() = runBlocking {
        // Queues REPORTS as the reply to reportsByRouteId; the call below is the only request,
        // which received.single() relies on.
        server.respond("reportsByRouteId", REPORTS)
        // The cast requires the Success branch, and value!! requires that it carries a page.
        val page = (repository.getReportsForTrailId("route-1", "cursor-0") as TrailReportResponseState.Success).value!!

        // The trail id is sent as id and the page cursor as after.
        assertEquals(mapOf("id" to "route-1", "after" to "cursor-0"), server.received.single().variables)
        assertEquals(listOf("rep-1", "rep-2"), page.reports.map { it.id })
        val first = page.reports.first()
        // REPORT_1's CLOSED string is parsed into the enum, and its observedOn string into a
        // LocalDate.
        assertEquals(BackcountryTrailStatus.CLOSED, first.trailStatus)
        assertEquals(LocalDate.of(2024, 5, 1), first.observedOn)
        assertEquals("Sam", first.reporterName)
        // isCurrentUser comes from the nested reportedBy object, and photoUrls from each photo's
        // contentUrl.
        assertTrue(first.isCurrentUser)
        assertEquals(listOf("https://photos/1.jpg"), first.photoUrls)
        // REPORT_2's trailStatus SOMETHING_NEW matches no enum value and yields null instead of
        // failing the whole page.
        assertEquals(null, page.reports[1].trailStatus)
        // endCursor and hasNextPage come from the reports connection's pageInfo, here cursor-2 and
        // true.
        assertEquals("cursor-2", page.endCursor)
        assertTrue(page.hasNextPage)

        server.respond("deleteTrailReport", """{"data":{"deleteTrailReport":${REPORT_1}}}""")
        // Started UNDISPATCHED so collection of onReportSuccessfullyDeleted begins before
        // deleteReportById runs; await below returns only once a deletion is emitted.
        val deleted = async(start = CoroutineStart.UNDISPATCHED) { repository.onReportSuccessfullyDeleted.first() }
        // The Success value is the deleted report parsed from the reply, REPORT_1, whose id is
        // rep-1.
        assertEquals("rep-1", (repository.deleteReportById("rep-1") as TrailReportResponseState.Success).value!!.id)
        deleted.await()
    }

    @Test
    fun `a flag the supergraph refuses is its errors, and a server that can't be reached is offline`() = runBlocking {
        server.respond("flagReportContent", """{"data":null,"errors":[{"message":"already flagged"}]}""")
        val refused = repository.flagReportContent(FlagReportContentInput("rep-1"))
        // A reply with null data and an errors list comes back as GraphQLError carrying those
        // errors.
        assertEquals("already flagged", (refused as TrailReportResponseState.GraphQLError).errors!!.single().message)
        // The input object is sent under input, with the report id as reportID.
        assertEquals(mapOf("input" to mapOf("reportID" to "rep-1")), server.received.single().variables)

        server.close()
        assertTrue(repository.getReportsForTrailId("route-1", null) is TrailReportResponseState.Offline)
    }

    @Test
    fun `trail reports show for the activities the flags turn on`() {
        repository.fetchShowTrailReports()
        // fetchShowTrailReports works asynchronously, so this waits on the main looper for the
        // first non-empty activity set.
        val activities = awaitOnMainLooper { repository.showTrailReportsActivities.first { it.isNotEmpty() } }
        assertEquals(
            setOf("HIKE", "DIRTBIKE", "ATV", "MODIFIED", "OVERLAND", "SXS", "SNOWMOBILING"),
            activities.map(VariantConfigContract.ActivityType::name).toSet(),
        )
    }

    /**
     * REPORTS nests REPORT_1 and REPORT_2 as the two edges of one route's reportsConnection,
     * giving one report with most fields filled and one with nearly all null.
     */
    private companion object {
        const val REPORT_1 = """{"__typename":"BackcountryTrailReport","id":"rep-1","observedOn":"2024-05-01","activityType":null,"checkInDayPeriod":"MORNING",
            "expectedOpenDate":null,"primarySurfaceCondition":null,"trafficLevel":null,"trailObstructions":[],"trailStatus":"CLOSED",
            "reporterProfile":{"__typename":"Profile","name":"Sam"},"reportedBy":{"__typename":"User","isCurrentUser":true},
            "photos":[{"contentUrl":"https://photos/1.jpg","id":"ph-1"}],"details":"Snow at the pass","moderationStatus":null,"parkingAvailability":null,
            "snowStatus":null,"snowConditions":null,"skinTrackCondition":null,"snowDepth":"DEEP","snowLine":2400.0,"snowGear":null}"""
        /**
         * Null lists, null reporter and an unknown trailStatus check that the mapping tolerates
         * missing and unrecognized values.
         */
        const val REPORT_2 = """{"__typename":"BackcountryTrailReport","id":"rep-2","observedOn":null,"activityType":null,"checkInDayPeriod":null,
            "expectedOpenDate":null,"primarySurfaceCondition":null,"trafficLevel":null,"trailObstructions":null,"trailStatus":"SOMETHING_NEW",
            "reporterProfile":null,"reportedBy":null,"photos":null,"details":null,"moderationStatus":null,"parkingAvailability":null,
            "snowStatus":null,"snowConditions":null,"skinTrackCondition":null,"snowDepth":null,"snowLine":null,"snowGear":null}"""
        const val REPORTS = """{"data":{"routesConnection":{"edges":[{"node":{"__typename":"SnowRoute","id":"route-1",
            "reportsConnection":{"edges":[{"cursor":"cursor-1","node":$REPORT_1},{"cursor":"cursor-2","node":$REPORT_2}],
            "pageInfo":{"hasPreviousPage":true,"hasNextPage":true,"startCursor":"cursor-1","endCursor":"cursor-2"}}}}]}}}"""
    }
}
