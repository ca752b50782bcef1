/*
 * Updates stored markups in bulk after filling in missing geometry: for each incoming model with
 * no "geometry" entry, the stored record with the same UUID is loaded and its geometry is copied
 * in.
 */
package com.galrotra.galrotra.data

import com.galrotra.common.result.Success
import com.galrotra.galrotra.markups.MarkupDatabaseModel
import com.raizlabs.android.dbflow.config.FlowManager

internal fun updateMarkupsAsync(markupModels: List<MarkupDatabaseModel>): Success<Unit> {
    // Markups that don't contain geometry need to be updated with existing value
    markupModels.forEach { markupDatabaseModel ->
        if (markupDatabaseModel.geoJson.get("geometry") == null) {
            val geoJson = MarkupDatabaseModel.getMarkupModelForUUID(markupDatabaseModel.uuid)?.geoJson
            // With no stored record for that UUID, the model is updated unchanged.
            geoJson?.let {
                markupDatabaseModel.geoJson.add("geometry", it.get("geometry"))
            }
        }
    }
    FlowManager.getModelAdapter(MarkupDatabaseModel::class.java).updateAll(markupModels)
    return Success(Unit)
}
