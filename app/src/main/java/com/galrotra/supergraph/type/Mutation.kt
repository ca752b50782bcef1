/*
 * Gathers the argument definitions of the trail camera, location tracker, favorite and onboarding
 * mutations, plus the root Mutation type descriptor. Each property name joins the mutation field
 * and the argument as __field_arg, while the built definition carries only the argument's schema
 * name. Several definitions share one name string, such as trailCameraId, yet stay separate
 * objects, one per field.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

public class Mutation {
  public companion object {
    /**
     * changeTrailCameraBatteries takes the camera id and a changedAt value. Each name string must
     * match the schema spelling exactly, because Apollo knows the argument by that name.
     */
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

    /**
     * storeTrailCamera pairs the camera id with storedAt, and swapTrailCameraSdCard pairs it with
     * sdCard.
     */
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

    /**
     * The four location tracker mutations each take one argument named input, with a separate
     * definition for each mutation.
     */
    public val __locationTrackerCreateLocation_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val __locationTrackerCreateSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val __locationTrackerEndSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    public val __locationTrackerLeaveSession_input: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "input").build()

    /**
     * archiveTrailCamera and unarchiveTrailCamera both take only trailCameraId;
     * archiveTrailCameraPhoto takes trailCameraPhotoId instead.
     */
    public val __archiveTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __archiveTrailCameraPhoto_trailCameraPhotoId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraPhotoId").build()

    /**
     * favorite takes entityID, spelled with a capital ID, plus entityType; the spelling entityID,
     * not entityId, must be kept.
     */
    public val __favorite_entityID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "entityID").build()

    public val __favorite_entityType: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "entityType").build()

    /**
     * onboardCamera's only argument has the same name as the mutation itself.
     */
    public val __onboardCamera_onboardCamera: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "onboardCamera").build()

    public val __placeTrailCamera_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __placeTrailCamera_newPlacement: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "newPlacement").build()

    /**
     * unfavorite takes only entityID and, unlike favorite, no entityType.
     */
    public val __unfavorite_entityID: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "entityID").build()

    /**
     * updateTrailCameraMetadata has the most arguments of any mutation here, four: the camera id,
     * name, deviceInformation and presentation.
     */
    public val __updateTrailCameraMetadata_trailCameraId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "trailCameraId").build()

    public val __updateTrailCameraMetadata_name: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "name").build()

    public val __updateTrailCameraMetadata_deviceInformation: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "deviceInformation").build()

    public val __updateTrailCameraMetadata_presentation: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder(name = "presentation").build()

    /**
     * The root Mutation type descriptor, built from its name with no interfaces.
     */
    public val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
