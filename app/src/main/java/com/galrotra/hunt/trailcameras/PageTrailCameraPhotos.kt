/*
 * Turns a cursor, a sort and a filter into one of two GraphQL photo queries on the data source's
 * client, then reshapes the answer. On success the raw photos go through the data source's photo
 * transformer and the page info becomes a nullable next cursor. Each failure state is rebuilt as
 * the same kind of state, so it fits the PhotosAndPage return type. The photo tags are mapped
 * once, before the branch, and both filter shapes share them.
 */
package com.galrotra.hunt.trailcameras

import com.apollographql.apollo.api.Optional
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.supergraph.GetAllTrailCameraPhotosQuery
import com.galrotra.supergraph.GetTrailCameraPhotosQuery
import com.galrotra.supergraph.type.SingleTrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotoFilter
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

/**
 * Fetches one page of photos after [nextCursor]: one camera's when [trailCameraID] is given, else
 * those of all the user's cameras, sorted and narrowed by [filterData]. The page's next cursor is
 * null when the server has no further page.
 */
internal suspend fun pageTrailCameraPhotos(
    nextCursor: String?,
    timestampSortOption: TrailCameraPhotosTimestampSortOption?,
    trailCameraID: String?,
    trailCamerasDataSource: TrailCamerasDataSource,
    pageSize: Int,
    filterData: PhotoFilterData?,
): TrailCamerasResponseState<PhotosAndPage> {
    val graphQLClient = trailCamerasDataSource.graphQLClient
    // Tags are mapped even when filterData is null, but in that case no filter is sent, so the
    // mapped value is only used when a filter exists.
    val tags = trailCamerasDataSource.mapPhotoTags(filterData?.tags)
    // A camera ID picks the single-camera query, which takes the ID as a required argument.
    // Without one, the all-cameras query can still be narrowed through filterData.trailCameraIds.
    val response = if (trailCameraID != null) {
        // Optional.present always sends the page size. presentIfNotNull leaves after and sort out
        // when they are null, so a null nextCursor asks for the first page.
        graphQLClient.getTrailCameraPhotos(
            GetTrailCameraPhotosQuery(
                trailCameraId = trailCameraID,
                first = Optional.present(pageSize),
                after = Optional.presentIfNotNull(nextCursor),
                sort = Optional.presentIfNotNull(timestampSortOption),
                filter = Optional.presentIfNotNull(filterData?.let {
                    // The filter object exists only when filterData is non-null. Each date bound
                    // is dropped on its own when null, so a start time with no end time gives an
                    // open-ended range.
                    SingleTrailCameraPhotoFilter(
                        capturedAtLocalFrom = Optional.presentIfNotNull(it.naiveStartTimeFormat),
                        capturedAtLocalTo = Optional.presentIfNotNull(it.naiveEndTimeFormat),
                        tags = tags,
                    )
                }),
            ),
        )
    } else {
        graphQLClient.getAllTrailCameraPhotos(
            GetAllTrailCameraPhotosQuery(
                first = Optional.present(pageSize),
                after = Optional.presentIfNotNull(nextCursor),
                sort = Optional.presentIfNotNull(timestampSortOption),
                filter = Optional.presentIfNotNull(filterData?.let {
                    // This is the same filter as the single-camera one plus camera IDs; a null
                    // trailCameraIds leaves that field out.
                    TrailCameraPhotoFilter(
                        trailCameraIds = Optional.presentIfNotNull(it.trailCameraIds),
                        capturedAtLocalFrom = Optional.presentIfNotNull(it.naiveStartTimeFormat),
                        capturedAtLocalTo = Optional.presentIfNotNull(it.naiveEndTimeFormat),
                        tags = tags,
                    )
                }),
            ),
        )
    }
    // The when must cover every response state because it is the returned expression.
    return when (response) {
        is TrailCamerasResponseState.Success -> {
            // The success payload splits into the raw photos and the server's page info.
            val (photos, pageInfo) = response.value
            // The cursor is kept only while hasNextPage is true. For example, an endCursor of
            // "abc" with hasNextPage false yields null, which tells the caller there is no further
            // page.
            TrailCamerasResponseState.asSuccess(
                PhotosAndPage(
                    photos = trailCamerasDataSource.trailCameraPhotoTransformer.invoke(photos),
                    nextCursor = pageInfo.endCursor.takeIf { pageInfo.hasNextPage },
                ),
            )
        }
        is TrailCamerasResponseState.Offline -> TrailCamerasResponseState.asOffline()
        is TrailCamerasResponseState.TrailCamerasError.NetworkError ->
            TrailCamerasResponseState.asNetworkError(response.throwable)
        is TrailCamerasResponseState.TrailCamerasError.FormError ->
            TrailCamerasResponseState.asFormError(response.throwable)
        is TrailCamerasResponseState.TrailCamerasError.GraphQLError ->
            TrailCamerasResponseState.asGraphQLError(response.errors)
    }
}
