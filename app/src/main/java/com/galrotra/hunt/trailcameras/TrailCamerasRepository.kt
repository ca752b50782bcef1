/*
 * Keeps two in-memory lists in MutableStateFlows: every trail camera, loaded from the data source,
 * and the uuids of cameras hidden on the map, loaded from the Room DAO. The active, in-field,
 * not-in-field, archived, count and visible flows are all derived from these two lists. initialize
 * must run before any of them holds data; until then they see empty lists. The mutating suspend
 * methods only forward to the data source and return its response flow, so the cached list changes
 * only when fetchAllTrailCameras runs again. Hidden-on-map writes go to the DAO, and the hidden
 * list is re-read only by fetchHiddenTrailCameras.
 */
package com.galrotra.hunt.trailcameras

import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateState
import com.galrotra.hunt.trailcameras.data.room.TrailCamerasDatabase
import com.galrotra.hunt.trailcameras.data.room.dao.TrailCamerasDao
import com.galrotra.hunt.trailcameras.data.room.entities.TrailCamerasEntity
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState
import com.galrotra.supergraph.OnboardTrailCameraMutation
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Repository class abstracting interaction with Trail Cameras (and their hidden state DAO).
 */
class TrailCamerasRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val scope: CoroutineScope,
    db: TrailCamerasDatabase
) {
    private val dao: TrailCamerasDao = db.trailCamerasDao()

    // All trail cameras, in-field cameras first and archived cameras last
    private val _allTrailCameras = MutableStateFlow<List<TrailCamera>>(emptyList())
    /**
     * Exposed as a read-only StateFlow so only this class can emit into the list.
     */
    private val allTrailCameras = _allTrailCameras as StateFlow<List<TrailCamera>>

    fun getAllTrailCameras(): StateFlow<List<TrailCamera>> {
        return allTrailCameras
    }

    // Uuids of trail cameras that are hidden on the map
    private val _allHiddenCameraUuids = MutableStateFlow<List<String>>(emptyList())
    private val allHiddenCameraUuids = _allHiddenCameraUuids as StateFlow<List<String>>

    fun getAllHiddenCameraUuids(): StateFlow<List<String>> {
        return allHiddenCameraUuids
    }

    private fun getAllTrailCamerasCount(): Flow<Int> {
        return _allTrailCameras.map { it.size }
    }

    /**
     * The count includes archived cameras. An empty list gives "A" and three cameras give "D", the
     * letter after the existing ones.
     */
    fun getDefaultCameraNameAlphabetCount(): Flow<String> = getAllTrailCamerasCount().map {
        getLetterFromCount(it)
    }

    /**
     * With SharingStarted.Lazily, the upstream starts on the first collector and stays active
     * until the scope is cancelled, so value reads before any collection return the initial empty
     * list.
     */
    private val activeTrailCameras = allTrailCameras.mapLatest { all -> all.filter { !it.isArchived } }
        .stateIn(scope, SharingStarted.Lazily, emptyList())

    private val activeTrailCamerasCount = activeTrailCameras.map { it.size }
        .stateIn(scope, SharingStarted.Lazily, 0)

    fun getActiveTrailCamerasCount(): StateFlow<Int> = activeTrailCamerasCount

    /**
     * Built from activeTrailCameras, so archived cameras never appear here or in
     * notInFieldTrailCameras.
     */
    private val inFieldTrailCameras = activeTrailCameras.mapLatest { it.filter { tc -> tc.currentlyInField } }
        .stateIn(scope, SharingStarted.Lazily, emptyList())
    fun getInFieldTrailCameras(): StateFlow<List<TrailCamera>> = inFieldTrailCameras

    private val notInFieldTrailCameras = activeTrailCameras.mapLatest { it.filter { tc -> !tc.currentlyInField } }
        .stateIn(scope, SharingStarted.Lazily, emptyList())
    fun getNotInFieldTrailCameras(): StateFlow<List<TrailCamera>> = notInFieldTrailCameras

    private val archivedTrailCameras = allTrailCameras.mapLatest { it.filter { tc -> tc.isArchived } }
        .stateIn(scope, SharingStarted.Lazily, emptyList())
    fun getArchivedTrailCameras(): StateFlow<List<TrailCamera>> = archivedTrailCameras

    /**
     * Both sources are StateFlows seeded with empty lists, so combine emits at once. It emits
     * again whenever either the camera list or the hidden uuids change.
     */
    private val visibleTrailCameras = allTrailCameras.combine(allHiddenCameraUuids) { trailCameras, trailCameraUuids ->
        trailCameras.filter { trailCamera -> trailCamera.id !in trailCameraUuids }
    }

    // Trail cameras that are not hidden on the map
    fun getVisibleTrailCameras(): Flow<List<TrailCamera>> {
        return visibleTrailCameras
    }

    fun initialize() {
        fetchAllTrailCameras()
        fetchHiddenTrailCameras()
    }

    /**
     * Only the camera list is cleared, so subscribers see an empty list until the new fetch emits.
     * The hidden uuids keep their old value until fetchHiddenTrailCameras replaces them.
     */
    fun reset() {
        _allTrailCameras.value = emptyList()
        initialize()
    }

    // Turns a count into column-style letters: 0 -> "A", 25 -> "Z", 26 -> "AA"
    fun getLetterFromCount(totalCameraCount: Int): String {
        val letters = ('A'..'Z').toList()
        // The count is shifted to one-based so each loop can peel off a base-26 digit with no
        // zero. For 27, n=28 gives rem 1 ("B") and n=1, then rem 0 ("A"), so the result is "AB".
        var n = totalCameraCount + 1
        var suffix = ""
        do {
            val rem = (n - 1) % letters.size
            suffix = letters[rem] + suffix
            n = (n - 1) / letters.size
        } while (n > 0)
        return suffix
    }

    fun fetchAllTrailCameras() {
        // Launched on the scope's own dispatcher, not ioDispatcher. Overlapping calls each emit
        // their own result, so the last fetch to finish sets the list.
        scope.launch {
            fun compareInFieldStatus(a: TrailCamera, b: TrailCamera) : Int {
                return when {
                    a.currentlyInField == b.currentlyInField -> 0
                    a.currentlyInField -> -1
                    else -> 1
                }
            }
            fun compareArchiveStatus(a: TrailCamera, b: TrailCamera) : Int {
                return when {
                    a.isArchived == b.isArchived -> 0
                    a.isArchived -> 1
                    else -> -1
                }
            }

            // sortedWith is stable, so the second sort by archive status keeps the in-field order
            // inside each group. The result runs active in-field, active not-in-field, archived
            // in-field, then archived not-in-field.
            val cameras = trailCamerasDataSource.fetchAllTrailCameras()
                .sortedWith { a, b -> compareInFieldStatus(a, b) }
                .sortedWith { a, b -> compareArchiveStatus(a, b) }

            _allTrailCameras.emit(cameras)
        }
    }

    fun fetchHiddenTrailCameras() {
        scope.launch(ioDispatcher) {
            // Each call replaces the whole uuid list with what the DAO returns at that moment.
            _allHiddenCameraUuids.emit(dao.getTrailCameraUuidsHiddenOnMap())
        }
    }

    /**
     * Reads the current snapshot without fetching. It returns null if the id is absent or the list
     * has not loaded yet.
     */
    fun getTrailCameraFromCache(id: String): TrailCamera? {
        return allTrailCameras.value
            .find { it.id == id }
    }

    /**
     * Onboards a trail camera
     */
    suspend fun onboardTrailCamera(state: TrailCameraCreateState, location: ONXPoint, defaultName: String): Flow<TrailCamerasResponseState<OnboardTrailCameraMutation.OnboardCamera?>> {
        // The returned flow reports the request's progress and result. allTrailCameras stays
        // unchanged until a later fetch.
        return trailCamerasDataSource.onboardTrailCamera(state, location, defaultName)
    }

    suspend fun replaceTrailCameraNotes(id: String, notes: List<TrailCamera.Note?>): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.replaceTrailCameraNotes(
           id = id,
            notes = notes
        )
    }

    suspend fun archiveTrailCamera(trailCamera: TrailCamera): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.archiveTrailCamera(id = trailCamera.id)
    }

    suspend fun unarchiveTrailCamera(trailCamera: TrailCamera): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.unarchiveTrailCamera(id = trailCamera.id)
    }

    suspend fun hardDeleteTrailCamera(trailCamera: TrailCamera): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.hardDeleteTrailCamera(id = trailCamera.id)
    }

    suspend fun moveTrailCamera(id: String, location: ONXPoint, locationName: String, direction: CompassDirection?): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.moveTrailCamera(id, location, locationName, direction)
    }

    suspend fun swapTrailCameraSDCard(trailCameraId: String, gbCapacity: Double, replacedAt: ZonedDateTime): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.swapTrailCameraSDCard(trailCameraId, gbCapacity, replacedAt)
    }

    suspend fun changeTrailCameraBatteries(id: String, date: ZonedDateTime): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.changeTrailCameraBatteries(id, date)
    }

    suspend fun storeTrailCamera(id: String, storedAt: ZonedDateTime): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.storeTrailCamera(id, storedAt)
    }

    suspend fun updateTrailCameraMetadata(updateMetadataState: TrailCameraEditState): Flow<TrailCamerasResponseState<Unit>> {
        return trailCamerasDataSource.updateTrailCameraMetadata(updateMetadataState)
    }

    /**
     * Upserts one entity keyed by the camera id and returns the DAO's Long result.
     * _allHiddenCameraUuids is not updated here, so visible cameras change only after
     * fetchHiddenTrailCameras runs.
     */
    suspend fun updateTrailCameraVisibleOnMap(trailCameraId: String, hiddenOnMap: Boolean): Long {
        return withContext(ioDispatcher) {
            val trailCamerasEntity = TrailCamerasEntity(
                trailCameraId,
                hiddenOnMap
            )
            dao.upsertTrailCamera(trailCamerasEntity)
        }
    }
}
