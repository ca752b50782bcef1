/*
 * Runs MarkupUserGeneratedContentProvider and RouteUserGeneratedContentProvider on a
 * ContentFixture store, feeding each a rule list through its externalRules flow and reading the
 * next result from selectedItems. Three waypoints are saved and two of them put in a new folder,
 * so the folder rule has one to leave out; a later rule list swaps grouping and sorting for a text
 * search. The route provider is then limited to waypoints and must answer under its own key with
 * no rows. The fixture is closed after each test.
 */
package com.galrotra.galrotra.content.contentlist.providers

import com.galrotra.common.migration.MarkupType
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.repository.UserCreatedContentRepository
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.contentlist.providers.markups.MarkupUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.providers.routes.RouteUserGeneratedContentProvider
import com.galrotra.galrotra.content.contentlist.shared.state.ContentListItem
import com.galrotra.galrotra.content.contentlist.utils.MarkupsWereRefreshedUseCase
import com.galrotra.galrotra.content.data.repository.MarkupRepository
import com.galrotra.galrotra.content.domain.useCase.folders.FetchFolderMarkupsUseCase
import com.galrotra.galrotra.content.domain.useCase.markups.FetchFirstSharedAuthorUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesInFolderUseCase
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.useCase.ObserveFolderAndLandAreaCollectionsUseCase
import com.galrotra.galrotra.content.temproutesolution.TempDatabaseManager
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.sync.Synchronizer_Factory
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.testing.ContentFixture
import com.galrotra.testing.legacyWrapperMarkupRepository
import com.galrotra.testing.storedViewerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The content list's providers: a folder's markups under the list's rules, and no routes where none are asked for. */
@RunWith(RobolectricTestRunner::class)
class ContentProvidersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val content = ContentFixture(app)
    /**
     * Both are getters, read from the fixture on each use.
     */
    private val repository get() = content.repository
    private val userId get() = content.userId

    @After
    fun close() = content.close()

    @Test
    fun `a folder's markups are listed by type and name, and a search narrows them`() {
        repository
        val synchronizer = content.synchronizer
        // The IO block saves three waypoints, creates a folder for the user and adds Spring and
        // Blind to it, leaving Elsewhere out, then returns the folder.
        val folder = runBlocking(Dispatchers.IO) {
            listOf("Spring", "Blind", "Elsewhere").forEach {
                repository.saveMarkup(WaypointCreator.create(uuid = it, name = it, userUUID = userId(), point = ONXPoint(45.5, -110.25)))
            }
            // getOrNull()!! turns a failed creation into an exception right here rather than a
            // null later on.
            repository.createCollection(userId(), "Elk camp").getOrNull()!!.also { folder ->
                listOf("Spring", "Blind").forEach { repository.addCollectionMarkupEntity(folder.uuid, it, MarkupType.WAYPOINT) }
            }
        }
        val collections = ObserveFolderAndLandAreaCollectionsUseCase(repository)
        val markups = MarkupUserGeneratedContentProvider(
            MarkupsWereRefreshedUseCase(synchronizer), repository, FetchFirstSharedAuthorUseCase(repository, userId),
            FetchFolderMarkupsUseCase(repository), collections, Dispatchers.IO,
        )
        // Section headers are named by their title and other rows by their metadata name, so a
        // header and its rows read as one list of strings.
        fun names(list: List<ContentListItem>) = list.map { (it as? ContentListItem.ContentListSectionState)?.title ?: it.meta().name }
        val list = runBlocking {
            // The rule list is sent first, then the next selectedItems value is awaited for up to
            // ten seconds.
            markups.externalRules.emit(listOf(Rule.Collection(folder.uuid), Rule.GroupByType, Rule.SortByAlpha(ascending = true)))
            withTimeout(10_000) { markups.selectedItems.first() }
        }
        // GroupByType puts a Waypoints header first, ascending SortByAlpha puts Blind before
        // Spring, and Elsewhere is outside the folder; the filtered count is 2, the rows without
        // the header.
        assertEquals(listOf("Waypoints", "Blind", "Spring"), names(list.contentModels))
        assertEquals(2, list.filteredCount)

        val searched = runBlocking {
            // The new list replaces the old one, dropping grouping and sorting: "spr" matches
            // Spring despite the case, and no header appears without GroupByType.
            markups.externalRules.emit(listOf(Rule.Collection(folder.uuid), Rule.TextSearch("spr")))
            withTimeout(10_000) { markups.selectedItems.first() }
        }
        assertEquals(listOf("Spring"), names(searched.contentModels))

        // Markups only: the routes' provider gives its empty list.
        val routes = RouteClient()
        // Shares the collections observer with the markup provider; its RouteClient is new.
        val routeProvider = RouteUserGeneratedContentProvider(
            routes, FetchFirstSharedAuthorUseCase(repository, userId), FetchRoutesInFolderUseCase(routes, TempDatabaseManager(DatabaseManager())),
            collections, Dispatchers.IO,
        )
        val noRoutes = runBlocking {
            // A content-type rule naming only waypoints leaves the route provider nothing to list.
            routeProvider.externalRules.emit(listOf(Rule.ContentType(listOf(MarkupType.WAYPOINT))))
            withTimeout(10_000) { routeProvider.selectedItems.first() }
        }
        // The empty result still carries the route provider's own key.
        assertEquals(routeProvider.contentProviderKey, noRoutes.contentProviderKey)
        assertEquals(emptyList<ContentListItem>(), noRoutes.contentModels)
    }
}
