/*
 * Keeps waypoints, tracks, lines and areas in step between the local database and the server
 * through XgpsAPI. A download zips four local reads with five server queries, which are limited to
 * changes after the last sync date when one is given. It then hands shared result lists to a
 * completion block that reports adds, updates and deletions. An upload first writes the markup to
 * the database on an io thread, and only after that write ends does an action start the server
 * call. Photo-markup helpers work off the main thread and report back on it through callbacks
 * taken from a LastCallbackExecutor.
 */
package com.galrotra.galrotra.markups

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sync.WaypointSyncListener
import com.galrotra.galrotra.tracks.Track
import com.galrotra.galrotra.utils.LastCallbackExecutor
import com.galrotra.galrotra.utils.getIso8601DateTimeUTC
import com.galrotra.galrotra.utils.toRequestBody
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no state of its own: every working list is created inside a call, so overlapping calls
 * share only the database, the API and the callbacks passed in.
 */
object MarkupSynchronizer {

    /**
     * Downloads user markups from the server.
     *
     * @param viewer Current user's details.
     * @param syncDate Date of last sync when performed.
     * @param onMarkupsAdded Called when markups are added.
     * On background thread.
     * @param onMarkupsUpdated Called when markups are updated.
     * On background thread.
     * @param onMarkupsDeleted Called when markups are deleted.
     * On background thread.
     * @param onDownloadFinished Called when finishing downloading all markups.
     * On background thread.
     * @param onSyncCompleted Called when syncing finished.
     * On background thread.
     */
    fun downloadMarkups(
        context: Context?,
        viewer: Viewer,
        syncDate: Date?,
        xgpsAPI: XgpsAPI,
        onMarkupsAdded: (List<Markup>) -> Unit,
        onMarkupsUpdated: (List<Markup>) -> Unit,
        onMarkupsDeleted: (List<String>) -> Unit,
        onDownloadFinished: () -> Unit,
        onSyncCompleted: (Boolean) -> Unit
    ) {
        // Func: gets all local waypoints, lines, tracks, areas and markups from api
        // Stores new, updated and deleted markups
        val apiMarkups = ArrayList<APIMarkup>()
        // These lists are handed by reference to both DownloadMarkupsCombiner and
        // DownloadMarkupsBlock and are the only link between the zipped data and the completion
        // work; they are new for each call, so two downloads never mix results.
        val photoMarkups = ArrayList<Markup>()
        val deletions = ArrayList<String>()

        Timber.d("Looking for markups after $syncDate")
        // Zip emits only after every one of the nine sources has emitted, pairing their first
        // items. An error from any source ends the whole stream and goes to the error handler, so
        // one failed query means no partial results are reported. With syncDate null, each server
        // query fetches everything.
        val dataObservable = Observable.zip(
            getLocalWaypointObservable(),
            getLocalLineObservable(),
            getLocalAreaObservable(),
            getLocalTrackObservable(),
            getTracksObservable(syncDate, xgpsAPI),
            getWaypointsObservable(syncDate, xgpsAPI),
            getLinesObservable(syncDate, xgpsAPI),
            getAreasObservable(syncDate, xgpsAPI),
            getDeletionsObservable(syncDate, xgpsAPI),
            DownloadMarkupsCombiner(
                photoMarkups,
                apiMarkups,
                deletions
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        // Built before subscribing so it holds the same list instances the combiner fills; it runs
        // only from onNext, after the combiner has produced its value.
        val downloadComplete = DownloadMarkupsBlock(
            onDownloadFinished,
            apiMarkups,
            deletions,
            onSyncCompleted,
            photoMarkups,
            viewer,
            context,
            onMarkupsAdded,
            onMarkupsUpdated,
            onMarkupsDeleted
        )
        // The zipped value itself is ignored because the block reads the shared lists instead.
        // Both handlers run on an io thread because of observeOn above, and the returned
        // disposable isn't kept, so the download can't be cancelled from here.
        dataObservable.subscribeBy(onNext = { downloadComplete() }, onError = DownloadSyncErrorHandler(onSyncCompleted))
    }

    /**
     * Converts each downloaded APIMarkup to a MarkupModel, marks it as being on the server
     * and turns it into a Markup; entries that can't be converted are skipped.
     */
    @VisibleForTesting
    internal fun convertAPIMarkups(apiMarkups: List<APIMarkup>, viewer: Viewer): List<Markup> {
        return ArrayList<Markup>().also { reusableList ->
            for (apiMarkup in apiMarkups) {
                // A null model skips the entry through the safe calls below, so the result can be
                // shorter than the input; for example, three API markups with one that gives no
                // model yield two Markups.
                val markupModel = MarkupModel.fromAPIMarkup(apiMarkup, viewer)
                // Set before the Markup is built so it counts as already on the server; later
                // saves of it then take the update path, and deletes call the API.
                markupModel?.isOnServer = true
                val synchronizedMarkup = markupModel?.let { MarkupFactory.getMarkupFromModel(it) }

                if (synchronizedMarkup != null) {
                    reusableList.add(synchronizedMarkup)
                }
            }
        }
    }

    // This function will create Photo Markups
    @VisibleForTesting
    internal fun maybeAddPhotoMarkups(
        context: Context?,
        viewer: Viewer,
        markups: List<APIMarkup>,
        lastCallbackExecutor: LastCallbackExecutor
    ) {
        // With a null context nothing runs and no callback is read from lastCallbackExecutor.
        context?.let {
            // Read once before the work starts, then forwarded from both onError and onComplete,
            // so it fires however the stream ends.
            val callback = lastCallbackExecutor.callback

            // The work runs on the computation scheduler, and concatMap handles each emission in
            // order, one at a time. Results arrive on the main thread, where the no-op consumer
            // drops them.
            Observable.create(MarkupSynchronizerMaybeAddPhotoMarkupsObservable(markups, viewer))
                .concatMap(MarkupSynchronizerMaybeAddPhotoMarkupsPhotoMapper)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = MarkupSynchronizerMaybeUpdatePhotoMarkupsNoOpPhotoConsumer,
                    onError = {
                        LogPhotoMarkupError(it)
                        ForwardingCallback(callback)()
                    },
                    onComplete = ForwardingCallback(callback),
                )
        }
    }

    @VisibleForTesting
    internal fun maybeUpdatePhotoMarkups(
        context: Context?,
        viewer: Viewer,
        markups: List<APIMarkup>,
        lastCallbackExecutor: LastCallbackExecutor?
    ) {
        // A null context skips all three streams and takes no callbacks.
        context?.let { ctx ->
            // These three will relate to the three different callbacks that will eventually be fired on the main thread
            // When they all complete, then the callback in lastCallbackExecutor will be fired
            val updateExecutor = LastCallbackExecutor(MarkupSynchronizerMaybeUpdatePhotoMarkupsMainCallback(lastCallbackExecutor))
            // Three callbacks are taken from the new executor, one for each stream below; the
            // executor wraps the caller's optional executor through
            // MarkupSynchronizerMaybeUpdatePhotoMarkupsMainCallback.
            val firstCallback = updateExecutor.callback
            val secondCallback = updateExecutor.callback
            val thirdCallback = updateExecutor.callback

            // Observable.create is cold, so each of the three subscriptions below runs this source
            // again, with its own pass over the markups.
            val observable = Observable.create(MarkupSynchronizerMaybeUpdatePhotoMarkupsObservable(markups, viewer))

            // This is the update stream; it works on io and delivers completion on the main thread
            // to the wrapper around firstCallback.
            observable.concatMap(PhotoUpdatesMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = MarkupSynchronizerMaybeUpdatePhotoMarkupsNoOpPhotoConsumer,
                    onError = MarkupSynchronizerMaybeUpdatePhotoMarkupsUpdateErrorLogger,
                    onComplete = MarkupSynchronizerMaybeUpdatePhotoMarkupsUpdateCallback(firstCallback),
                )

            // This is the add stream, finishing through secondCallback; it runs alongside the
            // other two, so no order between the three completions is fixed.
            observable.concatMap(MarkupSynchronizerMaybeUpdatePhotoMarkupsAddMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = MarkupSynchronizerMaybeUpdatePhotoMarkupsNoOpPhotoConsumer,
                    onError = MarkupSynchronizerMaybeUpdatePhotoMarkupsAddErrorLogger,
                    onComplete = MarkupSynchronizerMaybeUpdatePhotoMarkupsAddCallback(secondCallback)
                )

            // This is the remove stream, finishing through thirdCallback; its items go to a
            // separate discard consumer.
            observable.concatMap(PhotoRemovesMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = MarkupSynchronizerMaybeUpdatePhotoMarkupsNoOpPhotoDiscardConsumer,
                    onError = MarkupSynchronizerMaybeUpdatePhotoMarkupsRemoveErrorLogger,
                    onComplete = MarkupSynchronizerMaybeUpdatePhotoMarkupsRemoveCallback(thirdCallback)
                )
        }
    }

    @VisibleForTesting
    internal fun maybeDeletePhotoMarkups(
        context: Context?,
        markups: List<String>,
        lastCallbackExecutor: LastCallbackExecutor
    ) {
        context?.let {
            val callback = lastCallbackExecutor.callback
            // UUIDs are resolved to models here, on the calling thread, before subscribeOn takes
            // effect. mapNotNull drops any UUID with no local model, so unknown UUIDs are ignored
            // without error.
            Completable.create(MarkupSynchronizerMaybeDeletePhotoMarkupsCompletable(markups.mapNotNull { MarkupModel.getMarkupModelForUUID(it) }))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        // In rxkotlin's Completable.subscribeBy the first positional lambda is
                        // onError, so a failure is logged and then the same callback as on
                        // completion runs.
                        MarkupSynchronizerMaybeDeletePhotoMarkupsErrorLogger(it)
                        MarkupSynchronizerMaybeDeletePhotoMarkupsCallback(callback)()
                    },
                    MarkupSynchronizerMaybeDeletePhotoMarkupsCallback(callback)
                )
        }
    }

    /**
     * Get the local waypoints currently in the database
     */
    private fun getLocalWaypointObservable(): Observable<List<Waypoint>> {
        // Observable.create defers the read until subscription, so inside the download zip it runs
        // on the io thread, not when this function is called.
        return Observable.create(AllWaypointsOnSubscribe)
    }

    private fun getLocalLineObservable(): Observable<List<Line>> {
        return Observable.create(AllLinesOnSubscribe)
    }

    private fun getLocalAreaObservable(): Observable<List<Area>> {
        return Observable.create(AllAreasOnSubscribe)
    }

    private fun getLocalTrackObservable(): Observable<List<Track>> {
        return Observable.create(AllTracksOnSubscribe)
    }

    /**
     * If *date* is null, gets all areas, else gets all areas after that date
     */
    private fun getAreasObservable(date: Date?, xgpsAPI: XgpsAPI): Observable<List<APIMarkup>>? = date?.let { syncDate ->
        xgpsAPI.getAreas(getIso8601DateTimeUTC(syncDate))
    } ?: xgpsAPI.getAreas()

    /**
     * Uses the same date rule as getAreasObservable. A date is sent through getIso8601DateTimeUTC
     * as UTC, so 09:30 local time in a UTC+2 zone is sent as 07:30.
     */
    private fun getLinesObservable(date: Date?, xgpsAPI: XgpsAPI): Observable<List<APIMarkup>>? = date?.let { syncDate ->
        xgpsAPI.getLines(getIso8601DateTimeUTC(syncDate))
    } ?: xgpsAPI.getLines()

    private fun getTracksObservable(date: Date?, xgpsAPI: XgpsAPI): Observable<List<APIMarkup>>? = date?.let { syncDate ->
        xgpsAPI.getTracks(getIso8601DateTimeUTC(syncDate))
    } ?: xgpsAPI.getTracks()

    private fun getWaypointsObservable(date: Date?, xgpsAPI: XgpsAPI): Observable<List<APIMarkup>>? = date?.let { syncDate ->
        xgpsAPI.getWaypoints(getIso8601DateTimeUTC(syncDate))
    } ?: xgpsAPI.getWaypoints()

    /**
     * Deletions come back as plain UUID strings, not APIMarkup, and are gathered into the
     * download's deletions list.
     */
    private fun getDeletionsObservable(date: Date?, xgpsAPI: XgpsAPI): Observable<List<String>>? = date?.let { syncDate ->
        xgpsAPI.getDeletedMarkups(getIso8601DateTimeUTC(syncDate))
    } ?: xgpsAPI.getDeletedMarkups()

    /**
     * Nothing runs until the returned Completable is subscribed; MarkupSyncOnSubscribe then runs
     * on an io thread.
     */
    fun updateMarkupSync(context: Context, viewer: Viewer, xgpsAPI: XgpsAPI): Completable {
        return Completable.create(MarkupSyncOnSubscribe(viewer, context, xgpsAPI)).subscribeOn(Schedulers.io())
    }

    /**
     * Saves the markup to the local database and then to the server,
     * either as a new markup or as an update.
     */
    internal fun saveMarkupToServer(context: Context, viewer: Viewer, markup: Markup, isUpdate: Boolean, xgpsAPI: XgpsAPI) {
        // Every branch passes ignoreDateSetting = false, so no created or updated date is stamped
        // here and the markup keeps the dates it already has. A Markup outside these four types
        // matches no branch and is not saved.
        when (markup) {
            is Waypoint -> {
                if (isUpdate) {
                    updateWaypoint(context, viewer, markup, null, false, xgpsAPI)
                } else {
                    saveWaypoint(context, viewer, markup, null, false, xgpsAPI)
                }
            }
            is Track -> {
                if (isUpdate) {
                    updateTrack(markup, xgpsAPI)
                } else {
                    // SaveMarkupToServerAction is passed as the onFinish action that
                    // SaveTrackCallback receives.
                    saveTrack(markup, SaveMarkupToServerAction, xgpsAPI)
                }
            }
            is Line -> {
                if (isUpdate) {
                    updateLine(markup, ignoreDateSetting = false, xgpsAPI)
                } else {
                    saveLine(markup, ignoreDateSetting = false, xgpsAPI)
                }
            }
            is Area -> {
                if (isUpdate) {
                    updateArea(markup, ignoreDateSetting = false, xgpsAPI)
                } else {
                    saveArea(markup, ignoreDateSetting = false, xgpsAPI)
                }
            }
        }
    }

    internal fun deleteMarkupOnServer(markup: Markup, xgpsAPI: XgpsAPI) {
        when (markup) {
            is Waypoint -> deleteWaypoint(markup, xgpsAPI)
            is Track -> deleteTrack(markup, xgpsAPI)
            is Area -> deleteArea(markup, xgpsAPI)
            is Line -> deleteLine(markup, xgpsAPI)
            else -> Timber.e("Unknown markup type")
        }
    }

    /**
     * Matches only a 422 whose error body is exactly this JSON text, so extra whitespace or a
     * reordered body fails the check. OkHttp's ResponseBody.string() consumes the body, so the
     * same body can't be read again afterwards.
     */
    @VisibleForTesting
    internal fun <T> isAlreadyExistsErrorResponse(response: Response<T>) =
        response.code() == 422 && response.errorBody()?.string() == "{\"errors\":{\"uuid\":\"has already been taken\"}}"

    fun saveWaypointToDB(waypoint: Waypoint, onFinished: () -> Unit) {
        // doAfterTerminate runs onFinished after either completion or error, so the follow-up
        // action still runs when the local write fails. The error itself goes to
        // SaveWaypointToDbErrorHandler as onError.
        Completable.create(SaveWaypointToDbSubscribe(waypoint))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doAfterTerminate(SaveWaypointToDbAction(onFinished))
            .subscribeBy(SaveWaypointToDbErrorHandler)
    }

    fun saveWaypoint(context: Context, viewer: Viewer, waypoint: Waypoint, viewModel: WaypointSyncListener?, ignoreDateSetting: Boolean = true, xgpsAPI: XgpsAPI) =
        when {
            // A waypoint already on the server is routed to updateWaypoint even when the caller
            // asked to save. For a new one, ignoreDateSetting true stamps both the created and
            // updated dates now, while false keeps its existing dates.
            waypoint.isOnServer -> updateWaypoint(context, viewer, waypoint, viewModel, ignoreDateSetting, xgpsAPI)
            else -> {
                // This is when we are creating the waypoint for the first time, so set both dates
                if (ignoreDateSetting) {
                    updateDates(waypoint, setCreateDate = true)
                }
                // The callback is what caused the post to the server
                saveWaypointToDB(waypoint, SaveWaypointTask(waypoint, xgpsAPI, viewModel))
            }
        }

    fun bulkDeleteMarkups(markups: List<Markup>, xgpsAPI: XgpsAPI) {
        // Local-only markups are left out of the request but still passed to both handlers below;
        // for example, three markups with two on the server send two UUIDs, while the handlers
        // receive all three. An empty or all-local list still sends a request, with body
        // {"uuids":[]}.
        val markupsToDeleteOnServer = markups.filter { it.isOnServer }
        val idsToDelete = markupsToDeleteOnServer.map { it.uuid }
        val json = JsonObject().apply {
            add("uuids", JsonArray().apply {
                idsToDelete.forEach { id -> add(id) }
            })
        }
        // The first handler is onError; both are given the full markups list.
        xgpsAPI.bulkDeleteMarkups(json.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(BulkDeleteMarkupsErrorHandler(markups), BulkDeleteMarkupsResponseHandler(markups))
    }

    /**
     * With ignoreDateSetting true only the updated date is refreshed, and the created date stays
     * as it was.
     */
    private fun updateWaypoint(context: Context, viewer: Viewer, waypoint: Waypoint, listener: WaypointSyncListener?, ignoreDateSetting: Boolean, xgpsAPI: XgpsAPI) {
        if (ignoreDateSetting) {
            updateDates(waypoint, setCreateDate = false)
        }
        // The callback is what caused the put to the server
        saveWaypointToDB(waypoint, UpdateWaypointAction(waypoint, xgpsAPI, context, viewer, listener))
    }

    fun deleteWaypoint(waypoint: Waypoint, xgpsAPI: XgpsAPI) {
        // A waypoint that was never uploaded is removed from the database at once, on the calling
        // thread, with no API call. Otherwise the API result goes to handlers that are given the
        // waypoint.
        if (waypoint.isOnServer) {
            xgpsAPI.deleteWaypoint(waypoint.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(DeleteWaypointErrorHandler(waypoint), DeleteWaypointResponseHandler(waypoint))
        } else {
            waypoint.deleteDB()
        }
    }

    /**
     * Follows the same pattern as saveWaypointToDB: onFinished runs after the write ends, whether
     * it succeeded or failed.
     */
    fun saveTrackToDB(track: Track, onFinished: () -> Unit) {
        Completable.create(SaveTrackToDbSubscribe(track))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doAfterTerminate(SaveTrackToDbAction(onFinished))
            .subscribeBy(SaveTrackToDbErrorHandler)
    }

    /**
     * Unlike saveWaypoint, saveLine and saveArea, this stamps no dates and doesn't check
     * isOnServer, so the caller must choose between saveTrack and updateTrack.
     */
    fun saveTrack(track: Track, onFinish: () -> Unit, xgpsAPI: XgpsAPI) {
        saveTrackToDB(track, SaveTrackTask(track, xgpsAPI, onFinish))
    }

    fun updateTrack(track: Track, xgpsAPI: XgpsAPI) {
        saveTrackToDB(track, UpdateTrackAction(track, xgpsAPI))
    }

    fun deleteTrack(track: Track, xgpsAPI: XgpsAPI) {
        // As with waypoints, only a track on the server triggers an API delete; a local-only track
        // is removed from the database right away.
        if (track.isOnServer) {
            xgpsAPI.deleteTrack(track.uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(DeleteTrackErrorHandler(track), DeleteTrackResponseHandler(track))
        } else {
            track.deleteDB()
        }
    }

    fun saveLineToDB(line: Line, onFinished: () -> Unit) {
        Completable.create(SaveLineToDbSubscriber(line))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doAfterTerminate(SaveLineOnFinishedAction(onFinished))
            .subscribeBy(SaveLineIgnoreError)
    }

    fun saveLine(line: Line, ignoreDateSetting: Boolean = true, xgpsAPI: XgpsAPI) =
        when {
            // Uses the same branching as saveWaypoint: a line already on the server becomes an
            // update, and ignoreDateSetting true stamps both dates for a new line.
            line.isOnServer -> updateLine(line, ignoreDateSetting, xgpsAPI)
            else -> {
                if (ignoreDateSetting) {
                    updateDates(line, setCreateDate = true)
                }
                saveLineToDB(line, SaveLineAction(line, xgpsAPI))
            }
        }

    fun updateLine(line: Line, ignoreDateSetting: Boolean, xgpsAPI: XgpsAPI) {
        if (ignoreDateSetting) {
            updateDates(line, setCreateDate = false)
        }
        saveLineToDB(line, UpdateLineTask(line, xgpsAPI))
    }

    fun deleteLine(line: Line, xgpsAPI: XgpsAPI) {
        when {
            // Only a line on the server triggers an API delete; otherwise the local row is removed
            // on the calling thread.
            line.isOnServer -> {
                xgpsAPI.deleteLine(line.uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeBy(DeleteLineErrorHandler(line), DeleteLineResponseHandler(line))
            }
            else -> line.deleteDB()
        }
    }

    fun saveAreaToDB(area: Area, onFinished: () -> Unit) {
        Completable.create(SaveAreaToDbSubscriber(area))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doAfterTerminate(SaveAreaOnFinishedAction(onFinished))
            .subscribeBy(SaveAreaIgnoreError)
    }

    fun saveArea(area: Area, ignoreDateSetting: Boolean = true, xgpsAPI: XgpsAPI) =
        when {
            // Uses the same branching as saveLine: an area already on the server becomes an
            // update, and a new area gets both dates when ignoreDateSetting is true.
            area.isOnServer -> updateArea(area, ignoreDateSetting, xgpsAPI)
            else -> {
                if (ignoreDateSetting) {
                    updateDates(area, setCreateDate = true)
                }
                saveAreaToDB(area, SaveAreaAction(area, xgpsAPI))
            }
        }

    fun updateArea(area: Area, ignoreDateSetting: Boolean, xgpsAPI: XgpsAPI) {
        if (ignoreDateSetting) {
            updateDates(area, setCreateDate = false)
        }
        saveAreaToDB(area, UpdateAreaTask(area, xgpsAPI))
    }

    fun deleteArea(area: Area, xgpsAPI: XgpsAPI) {
        when{
            // Only an area on the server triggers an API delete; otherwise the local row is
            // removed on the calling thread.
            area.isOnServer -> {
                xgpsAPI.deleteArea(area.uuid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeBy(DeleteAreaErrorHandler(area), DeleteAreaResponseHandler(area))
            }
            else -> area.deleteDB()
        }
    }

    /**
     * A new markup gets both its created and updated dates set to now. An existing one gets only
     * its updated date, so an update keeps the created date from its first save.
     */
    private fun updateDates(markup: Markup, setCreateDate: Boolean) {
        if (setCreateDate) {
            markup.setCreatedNow()
            markup.setUpdatedNow()
        } else {
            markup.setUpdatedNow()
        }
    }

    /**
     * Returns false for null and for any throwable that isn't a Retrofit HttpException, even one
     * that wraps a 404.
     */
    internal fun isNotFoundError(throwable: Throwable?) = isHttpExceptionOfCode(throwable, 404)

    private fun isHttpExceptionOfCode(throwable: Throwable?, code: Int) =
        throwable is HttpException && throwable.code() == code

    /**
     * Reads errorBody with string(), which consumes it, so call this at most once per response and
     * not after isAlreadyExistsErrorResponse has read the same body.
     */
    internal fun <T> logMsgForResponseError(response: Response<T>) =
        "code=${response.code()} body=${response.body()} errorBody=${response.errorBody()?.string()}"

    internal fun <T> logUnhandledErrorResponse(mainMsg: String, response: Response<T>) {
        // Adds a line to the Crashlytics log that is sent with the next crash or non-fatal report;
        // it doesn't record an exception by itself.
        FirebaseCrashlytics.getInstance().log("$mainMsg: ${logMsgForResponseError(response)}")
    }
}
