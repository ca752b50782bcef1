/*
 * Writes the variables of ReplaceTrailCameraNotesMutation into an object the caller has already
 * opened. The camera id goes first as a string, then the notes as a JSON array whose items are
 * each written through TrailcamNoteInput_InputAdapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ReplaceTrailCameraNotesMutation
import com.galrotra.supergraph.type.adapter.TrailcamNoteInput_InputAdapter

object ReplaceTrailCameraNotesMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: ReplaceTrailCameraNotesMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.trailCameraId)

    // The notes key is written on every call. A null entry inside the list comes out as JSON null
    // in its position rather than being dropped.
    writer.name("notes")
    TrailcamNoteInput_InputAdapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        `value`.notes)
  }
}
