/*
 * Wraps the trail-camera GraphQL client, passing requests and inputs through the injected
 * transformers and wrapping each public call in withContext(ioDispatcher). Listing pages through
 * the server by cursor, while single-camera lookup reads only the client's cache. Each write logs
 * any ApolloException and turns it into a form-error state instead of throwing. Most writes return
 * a Flow that emits exactly one response state. Photo paging hands this instance to
 * pageTrailCameraPhotos, and photo archiving returns its state directly.
 */
package com.galrotra.hunt.trailcameras

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.core.measurement.bytes.GigaBytes
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateState
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateTransformer
import com.galrotra.hunt.trailcameras.graphql.TrailCamerasGraphQL
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.hunt.trailcameras.read.TrailCameraEditMetadataTransformer
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState
import com.galrotra.supergraph.GetTrailCamerasQuery
import com.galrotra.supergraph.OnboardTrailCameraMutation
import com.galrotra.supergraph.ReplaceTrailCameraNotesMutation
import com.galrotra.supergraph.type.TagFilter
import com.galrotra.supergraph.type.TrailCameraPhotoTags
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import com.galrotra.supergraph.type.TrailcamNoteInput
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * Holds no mutable state of its own, so calls do not depend on each other or on call order.
 */
class TrailCamerasDataSource(
    val graphQLClient: TrailCamerasGraphQL,
    private val trailCameraTransformer: TrailCameraTransformer,
    val trailCameraPhotoTransformer: TrailCameraPhotoTransformer,
    val trailCameraCreateTransformer: TrailCameraCreateTransformer,
    private val trailCameraUpdateMetadataTransformer: TrailCameraEditMetadataTransformer,
    private val ioDispatcher: CoroutineDispatcher,
) {

    // Pages through all trail cameras until the server reports no further cursor.
    suspend fun fetchAllTrailCameras(): List<TrailCamera> = withContext(ioDispatcher) {
        val allTrailCameras = mutableListOf<TrailCamera>()
        // Absent on the first pass so the first query asks for the first page.
        var afterCursor: Optional<String?> = Optional.absent()
        do {
            // Requests 100 cameras per page and appends each transformed page in server order.
            val (rawTrailCameras, responseInfo) = graphQLClient.getTrailCameras(
                GetTrailCamerasQuery(limit = Optional.present(100), after = afterCursor),
            )
            val trailCameras = trailCameraTransformer(rawTrailCameras)
            allTrailCameras += trailCameras
            // A cursor is kept only when both flags agree: hasNextPage true with endCursor "c1"
            // loops with after = "c1", while hasNextPage true with a null endCursor stops the loop
            // instead of re-requesting the first page.
            afterCursor = if (responseInfo.hasNextPage && responseInfo.endCursor != null) {
                Optional.present(responseInfo.endCursor)
            } else {
                Optional.absent()
            }
        } while (afterCursor.getOrNull() != null)
        allTrailCameras
    }

    /**
     * Never goes to the network, so a camera missing from the client cache yields null rather than
     * a fetch.
     */
    suspend fun fetchTrailCamera(id: String): TrailCamera? {
        val trailCamera = graphQLClient.getTrailCameraFromCache(id)
        return trailCamera?.let {
            // Uses the single-item transform, whereas the listing invokes the transformer on a
            // whole page.
            trailCameraTransformer.transform(it)
        }
    }

    suspend fun onboardTrailCamera(
        state: TrailCameraCreateState,
        location: ONXPoint,
        defaultName: String,
    ) = withContext(ioDispatcher) {
        flow {
            // Runs outside the try, so only failures from the mutation itself become form errors;
            // transformer exceptions reach the collector.
            val newTrailcamAttrs = trailCameraCreateTransformer(state, location, defaultName)
            try {
                // Emits once, either the server result or the form error below.
                emit(graphQLClient.onboardTrailCamera(OnboardTrailCameraMutation(newTrailcamAttrs)))
            } catch (e: ApolloException) {
                Timber.e("Unable to create TrailCamera ${newTrailcamAttrs.id} $e")
                emit(TrailCamerasResponseState.asFormError(e))
            }
        }
    }

    suspend fun replaceTrailCameraNotes(
        id: String,
        notes: List<TrailCamera.Note?>,
    ) = withContext(ioDispatcher) {
        flow {
            // Keeps list order and length: a null entry still produces an input with content,
            // createdAt and updatedAt all absent, so [null] sends one empty note.
            val notesInput = notes.map {
                TrailcamNoteInput(
                    content = Optional.presentIfNotNull(it?.content),
                    createdAt = Optional.presentIfNotNull(it?.createdAt),
                    updatedAt = Optional.presentIfNotNull(it?.updatedAt),
                )
            }

            // The whole list is sent in one mutation that replaces the camera's notes.
            try {
                emit(
                    graphQLClient.replaceTrailCameraNotes(
                        ReplaceTrailCameraNotesMutation(id, notesInput),
                    ),
                )
            } catch (e: ApolloException) {
                Timber.e("Unable to replace Camera Notes $id $e")
                emit(TrailCamerasResponseState.asFormError(e))
            }
        }
    }

    /**
     * Archive, unarchive and hard delete share one shape: the try is the emitted expression, so
     * success and failure both emit exactly one state.
     */
    suspend fun archiveTrailCamera(id: String) = withContext(ioDispatcher) {
        flow {
            emit(
                try {
                    graphQLClient.archiveTrailCamera(id)
                } catch (e: ApolloException) {
                    Timber.e("Unable to archive TrailCamera $id $e")
                    TrailCamerasResponseState.asFormError(e)
                },
            )
        }
    }

    suspend fun unarchiveTrailCamera(id: String) = withContext(ioDispatcher) {
        flow {
            emit(
                try {
                    graphQLClient.unarchiveTrailCamera(id)
                } catch (e: ApolloException) {
                    Timber.e("Unable to unarchive TrailCamera $id $e")
                    TrailCamerasResponseState.asFormError(e)
                },
            )
        }
    }

    suspend fun hardDeleteTrailCamera(id: String) = withContext(ioDispatcher) {
        flow {
            emit(
                try {
                    graphQLClient.hardDeleteTrailCamera(id)
                } catch (e: ApolloException) {
                    Timber.e("Unable to hard delete TrailCamera $id $e")
                    TrailCamerasResponseState.asFormError(e)
                },
            )
        }
    }

    /**
     * Location name and orientation are nullable and forwarded to the client as given.
     */
    suspend fun moveTrailCamera(
        id: String,
        location: ONXPoint,
        locationName: String?,
        orientation: CompassDirection?,
    ) = withContext(ioDispatcher) {
        flow {
            emit(try {
                graphQLClient.moveTrailCamera(id, location, locationName, orientation)
            } catch (e: ApolloException) {
                Timber.e("Unable to move TrailCamera $id $e")
                TrailCamerasResponseState.asFormError(e)
            })
        }
    }

    suspend fun swapTrailCameraSDCard(
        id: String,
        gbCapacity: Double,
        replacedAt: ZonedDateTime,
    ) = withContext(ioDispatcher) {
        flow {
            emit(try {
                // Capacity arrives as a plain Double and is wrapped in GigaBytes here; for example
                // 32.0 becomes GigaBytes(32.0).
                graphQLClient.swapTrailCameraSDCard(id, GigaBytes(gbCapacity), replacedAt)
            } catch (e: ApolloException) {
                Timber.e("Unable to edit TrailCamera $id $e")
                TrailCamerasResponseState.asFormError(e)
            })
        }
    }

    suspend fun changeTrailCameraBatteries(
        id: String,
        date: ZonedDateTime,
    ) = withContext(ioDispatcher) {
        flow {
            emit(try {
                // Forwards the change date unchanged to the client.
                graphQLClient.changeTrailCameraBatteries(id, date)
            } catch (e: ApolloException) {
                Timber.e("Unable to edit TrailCamera $id $e")
                TrailCamerasResponseState.asFormError(e)
            })
        }
    }

    suspend fun fetchPageTrailCameraPhotos(
        trailCameraID: String?,
        pageSize: Int,
        nextCursor: String?,
        timestampSortOption: TrailCameraPhotosTimestampSortOption?,
        filterData: PhotoFilterData?,
    ): TrailCamerasResponseState<PhotosAndPage> = withContext(ioDispatcher) {
        // Passes this data source so the paging helper can reach the client and transformers; the
        // cursor and filters are forwarded untouched.
        pageTrailCameraPhotos(
            nextCursor = nextCursor,
            timestampSortOption = timestampSortOption,
            trailCameraID = trailCameraID,
            trailCamerasDataSource = this@TrailCamerasDataSource,
            pageSize = pageSize,
            filterData = filterData,
        )
    }

    /**
     * Unlike the camera writes this returns the state directly rather than a Flow.
     */
    suspend fun archiveTrailCameraPhoto(id: String): TrailCamerasResponseState<Unit> = withContext(ioDispatcher) {
        try {
            graphQLClient.archiveTrailCameraPhoto(id)
        } catch (e: ApolloException) {
            Timber.e("Unable to archive TrailCameraPhoto $id $e")
            TrailCamerasResponseState.asFormError(e)
        }
    }

    suspend fun storeTrailCamera(id: String, storedAt: ZonedDateTime): Flow<TrailCamerasResponseState<Unit>> = withContext(ioDispatcher) {
        // The request runs eagerly inside withContext, before flowOf is built, so the returned
        // flow only replays an already computed result.
        flowOf(
            try {
                graphQLClient.storeTrailCamera(id, storedAt)
            } catch (e: ApolloException) {
                Timber.e("Unable to store Trail Camera $id $e")
                TrailCamerasResponseState.asFormError(e)
            },
        )
    }

    suspend fun updateTrailCameraMetadata(updateMetaDataState: TrailCameraEditState): Flow<TrailCamerasResponseState<Unit>> = withContext(ioDispatcher) {
        flowOf(
            try {
                // Inside the try, but only ApolloException is caught, so other exceptions from the
                // transformer propagate.
                val updateMetadata = trailCameraUpdateMetadataTransformer(updateMetaDataState)
                graphQLClient.updateTrailCameraMetadata(updateMetadata)
            } catch (e: ApolloException) {
                Timber.e("Unable to update Trail Camera metadata ${updateMetaDataState.trailCameraId} $e")
                TrailCamerasResponseState.asFormError(e)
            },
        )
    }

    /**
     * Null tags become an absent filter, while a list becomes present: [ANIMAL] gives
     * present(TagFilter(present([ANIMAL]))) and an empty list gives a present filter holding an
     * empty list.
     */
    internal fun mapPhotoTags(tags: List<TrailCamPhotoTag>?): Optional<TagFilter> =
        tags?.map {
            // This when has no else branch, so every TrailCamPhotoTag value needs its own mapping
            // to the server enum.
            when (it) {
                TrailCamPhotoTag.ANIMAL -> TrailCameraPhotoTags.ANIMAL
                TrailCamPhotoTag.WHITE_TAILED_DEER -> TrailCameraPhotoTags.WHITE_TAILED_DEER
            }
        }?.let { TagFilter(Optional.present(it)) }.let { Optional.presentIfNotNull(it) }

    companion object
}
