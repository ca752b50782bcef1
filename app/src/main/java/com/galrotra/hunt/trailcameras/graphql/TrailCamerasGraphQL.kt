/*
 * Declares the suspend operations the trail camera feature runs against the GraphQL backend. They
 * cover listing cameras and photos with paging info, onboarding, archive, unarchive, hard delete,
 * store, SD card swaps, battery changes, moves, metadata and note edits, and local cache access.
 * Most calls wrap their outcome in TrailCamerasResponseState. The camera list, the cache read and
 * the store clear return plain values instead.
 */
package com.galrotra.hunt.trailcameras.graphql

import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.supergraph.GetAllTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.OnboardTrailCameraMutation
import com.galrotra.supergraph.ReplaceTrailCameraNotesMutation
import com.galrotra.supergraph.UpdateTrailCameraMetadataMutation
import com.galrotra.supergraph.fragment.PageInfo
import com.galrotra.supergraph.fragment.TrailCameraModel
import com.galrotra.supergraph.fragment.TrailCameraPhotoModel
import java.time.ZonedDateTime

interface TrailCamerasGraphQL {

    /**
     * Returns one page of camera models paired with the PageInfo needed to ask for the next page;
     * there is no response-state wrapper here.
     */
    suspend fun getTrailCameras(getTrailCamerasQuery: GetTrailCamerasQuery): Pair<List<TrailCameraModel>, PageInfo>
    /**
     * The wrapped onboarded camera is nullable, so a response state can carry no camera.
     */
    suspend fun onboardTrailCamera(onboardTrailCameraMutation: OnboardTrailCameraMutation): TrailCamerasResponseState<OnboardTrailCameraMutation.OnboardCamera?>
    suspend fun archiveTrailCamera(id: String): TrailCamerasResponseState<Unit>
    suspend fun unarchiveTrailCamera(id: String): TrailCamerasResponseState<Unit>
    suspend fun hardDeleteTrailCamera(id: String): TrailCamerasResponseState<Unit>
    /**
     * Takes the capacity in gigabytes, unlike the onboarding input, which carries megabytes.
     */
    suspend fun swapTrailCameraSDCard(id: String, gbCapacity: GigaBytes, replacedAt: ZonedDateTime): TrailCamerasResponseState<Unit>
    suspend fun changeTrailCameraBatteries(id: String, date: ZonedDateTime): TrailCamerasResponseState<Unit>
    /**
     * locationName and orientation are nullable; only the camera id and location are required.
     */
    suspend fun moveTrailCamera(id: String, location: ONXPoint, locationName: String?, orientation: CompassDirection?): TrailCamerasResponseState<Unit>
    suspend fun storeTrailCamera(id: String, storedAt: ZonedDateTime): TrailCamerasResponseState<Unit>
    suspend fun updateTrailCameraMetadata(updateMetaDataState: UpdateTrailCameraMetadataMutation): TrailCamerasResponseState<Unit>
    suspend fun replaceTrailCameraNotes(mutation: ReplaceTrailCameraNotesMutation): TrailCamerasResponseState<Unit>
    suspend fun archiveTrailCameraPhoto(id: String): TrailCamerasResponseState<Unit>
    /**
     * Photo listings return the same models-plus-PageInfo pair as getTrailCameras, but inside a
     * response state.
     */
    suspend fun getAllTrailCameraPhotos(getAllTrailCameraPhotosQuery: GetAllTrailCameraPhotosQuery): TrailCamerasResponseState<Pair<List<TrailCameraPhotoModel>, PageInfo>>
    suspend fun getTrailCameraPhotos(getTrailCameraPhotosQuery: GetTrailCameraPhotosQuery): TrailCamerasResponseState<Pair<List<TrailCameraPhotoModel>, PageInfo>>
    /**
     * Reads a camera by id from the local Apollo cache; the result is nullable.
     */
    suspend fun getTrailCameraFromCache(id: String): TrailCameraModel?
    suspend fun clearApolloStore(): Boolean
}
