/*
 * Supplies trail camera photos as paged grid data with month headers, and prepares watermarked
 * copies for sharing. Camera, filter, sort and locally archived IDs are held in state flows, and
 * any change to one builds a new Pager whose paging source reads through the data source with the
 * current values. Archiving hides a photo locally at once, then asks the backend and either
 * refreshes the paging source or restores the photo. Sharing downloads the image, stamps the logo,
 * writes a temporary JPEG and emits its content URI on a shared flow for a collector to act on.
 */
package com.galrotra.hunt.trailcameras.photos

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.insertSeparators
import androidx.paging.map

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.TrailCameraPhotosPagingSource
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.read.TrailCameraSortSettings
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData.Photo
import com.galrotra.hunt.trailcameras.ui.read.stickyHeader
import com.galrotra.supergraph.type.TrailCameraPhotosTimestampSortOption

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class TrailCameraPhotosRepository(
    private val okHttpClient: OkHttpClient,
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val scope: CoroutineScope,
    private val context: Context,
) {
    /**
     * A null value is passed unchanged to the paging source as its filter.
     */
    private val _filter = MutableStateFlow<PhotoFilterData?>(null)
    /**
     * A null value is passed unchanged to the paging source as its camera ID.
     */
    private val _filteredCameraId = MutableStateFlow<String?>(null)
    /**
     * IDs hidden before the backend confirms the archive; each new paging source gets them as
     * archivedPhotoUuids, and every camera, filter or sort change empties the set.
     */
    private val archivedPhotoIds = MutableStateFlow<Set<String>>(emptySet())

    // Latest paging source, kept so it can be invalidated after an archive
    private var pagingSource = TrailCameraPhotosPagingSource(trailCamerasDataSource)

    val filter = _filter.asStateFlow()

    val filteredCameraId = _filteredCameraId.asStateFlow()

    private val timestampSortOption =
        MutableStateFlow(TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC)

    /**
     * Every state flow always holds a value, so a Pager is emitted at once and again on each
     * change to any of the four. The factory reassigns pagingSource whenever Paging asks for a new
     * source, including after an invalidate, so archivePhoto always invalidates the newest one.
     */
    val photoPager = combine(
        filteredCameraId,
        archivedPhotoIds,
        timestampSortOption,
        _filter
    ) { filteredCameraId, hiddenRecordIds, sortOption, filterData ->
        Pager(
            config = PagingConfig(pageSize = 100),
            pagingSourceFactory = {
                pagingSource =
                    TrailCameraPhotosPagingSource(
                        dataSource = trailCamerasDataSource,
                        trailCameraID = filteredCameraId,
                        timestampSortOption = sortOption,
                        filter = filterData,
                        archivedPhotoUuids = hiddenRecordIds
                    )
                pagingSource
            }
        )
    }

    /**
     * flatMapLatest drops collection of the previous pager as soon as a new one is emitted. A
     * month header goes before the first photo and before each photo from another month than the
     * one before it, by the time the current sort orders on.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val photoPagerWithMonthSeparators =
        photoPager.flatMapLatest { pager ->
            val sortByCapturedAt =
                TrailCameraSortSettings.fromTimestampSortOption(timestampSortOption.value).sortByCapturedAt
            // sortByCapturedAt is read once per pager. The sort flow changes before combine emits,
            // so the value matches the pager's own sort.
            pager.flow.map { data ->
                data.map(PhotoGridData::Photo).insertSeparators<Photo, PhotoGridData> { before: Photo?, after: Photo? ->
                    when {
                        // No header is placed after the last photo.
                        after == null -> null
                        // Example: March, March, February gives a header before the first March
                        // photo and another before February. A photo with no header text gets the
                        // "no timestamp" separator instead.
                        before == null || !Photo.fromSameMonth(before, after, sortByCapturedAt) ->
                            after.stickyHeader(sortByCapturedAt)
                                ?: PhotoGridData.MonthSeparator(context.getString(R.string.trail_camera_no_timestamp))

                        else -> null
                    }
                }
            }
        }

    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * value, and a value emitted while nobody collects is lost.
     */
    private val _photoShareData = MutableSharedFlow<PhotoShareData>()
    val photoShareData = _photoShareData.asSharedFlow()

    /**
     * Returns the backend response unchanged. The photo is already hidden from any newly built
     * paging source before the network call finishes.
     */
    suspend fun archivePhoto(photoId: String): TrailCamerasResponseState<Unit> {
        // Update UI optimistically
        archivedPhotoIds.update { it + photoId }

        // Update backend
        val response = trailCamerasDataSource.archiveTrailCameraPhoto(photoId)

        // On success the ID stays in the set, so the source built after invalidation still
        // excludes the photo.
        return when (response) {
            is TrailCamerasResponseState.Success -> {
                // Invalidate paged data, triggering a data reload that excludes this photo
                pagingSource.invalidate()
                response
            }

            else -> {
                // Undo optimistic update on error
                archivedPhotoIds.update { it - photoId }
                response
            }
        }
    }

    fun setFilteredCameraID(id: String?) {
        // The old value returned by getAndUpdate is ignored, so this only sets the new ID.
        _filteredCameraId.getAndUpdate { id }
        // Clear out the optimistically archived photo IDs
        archivedPhotoIds.getAndUpdate { emptySet() }
    }

    fun updatePhotoFilter(filterSettings: PhotoFilterData?) {
        _filter.getAndUpdate { filterSettings }
        // Clear out the optimistically archived photo IDs
        archivedPhotoIds.getAndUpdate { emptySet() }
    }

    fun updateSort(sortSettings: TrailCameraSortSettings?) {
        // A null setting falls back to the same default the flow starts with.
        timestampSortOption.getAndUpdate {
            sortSettings?.toPhotosTimestampSortOption()
                ?: TrailCameraPhotosTimestampSortOption.CAPTURED_AT_LOCAL_UPLOADED_AT_DESC
        }
        // Clear out the optimistically archived photo IDs
        archivedPhotoIds.getAndUpdate { emptySet() }
    }

    /**
     * IOExceptions are logged, not thrown, so a failed share is seen only as the absence of an
     * emission.
     */
    suspend fun sharePhoto(photo: TrailCameraPhoto) {
        try {
            val response = fetchPhotoDataFromUrl(photo.contentUrl)
            // use closes the response after decoding. A missing body, or bytes BitmapFactory
            // cannot decode (it returns null), both become an IOException.
            val originalBitmap = response.use {
                val inputStream = response.body?.byteStream() ?: throw IOException(response.message)
                BitmapFactory.decodeStream(inputStream)
            } ?: throw IOException("Photo data could not be decoded: ${response.message}")

            // Create a mutable copy of the bitmap to add the watermark
            val mutableBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)
            // Draws onto the mutable copy; the decoded original is only read for its width.
            val canvas = Canvas(mutableBitmap)
            // Calculate paddings and margins
            val padding = 15
            val startX = padding
            val startY = padding

            // Draw watermark
            ContextCompat.getDrawable(context, R.drawable.logo_main)
                ?.apply {
                    // The logo is 15% of the photo width and keeps its own aspect ratio. Example:
                    // a 4000 px wide photo with a 200×100 logo gives 600×300, drawn from (15, 15).
                    val desiredWidth = originalBitmap.width * 0.15
                    val desiredHeight =
                        (intrinsicHeight * desiredWidth / intrinsicWidth).toInt()
                    setBounds(
                        startX,
                        startY,
                        startX + desiredWidth.toInt(),
                        startY + desiredHeight
                    )
                    draw(canvas)
                }

            // With no directory given, the file goes in the JVM's default temp directory. The JPEG
            // is written at quality 100.
            val file = File.createTempFile("trail_cam_photo", ".jpg")
            FileOutputStream(file).use { outputStream ->
                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }

            // Get a content URI from FileProvider
            val photoUri =
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            // Suspends until collectors receive the data, so the temp file exists while they
            // handle the URI.
            _photoShareData.emit(
                PhotoShareData(
                    photoFileUri = photoUri,
                    tags = photo.tags
                )
            )

            // Clean up the temp file
            file.deleteOnExit()
        } catch (e: IOException) {
            // Any cancellation is passed on here rather than logged as a download failure.
            CoroutineUtils.rethrowIfCancelled(e)
            Timber.e(e, "Failed to download image from URL: $e")
        }
    }

    /**
     * execute blocks the calling thread until the response arrives, and the caller must close the
     * returned Response.
     */
    @Throws(IOException::class)
    fun fetchPhotoDataFromUrl(contentUrl: String): Response {
        val request = Request.Builder().url(contentUrl).build()
        return okHttpClient.newCall(request).execute()
    }

    companion object {
        /**
         * Payload of photoShareData: a FileProvider content URI for the watermarked temp file,
         * plus the photo's tags.
         */
        data class PhotoShareData(
            val photoFileUri: Uri,
            val tags: List<String>,
        )
    }
}
