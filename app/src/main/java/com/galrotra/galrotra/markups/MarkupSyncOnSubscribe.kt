/*
 * Pushes pending local markup changes to the server in three passes when a Completable subscribes:
 * markups not yet on the server, then uploaded markups marked ahead of the server, then markups
 * flagged as deleted. Each pass queries the local table, turns each row into a markup via
 * MarkupFactory and passes it to MarkupSynchronizer with the viewer and API. The emitter is only
 * ever completed, never errored, once all three loops have made their calls.
 */
package com.galrotra.galrotra.markups

import android.content.Context
import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class MarkupSyncOnSubscribe(private val viewer: Viewer, private val context: Context, private val xgpsAPI: XgpsAPI) :
    CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {

        //Sync the markups that aren't on the server already.
        val isNotOnServer: List<MarkupModel> = SQLite.select().from(MarkupModel::class.java)
            .where(MarkupModel_Table.isOnServer.isNot(true))
            .and(MarkupModel_Table.isDeleted.`is`(false)).and(MarkupModel_Table.userUUID.eq(viewer.subject)).queryList()
        // Only rows for the current viewer that are not deleted are uploaded here, and they are
        // passed with the flag false.
        for (markupModel in isNotOnServer) {
            val markup = MarkupFactory.getMarkupFromModel(markupModel)
            // A row that MarkupFactory turns into null is skipped silently and stays unsynced
            // until a later run.
            markup?.let { MarkupSynchronizer.saveMarkupToServer(context, viewer, it, false, xgpsAPI) }
        }

        //Sync the markups that are ahead of the server.
        val isAheadOfServerQueryList: List<MarkupModel> = SQLite.select().from(MarkupModel::class.java)
            .where(MarkupModel_Table.isOnServer.`is`(true))
            .and(MarkupModel_Table.isAheadOfServer.`is`(true))
            .and(MarkupModel_Table.isDeleted.`is`(false)).and(MarkupModel_Table.userUUID.eq(viewer.subject)).queryList()
        // The same upload call as the first pass, but with the flag true.
        for (markupModel in isAheadOfServerQueryList) {
            val markup = MarkupFactory.getMarkupFromModel(markupModel)
            markup?.let { MarkupSynchronizer.saveMarkupToServer(context, viewer, it, true, xgpsAPI) }
        }

        //Delete on the server any markups flagged as deleted locally
        val isDeletedQueryList: List<MarkupModel> =
            SQLite.select().from(MarkupModel::class.java).where(MarkupModel_Table.isDeleted.`is`(true))
            .queryList()

        // Unlike the two upload queries, this one filters on neither userUUID nor isOnServer, so
        // every locally deleted row is sent.
        for (markupModel in isDeletedQueryList) {
            val markup = MarkupFactory.getMarkupFromModel(markupModel)
            markup?.let { MarkupSynchronizer.deleteMarkupOnServer(it, xgpsAPI) }
        }
        // Reached after all three loops have made their calls.
        emitter.onComplete()
    }
}
