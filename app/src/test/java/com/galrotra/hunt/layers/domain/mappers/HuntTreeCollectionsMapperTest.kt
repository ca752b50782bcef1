package com.galrotra.hunt.layers.domain.mappers

import android.content.Context
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.LmsSplitProviderImpl
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.hunt.layers.domain.UICollectionChild
import com.galrotra.hunt.layers.domain.usecase.findLayerDetailById
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.domain.Tag
import galrotra.layermanagementservice.domain.UserLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The hunt layers' collections as the screens get them: state collections open to the states of the
 * user's membership, groups holding their layers, collections that are on first.
 */
@RunWith(RobolectricTestRunner::class)
class HuntTreeCollectionsMapperTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun tag(id: String, type: String, on: Boolean = false) =
        Tag(id, type, JSONObject().put("type", type).put("label", id.uppercase()), on)

    private fun layer(id: String, vararg tags: Tag) = UserLayer(
        userLayerId = id, description = "", name = id, thumbnailUrl = "", previewUrl = "", hasAccess = true,
        enabled = true, layerOn = false, filters = emptyList(), tags = tags.toList(), products = emptyList(),
        availableOffline = false, showByDefault = false,
    )

    private fun mapperFor(level: String): HuntTreeCollectionsMapper {
        app.getSharedPreferences(ViewerRepository.PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            .putString(ViewerRepository.KEY_LEVEL, level)
            .putStringSet(StateRepository.KEY_SUBSCRIPTION_STATES, setOf("US-MT")).commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val employeeSettings = EmployeeSettings(preferences, viewer)
        val offlineMaps = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfflineMapRepository::class.java)) { _, _, _ -> error("not read") } as OfflineMapRepository
        val lmsClient = LmsClient(
            viewer, LMSRepositoryImpl(LMSDatabaseProvider(app)), StateRepository(app), SplitSDKProvider(app, employeeSettings, viewer),
            preferences, LmsSyncWorkManager(WorkManager.getInstance(app)), LmsSplitProviderImpl(employeeSettings, preferences, offlineMaps),
            FilterMapper(PublicLandsFilterMapper()),
        )
        val layerMapper = HuntLayerMapper()
        return HuntTreeCollectionsMapper(
            HuntCollectionMapper(HuntLayerGroupMapper(layerMapper), layerMapper, lmsClient), layerMapper, lmsClient, Dispatchers.Default,
        )
    }

    @Test
    fun stateCollectionsOpenToTheMembershipsStatesAndCollectionsOnComeFirst() = runBlocking {
        val montana = tag("MT", "state")
        val wyoming = tag("WY", "state")
        val species = tag("species", "other", on = true)
        val elk = tag("elk", "group", on = true)
        val tags = listOf(montana, wyoming, species, elk)
        val layers = listOf(
            layer("mt-units", montana), layer("wy-units", wyoming),
            layer("elk-range", species, elk), layer("elk-winter", species, elk), layer("private-land", tag("root_layers", "root")),
        )
        val tree = HuntTreeStructureMapper()(listOf("MT", "WY", "species"), layers.associate { it.userLayerId to it.tags })

        val premium = mapperFor("PREMIUM")(tree, tags, layers).children
        // The root layer has no collection tag, so only the three collections come; the one on leads
        assertEquals(listOf("species", "MT", "WY"), premium.map { it.id })
        assertEquals(listOf(true, true, false), premium.map { it.hasAccess })
        val speciesCollection = premium.first() as UICollectionChild.LayerCollection
        val elkGroup = speciesCollection.children.single() as UICollectionChild.LayerGroup
        assertEquals("ELK" to listOf("elk-range", "elk-winter"), elkGroup.metadata.label to elkGroup.children.map { it.id })
        assertEquals(elkGroup, findLayerDetailById(speciesCollection, "elk"))
        assertEquals(null, findLayerDetailById(speciesCollection, "elk-range"))

        // Elite opens every state; the basic membership none
        assertEquals(listOf(true, true, true), mapperFor("ELITE")(tree, tags, layers).children.map { it.hasAccess })
        assertEquals(listOf(true, false, false), mapperFor("BASIC")(tree, tags, layers).children.map { it.hasAccess })
    }
}
