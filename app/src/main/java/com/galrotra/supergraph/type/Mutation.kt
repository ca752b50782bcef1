package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Mutation {
  public companion object {
    public val __changeTrailCameraBatteries_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __changeTrailCameraBatteries_changedAt: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "changedAt").build()

    public val __hardDeleteTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __replaceTrailCameraNotes_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __replaceTrailCameraNotes_notes: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "notes").build()

    public val __storeTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __storeTrailCamera_storedAt: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "storedAt").build()

    public val __swapTrailCameraSdCard_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __swapTrailCameraSdCard_sdCard: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "sdCard").build()

    public val __unarchiveTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __locationTrackerCreateLocation_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val __locationTrackerCreateSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val __locationTrackerEndSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val __locationTrackerLeaveSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
