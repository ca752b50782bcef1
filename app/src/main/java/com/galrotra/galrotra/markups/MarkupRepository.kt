package com.galrotra.galrotra.markups

import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.data.saveCollections
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Single
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.rx2.rxSingle
import com.galrotra.common.migration.MarkupType as StoredMarkupType

/**
 * The user's markups as the screens read them: from the main database, with the server API and
 * the waypoint icons beside them.
 */
class MarkupRepository(
    private val databaseManager: DatabaseManager,
    val xgpsAPI: XgpsAPI,
    private val appWaypointIcons: AppWaypointIcons,
    val preferencesDatasource: PreferencesDatasource,
    val splitSDK: SplitSDKProvider,
) {

    /** The markup with this uuid: a [Success], or a [Failure] when there is none. */
    fun fetchMarkupForUUID(uuid: String): Single<ONXResult<Markup>> = Single.fromCallable {
        databaseManager.fetchMarkupForUUID(uuid)?.let { Success(it) } ?: Failure<Markup>("No markup $uuid")
    }

    /** The markups not deleted, of [markupType] or of every type for NONE. */
    fun fetchAllUndeletedMarkups(markupType: MarkupType = MarkupType.NONE): Single<List<Markup>> = Single.fromCallable {
        databaseManager.fetchAllUndeletedMarkups(StoredMarkupType.valueOf(markupType.name))
    }

    fun fetchMarkupTypeCounts(): Single<List<MarkupTypeCount>> = Single.fromCallable {
        databaseManager.fetchMarkupTypeCounts()
    }

    /** The stored accounts of the users who shared markups with the viewer. */
    fun fetchShareAuthors(userUUIDs: List<String>): Single<ONXResult<List<OtherAccountInfo>>> = rxSingle {
        Success(databaseManager.fetchShareAuthors(userUUIDs) ?: emptyList())
    }

    /** The colours of the undeleted waypoints, each once; a waypoint with none has the default. */
    suspend fun fetchAllUsedWaypointColors(): List<RGBAColor> =
        undeletedWaypoints().map { it.waypointColor ?: AppWaypoints.defaultColor.backgroundColor }.distinct()

    /**
     * The icons of the undeleted waypoints, the most recently created first, each once; a name
     * no icon has gives the default icon.
     */
    suspend fun fetchAllUsedWaypointIconsSortedByDate(): Set<WaypointIcon> =
        undeletedWaypoints().sortedByDescending { it.created }.map { waypoint ->
            appWaypointIcons.allWaypointIcons.find { waypoint.icon in it.names } ?: appWaypointIcons.defaultWaypointIcon
        }.toSet()

    private fun undeletedWaypoints(): List<Waypoint> =
        databaseManager.fetchAllUndeletedMarkups(StoredMarkupType.WAYPOINT).filterIsInstance<Waypoint>()

    /** The stored account of the user with this id: a [Success], or a [Failure] when there is none. */
    fun fetchShareAuthorById(uuid: String): Single<ONXResult<OtherAccountInfo>> = rxSingle {
        databaseManager.fetchShareAuthors(listOf(uuid))?.firstOrNull()?.let { Success(it) } ?: Failure("No account $uuid")
    }

    /** Makes the user's collection named [name] in the main database, with nothing in it yet. */
    fun createCollection(userUUID: String, name: String): Single<ONXResult<ContentCollection>> = Single.fromCallable {
        val model = ContentCollectionModel().apply {
            uuid = UUID.randomUUID().toString()
            this.name = name
            created_by = userUUID
            created_at = Date()
        }
        saveCollections(listOf(model)).map { ContentCollection.fromModel(model, emptyList()) }
    }

    /** The collections not deleted, each with the markups not taken out of it. */
    fun fetchAllCollections(): Single<ONXResult<List<ContentCollection>>> = Single.fromCallable {
        val entities = SQLite.select().from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.removed_at.isNull()).queryList()
            .groupBy({ it.contentCollectionUUID }, { ContentCollectionEntity.fromEntityModel(it) })
        val collections = SQLite.select().from(ContentCollectionModel::class.java)
            .where(ContentCollectionModel_Table.deleted_at.isNull()).queryList()
        Success(collections.map { ContentCollection.fromModel(it, entities[it.uuid].orEmpty()) })
    }

    fun fetchAllWaypointIcons(): Single<List<WaypointIcon>> = Single.fromCallable { appWaypointIcons.allWaypointIcons }

    /** The icon of this name; fails with NoSuchElementException for an unknown name. */
    fun fetchWaypointIconByName(name: String): Single<WaypointIcon> = Single.fromCallable {
        appWaypointIcons.allWaypointIcons.first { it.name == name }
    }
}
