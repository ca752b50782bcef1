/*
 * Writes the trail-camera placement mutation's variables: the camera id as a string and the new
 * placement as an object through TrailcamPlacementInput_InputAdapter. Both variables are written
 * on every call, in this order, and withDefaultValues is not read.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.PlaceTrailCameraMutation
import com.galrotra.supergraph.type.adapter.TrailcamPlacementInput_InputAdapter

object PlaceTrailCameraMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: PlaceTrailCameraMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The id goes through the non-null StringAdapter, so the mutation value must carry a non-null
    // trailCameraId.
    writer.name("trailCameraId")
    StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraId)

    // obj() lets the input adapter write the placement's fields inside their own JSON object under
    // this name.
    writer.name("newPlacement")
    TrailcamPlacementInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.newPlacement)
  }
}
