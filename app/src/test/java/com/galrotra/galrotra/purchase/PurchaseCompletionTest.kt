package com.galrotra.galrotra.purchase

import android.preference.PreferenceManager
import com.galrotra.galrotra.account.Token
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.inappbilling.Purchase
import com.galrotra.galrotra.layers.MyLayersManager
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.RouteAPIV1
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.sync.Synchronizer_Factory
import com.galrotra.galrotra.utils.constants.CollectionType
import com.galrotra.galrotra.utils.saveToken
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import com.raizlabs.android.dbflow.kotlinextensions.save
import com.raizlabs.android.dbflow.sql.language.SQLite
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * What the purchase screen does once the store reports a purchase: the server confirms it with a
 * new login token, and a bought state goes into My Layers once its layers have arrived.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseCompletionTest {
    private val app = RuntimeEnvironment.getApplication()
    private val rest = RestStandInServer()
    private val preferences = PreferencesDatasource(app)
    private val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
    private val synchronizer: Synchronizer = run {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        Synchronizer_Factory.newInstance(
            XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app),
            preferences, viewer, EmployeeSettings(preferences, viewer),
            Retrofit.Builder().baseUrl(rest.baseUrl).build().create(RouteAPIV1::class.java), app,
        )
    }

    @After
    fun close() = rest.close()

    /**
     * Returns the token passed to the callback, or null when the callback got none. The answered
     * flag lets the main looper run until the callback has fired.
     */
    private fun complete(purchase: Purchase, state: String?): Token? {
        var answered = false
        var receipt: Token? = null
        synchronizer.completePurchase(purchase, state) { answered = true; receipt = it }
        untilOnMainLooper { answered }
        return receipt
    }

    @Test
    fun `the server confirms a store purchase with the login token the app keeps`() {
        // A subscription purchase as the store reports it: the type, then the purchase JSON from
        // which the order id, product id and purchase token are sent on.
        val purchase = Purchase("subs", """{"orderId":"GPA.1","productId":"premium_yearly","purchaseToken":"store-token","autoRenewing":true}""")
        rest.answer("POST", "/v1/purchases", body = """{"token":"member-token"}""")

        // The receipt is saved the way the app saves it, and the viewer repository then reads it
        // back as its login token.
        app.saveToken(complete(purchase, "wy")!!)
        assertEquals("member-token", viewer.loginToken)
        // The body nests the store's fields under data and keeps the state code beside it at the
        // top level.
        val sent = JsonParser.parseString(rest.requests.single().text).asJsonObject
        assertEquals("wy", sent["state"].asString)
        val data = sent["data"].asJsonObject
        assertEquals("premium_yearly", data["product_code"].asString)
        assertEquals("store-token", data["purchase_token"].asString)
        assertEquals("GPA.1", data["order_id"].asString)
        assertEquals(app.packageName, data["package_name"].asString)

        // A refusal, or an answer without a token, gives no receipt: the login token stays.
        rest.answer("POST", "/v1/purchases", status = 402, body = """{"errors":{"purchase":["invalid"]}}""")
        // A 402 answer and an empty JSON object both end in a null receipt. Nothing is saved, so
        // the earlier token stays.
        assertNull(complete(purchase, null))
        rest.answer("POST", "/v1/purchases", body = "{}")
        assertNull(complete(purchase, null))
        assertEquals("member-token", viewer.loginToken)
    }

    /**
     * Blocks on a latch rather than the main looper: the download callback counts it down. The
     * assert fails if the callback has not come within ten seconds.
     */
    private fun downloadLayers(collections: List<CollectionModel>) {
        val done = CountDownLatch(1)
        synchronizer.downloadCollectionLayers(collections, true) { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    /**
     * Returns My Layers entries as "code layerId" strings, sorted so the assertions do not depend
     * on row order.
     */
    private fun myLayers() = SQLite.select().from(MyLayersCollectionLayerPair::class.java).queryList()
        .map { "${it.collectionUniqueCode} ${it.layerLayerId}" }.sorted()

    @Test
    fun `a bought state goes into My Layers once its layers have arrived`() {
        // A state collection saved with no layers of its own.
        val wyoming = CollectionModel().apply { uniqueCode = "wy"; name = "Wyoming"; type = CollectionType.STATE }
        wyoming.save()
        // Its layers are not stored yet: the purchase marks them for download and My Layers.
        wyoming.loadLayersFromDB()
        assertFalse(wyoming.layersLoaded)
        // Saves the pending download row, which getCollectionsToMaybeUpdate then picks up, as the
        // assert below shows.
        CollectionDownloadingLayers(wyoming, false, true).save()
        val needsUpdate = MyLayersManager.getCollectionsToMaybeUpdate(app)
        assertEquals(listOf("wy"), needsUpdate.map { it.uniqueCode })

        // The server fails: nothing arrives, the download stays pending and My Layers empty.
        downloadLayers(needsUpdate)
        // Runs the step that moves finished downloads into My Layers and drops their pending rows.
        // Here there is nothing finished to move.
        CollectionDownloadingLayers.doDelayedAddToMyLayersAndCleanup()
        assertEquals(emptyList<String>(), myLayers())
        assertEquals(listOf(false), SQLite.select().from(CollectionDownloadingLayers::class.java).queryList().map { it.isDownloaded })

        // One state with two accessible layers, ids 7 and 8.
        rest.answer("GET", "/v2/collections", body = WYOMING)
        downloadLayers(MyLayersManager.getCollectionsToMaybeUpdate(app))
        // The layers are requested by unique code in the query string, not in a body.
        assertEquals("unique_codes=wy", rest.requests.last().query)
        CollectionDownloadingLayers.doDelayedAddToMyLayersAndCleanup()
        assertEquals(listOf("wy 7", "wy 8"), myLayers())
        // After a successful download, the delayed step adds both layers and deletes the pending
        // row, and the state then reads its layers from the database.
        assertEquals(0, SQLite.select().from(CollectionDownloadingLayers::class.java).queryList().size)
        assertTrue(wyoming.apply { loadLayersFromDB() }.layersLoaded)

        // A state already in My Layers keeps its entries when it is added again.
        MyLayersManager.Adder().bulkAddCollections(listOf(wyoming))
        // Adding wy again still leaves exactly the two entries, with no duplicates.
        assertEquals(listOf("wy 7", "wy 8"), myLayers())
    }

    private companion object {
        /**
         * Builds a layer as the server sends it. The stylesheet string serves as both its name and
         * its stylesheet id.
         */
        fun layer(id: Int, stylesheet: String) =
            """{"id":$id,"name":"$stylesheet","stylesheet_layer_id":"$stylesheet","has_access":true,"show_by_default":true,"default_transparency":0.8}"""
        val WYOMING = """[{"unique_code":"wy","name":"Wyoming","type":"state","layers":[${layer(7, "wy_gmu")},${layer(8, "wy_roads")}]}]"""
    }
}
