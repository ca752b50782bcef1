/*
 * Supplies cursor-keyed pages of trail camera photos to the paging library, passing the optional
 * camera, sort and filter settings to the data source. Photos whose ids are in the archived set
 * are removed after each fetch, so a page can hold fewer items than the requested load size.
 */
package com.galrotra.hunt.trailcameras

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galrotra.hunt.trailcameras.photos.PhotoFilterData
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption
import java.net.UnknownHostException

class TrailCameraPhotosPagingSource(
    private val dataSource: TrailCamerasDataSource,
    private val trailCameraID: String? = null,
    private val timestampSortOption: TrailCameraPhotosTimestampSortOption? = null,
    private val filter: PhotoFilterData? = null,
    private val archivedPhotoUuids: Set<String> = emptySet(),
) : PagingSource<String, TrailCameraPhoto>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TrailCameraPhoto> {
        // Paging only moves forward: prevKey is always null and the next cursor comes from the
        // response. Offline becomes an UnknownHostException, and an error without a throwable
        // wraps the text of its error list.
        return when (val response = dataSource.fetchPageTrailCameraPhotos(trailCameraID, params.loadSize, params.key, timestampSortOption, filter)) {
            is TrailCamerasResponseState.Success -> LoadResult.Page(
                data = response.value.photos.filter { photo -> photo.id !in archivedPhotoUuids },
                prevKey = null,
                nextKey = response.value.nextCursor
            )
            is TrailCamerasResponseState.Offline -> LoadResult.Error(UnknownHostException())
            is TrailCamerasResponseState.TrailCamerasError -> LoadResult.Error(response.throwable ?: Exception(response.errors.toString()))
        }
    }

    override fun getRefreshKey(state: PagingState<String, TrailCameraPhoto>): String? =
        state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // For the first page the index minus one gives null. A missing anchor page gives
            // indexOf -1, so getOrNull(-2) is also null, and refresh restarts from the beginning.
            val anchorPageIndex: Int = state.pages.indexOf(anchorPage)
            // Otherwise the previous page's nextKey is the cursor that originally loaded the
            // anchor page, so refresh reloads from that page.
            state.pages.getOrNull(anchorPageIndex - 1)?.nextKey
        }
}
