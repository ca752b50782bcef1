package com.galrotra.backcountry

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.waterfall.data.repo.WaterfallRepository
import com.galrotra.backcountry.waterfall.domain.model.WaterfallKeys
import com.galrotra.backcountry.waterfall.domain.model.WaterfallOrigin
import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.appApolloClient
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.galrotra.testing.awaitOnMainLooper
import com.galrotra.testing.onlineConnectivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backcountry places' overviews on the supergraph stand-in, as their screens open them. */
@RunWith(RobolectricTestRunner::class)
class BackcountryPlacesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val graphql = GraphQLStandInServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val connectivity = onlineConnectivityUtils(app, scope)
    private val apolloClient = appApolloClient(app, connectivity, graphql.url)
    private val preferences = PreferencesDatasource(app)
    private val mapRepository = MapRepository(preferences)
    private val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))

    @After
    fun tearDown() {
        apolloClient.close()
        graphql.close()
        scope.cancel()
    }

    private fun waterfallViewModel(id: String) = WaterfallOverviewViewModel(
        WaterfallRepository(apolloClient), connectivity, Dispatchers.IO, mapRepository, RichContentRepository(apolloClient), viewer,
        FeatureQueryRepository(),
        SavedStateHandle(mapOf("waterfallKeysEncoded" to backcountrySerializer.encodeToString(WaterfallKeys.serializer(), WaterfallKeys(WaterfallOrigin.MAP_TAP, id)))),
    )

    @Test
    fun `a waterfall shows what the server gives, one it can't give shows the error`() {
        graphql.respond(
            "waterfallDetailsQueryById",
            """{"data":{"waterfalls":[{"__typename":"Waterfall","id":"wf-1","location":{"type":"Point","coordinates":[-110.5,44.7]},"name":"Lower Falls"}]}}""",
        )
        val shown = awaitOnMainLooper { waterfallViewModel("wf-1").state.first { it.onlineContent != null && !it.isLoading } }
        assertEquals("Lower Falls", shown.offlineContent?.name)
        assertEquals(44.7, shown.offlineContent?.coordinates?.latitude ?: 0.0, 1e-9)
        assertEquals("wf-1", shown.onlineContent?.id)
        assertTrue(!shown.hasError)

        graphql.respond("waterfallDetailsQueryById", """{"errors":[{"message":"Waterfall not found"}]}""")
        val failed = awaitOnMainLooper { waterfallViewModel("wf-9").state.first { !it.isLoading } }
        assertTrue(failed.hasError)
        assertNull(failed.offlineContent)
    }
}
