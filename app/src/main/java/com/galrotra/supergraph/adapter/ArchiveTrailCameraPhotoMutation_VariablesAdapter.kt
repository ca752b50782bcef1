/*
 * Writes the archive-photo mutation's single variable, trailCameraPhotoID, as a string field.
 * Nothing is Optional here, so the field is emitted on every call with exactly this name.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.ArchiveTrailCameraPhotoMutation

object ArchiveTrailCameraPhotoMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: ArchiveTrailCameraPhotoMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("trailCameraPhotoID")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraPhotoID)
  }
}
