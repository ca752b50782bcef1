/*
 * Serializes the variables of the trail camera metadata update mutation into a JsonWriter, writing
 * names and values without opening an object, so the caller must already have begun one. The
 * required trailCameraId is always written first. name, deviceInformation and presentation are
 * each written only when wrapped in Optional.Present, so an absent variable leaves no key at all.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.galrotra.supergraph.UpdateTrailCameraMetadataMutation
import com.galrotra.supergraph.type.adapter.TrailcamDeviceInformationInput_InputAdapter
import com.galrotra.supergraph.type.adapter.TrailcamPresentationInput_InputAdapter

// Writes the mutation's variables as JSON; optional ones only when present
object UpdateTrailCameraMetadataMutation_VariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: UpdateTrailCameraMetadataMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("trailCameraId")
        StringAdapter.toJson(writer, customScalarAdapters, value.trailCameraId)
        // A Present that wraps null still writes the key, with a JSON null value, unlike Absent.
        if (value.name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
        }
        if (value.deviceInformation is Optional.Present) {
            writer.name("deviceInformation")
            // The chain writes the input object's fields, accepts null, and unwraps the Optional
            // before writing.
            TrailcamDeviceInformationInput_InputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.deviceInformation)
        }
        if (value.presentation is Optional.Present) {
            writer.name("presentation")
            TrailcamPresentationInput_InputAdapter.obj().nullable().present()
                .toJson(writer, customScalarAdapters, value.presentation)
        }
    }
}
